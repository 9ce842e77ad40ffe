/*
 * Binds the six view fields of a followed-user row holder to the views with the matching ids, and
 * clears them on unbind. The constructor fills every field, and ButterKnife's Utils helper throws
 * when an id is absent or the view is not of the requested class. unbind may be called once: it
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class PrirotixWardSelectUsersAdapter$FansHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which marks the binding as released.
   */
  private PrirotixWardSelectUsersAdapter.FansHolder target;

  @UiThread
  public PrirotixWardSelectUsersAdapter$FansHolder_ViewBinding(
      PrirotixWardSelectUsersAdapter.FansHolder target, View source) {
    this.target = target;

    target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvGenderAge = Utils.findRequiredViewAsType(source, R.id.tv_gender_age, "field 'tvGenderAge'", TextView.class);
    target.ivWealthLevel = Utils.findRequiredViewAsType(source, R.id.iv_wealth_level, "field 'ivWealthLevel'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixWardSelectUsersAdapter.FansHolder target = this.target;
    // Rejects a second unbind, since the holder's fields have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiAvatar = null;
    target.tvSelect = null;
    target.tvNickname = null;
    target.tvGenderAge = null;
    target.ivWealthLevel = null;
    target.tvSign = null;
  }
}
