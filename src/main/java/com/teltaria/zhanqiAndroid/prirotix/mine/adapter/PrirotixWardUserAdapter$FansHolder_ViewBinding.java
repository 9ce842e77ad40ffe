/*
 * Copies eleven views from a row's view tree into the public fields of a FansHolder and clears
 * those same fields again when unbind is called. The constructor is the only place the fields are
 * set. Unbind drops the holder reference along with every view field, so a second call fails
 * loudly instead of doing nothing.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class PrirotixWardUserAdapter$FansHolder_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the holder; it becomes null after unbind, which marks this
   * binding as spent.
   */
  private PrirotixWardUserAdapter.FansHolder target;

  @UiThread
  public PrirotixWardUserAdapter$FansHolder_ViewBinding(PrirotixWardUserAdapter.FansHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that error, so a layout lacking any of
    // these ids fails here at bind time rather than later through a null field.
    target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    target.tvRenewal = Utils.findRequiredViewAsType(source, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    target.ivWardLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_ward_level_icon, "field 'ivWardLevelIcon'", ImageView.class);
    target.tvWardLevelName = Utils.findRequiredViewAsType(source, R.id.tv_ward_level_name, "field 'tvWardLevelName'", TextView.class);
    target.llWardLevel = Utils.findRequiredViewAsType(source, R.id.ll_ward_level, "field 'llWardLevel'", LinearLayout.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRight'", FrameLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvGenderAge = Utils.findRequiredViewAsType(source, R.id.tv_gender_age, "field 'tvGenderAge'", TextView.class);
    target.ivWealthLevel = Utils.findRequiredViewAsType(source, R.id.iv_wealth_level, "field 'ivWealthLevel'", ImageView.class);
    target.llLiving = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'llLiving'", LinearLayout.class);
    target.tvWardTime = Utils.findRequiredViewAsType(source, R.id.tv_ward_time, "field 'tvWardTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixWardUserAdapter.FansHolder target = this.target;
    // The reference is cleared on the next line, so a repeated unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code touching these holder fields sees null; the views are no longer
    // reachable through the holder.
    target.fiAvatar = null;
    target.tvRenewal = null;
    target.ivWardLevelIcon = null;
    target.tvWardLevelName = null;
    target.llWardLevel = null;
    target.flRight = null;
    target.tvNickname = null;
    target.tvGenderAge = null;
    target.ivWealthLevel = null;
    target.llLiving = null;
    target.tvWardTime = null;
  }
}
