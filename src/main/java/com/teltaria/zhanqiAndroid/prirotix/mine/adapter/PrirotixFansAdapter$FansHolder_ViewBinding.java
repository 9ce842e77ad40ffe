/*
 * Binds and unbinds the fan row holder: the constructor stores the required avatar image, live
 * badge layout, nickname, gender-age and sign views in the holder, and unbind clears all five
 * fields.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixFansAdapter$FansHolder_ViewBinding implements Unbinder {
  private PrirotixFansAdapter.FansHolder target;

  @UiThread
  public PrirotixFansAdapter$FansHolder_ViewBinding(PrirotixFansAdapter.FansHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, so the first missing id stops binding with an exception naming
    // that field.
    target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    // ll_living must be a LinearLayout; a view of another type makes the lookup throw.
    target.llLiving = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'llLiving'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvGenderAge = Utils.findRequiredViewAsType(source, R.id.tv_gender_age, "field 'tvGenderAge'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixFansAdapter.FansHolder target = this.target;
    // A repeated unbind throws here, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiAvatar = null;
    target.llLiving = null;
    target.tvNickname = null;
    target.tvGenderAge = null;
    target.tvSign = null;
  }
}
