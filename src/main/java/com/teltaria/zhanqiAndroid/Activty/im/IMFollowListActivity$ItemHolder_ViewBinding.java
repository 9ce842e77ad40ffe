/*
 * Binds and clears the four view fields of a follow-list row holder for ButterKnife. The
 * constructor looks up each required view by id in the row's root view and casts it to the field's
 * type. unbind nulls those same fields and can run only once.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class IMFollowListActivity$ItemHolder_ViewBinding implements Unbinder {
  private IMFollowListActivity.ItemHolder target;

  @UiThread
  public IMFollowListActivity$ItemHolder_ViewBinding(IMFollowListActivity.ItemHolder target,
      View source) {
    this.target = target;

    target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivSlevel = Utils.findRequiredViewAsType(source, R.id.iv_slevel, "field 'ivSlevel'", ImageView.class);
    target.tvPlevel = Utils.findRequiredViewAsType(source, R.id.tv_plevel, "field 'tvPlevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMFollowListActivity.ItemHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiAvatar = null;
    target.tvNickname = null;
    target.ivSlevel = null;
    target.tvPlevel = null;
  }
}
