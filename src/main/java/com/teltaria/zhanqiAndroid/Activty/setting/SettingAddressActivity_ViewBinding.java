/*
 * Binds and unbinds SettingAddressActivity's four annotated view fields through ButterKnife. The
 * constructor looks up each ID in the given root view and checks its type. unbind() clears the
 * fields and the target, so the binder works once per bind.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class SettingAddressActivity_ViewBinding implements Unbinder {
  private SettingAddressActivity target;

  @UiThread
  public SettingAddressActivity_ViewBinding(SettingAddressActivity target) {
    // Uses the activity window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAddressActivity_ViewBinding(SettingAddressActivity target, View source) {
    this.target = target;

    target.mSetUserDistrictView = Utils.findRequiredViewAsType(source, R.id.set_address_district_view, "field 'mSetUserDistrictView'", FrameLayout.class);
    target.mSetUserDistrict = Utils.findRequiredViewAsType(source, R.id.set_address_district, "field 'mSetUserDistrict'", TextView.class);
    target.mSetUserAddr = Utils.findRequiredViewAsType(source, R.id.set_address_addr, "field 'mSetUserAddr'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.set_address_submit, "field 'mSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAddressActivity target = this.target;
    // Calling unbind() a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetUserDistrictView = null;
    target.mSetUserDistrict = null;
    target.mSetUserAddr = null;
    target.mSubmit = null;
  }
}
