/*
 * Binds the five view fields of UserFriendsAdapter.ItemHolder to views found by id in one inflated
 * row, and clears them on unbind. Each lookup must find a view of the stated class or it throws. A
 * binding object can be unbound only once.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class UserFriendsAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind.
   */
  private UserFriendsAdapter.ItemHolder target;

  @UiThread
  public UserFriendsAdapter$ItemHolder_ViewBinding(UserFriendsAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", FrescoImage.class);
    target.ivAnchorLevel = Utils.findRequiredViewAsType(source, R.id.iv_anchor_level, "field 'ivAnchorLevel'", ImageView.class);
    // The name view must be a CustomDrawableTextView, because setData sets its right-hand
    // drawable.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", CustomDrawableTextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvChangeFollow = Utils.findRequiredViewAsType(source, R.id.tv_change_follow, "field 'tvChangeFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFriendsAdapter.ItemHolder target = this.target;
    // Nulling the target before clearing the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvAvatar = null;
    target.ivAnchorLevel = null;
    target.tvNickname = null;
    target.tvFansCount = null;
    target.tvChangeFollow = null;
  }
}
