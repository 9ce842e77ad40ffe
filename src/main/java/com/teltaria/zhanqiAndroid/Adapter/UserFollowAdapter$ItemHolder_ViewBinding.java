/*
 * Binds the nine view fields of UserFollowAdapter.ItemHolder to views looked up by id in one
 * inflated row, and clears them again. The constructor runs all lookups at once, and each must
 * find a view of the given class or the lookup throws. unbind may succeed only once per binding
 * object, because it nulls its target before clearing the fields.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class UserFollowAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private UserFollowAdapter.ItemHolder target;

  @UiThread
  public UserFollowAdapter$ItemHolder_ViewBinding(UserFollowAdapter.ItemHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is missing from the
    // layout or the view has another class.
    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", FrescoImage.class);
    target.isAnchorLiving = Utils.findRequiredViewAsType(source, R.id.iv_anchor_living, "field 'isAnchorLiving'", FrescoImage.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    // The field named tvAddFollow is bound as an ImageView, so the layout must hold an ImageView
    // under that id.
    target.tvAddFollow = Utils.findRequiredViewAsType(source, R.id.tv_add_follow, "field 'tvAddFollow'", ImageView.class);
    target.ivEnableNotify = Utils.findRequiredViewAsType(source, R.id.iv_enable_notify, "field 'ivEnableNotify'", ImageView.class);
    target.itemEnableNotify = Utils.findRequiredViewAsType(source, R.id.item_enable_notify, "field 'itemEnableNotify'", LinearLayout.class);
    target.itemChangeFollow = Utils.findRequiredViewAsType(source, R.id.item_change_follow, "field 'itemChangeFollow'", RelativeLayout.class);
    target.tvChangeFollow = Utils.findRequiredViewAsType(source, R.id.tv_change_follow, "field 'tvChangeFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFollowAdapter.ItemHolder target = this.target;
    // Reading and nulling the target before clearing the fields makes a second call throw instead
    // of silently clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvAvatar = null;
    target.isAnchorLiving = null;
    target.tvNickname = null;
    target.tvFansCount = null;
    target.tvAddFollow = null;
    target.ivEnableNotify = null;
    target.itemEnableNotify = null;
    target.itemChangeFollow = null;
    target.tvChangeFollow = null;
  }
}
