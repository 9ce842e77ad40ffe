/*
 * Binds the fourteen annotated views of WawaSetAddressActivity to its fields and later clears
 * them; ButterKnife.bind(this) in that activity finds this class by its name. The constructor
 * looks up each id in the source view and casts the result to the field's type. unbind nulls the
 * same fields so the activity no longer references them.
 */
package com.teltaria.zhanqiAndroid.Activty.wawa;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class WawaSetAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null here marks the binding as cleared.
   */
  private WawaSetAddressActivity target;

  @UiThread
  public WawaSetAddressActivity_ViewBinding(WawaSetAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if an id is missing or has another
    // view type, so the layout must contain all fourteen views.
    target.mDefaultAddressView = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'mDefaultAddressView'", RelativeLayout.class);
    target.mSelectDefaultAddress = Utils.findRequiredViewAsType(source, R.id.select_default_address, "field 'mSelectDefaultAddress'", ImageView.class);
    target.mDefaultAddressName = Utils.findRequiredViewAsType(source, R.id.default_address_name, "field 'mDefaultAddressName'", TextView.class);
    target.mDefaultAddressPhone = Utils.findRequiredViewAsType(source, R.id.default_address_phone, "field 'mDefaultAddressPhone'", TextView.class);
    target.mDefaultAddressAddr = Utils.findRequiredViewAsType(source, R.id.default_address_addr, "field 'mDefaultAddressAddr'", TextView.class);
    target.mOtherAddressView = Utils.findRequiredViewAsType(source, R.id.other_address, "field 'mOtherAddressView'", LinearLayout.class);
    target.mSelectOtherAddressView = Utils.findRequiredViewAsType(source, R.id.select_other_address_view, "field 'mSelectOtherAddressView'", LinearLayout.class);
    target.mSelectOtherAddress = Utils.findRequiredViewAsType(source, R.id.select_other_address, "field 'mSelectOtherAddress'", ImageView.class);
    target.mSetUserName = Utils.findRequiredViewAsType(source, R.id.set_address_user_name, "field 'mSetUserName'", EditText.class);
    target.mSetUserPhone = Utils.findRequiredViewAsType(source, R.id.set_address_phone, "field 'mSetUserPhone'", EditText.class);
    target.mSetUserDistrictView = Utils.findRequiredViewAsType(source, R.id.set_address_district_view, "field 'mSetUserDistrictView'", FrameLayout.class);
    target.mSetUserDistrict = Utils.findRequiredViewAsType(source, R.id.set_address_district, "field 'mSetUserDistrict'", TextView.class);
    target.mSetUserAddress = Utils.findRequiredViewAsType(source, R.id.set_address_addr, "field 'mSetUserAddress'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.set_address_submit, "field 'mSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WawaSetAddressActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the check above sees a cleared
    // binding on any later call.
    this.target = null;

    // Nulls every field the constructor set, in the same order.
    target.mDefaultAddressView = null;
    target.mSelectDefaultAddress = null;
    target.mDefaultAddressName = null;
    target.mDefaultAddressPhone = null;
    target.mDefaultAddressAddr = null;
    target.mOtherAddressView = null;
    target.mSelectOtherAddressView = null;
    target.mSelectOtherAddress = null;
    target.mSetUserName = null;
    target.mSetUserPhone = null;
    target.mSetUserDistrictView = null;
    target.mSetUserDistrict = null;
    target.mSetUserAddress = null;
    target.mSubmit = null;
  }
}
