/*
 * Wires a VideoItemHolder to the views of one inflated row. The constructor stores each required
 * view in the matching holder field, and unbind clears those fields again. The holder is kept in
 * target between the two calls, so unbind works once per binding.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Adapter.UserHomePageVideoAdapter.VideoItemHolder;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class UserHomePageVideoAdapter$VideoItemHolder_ViewBinding implements Unbinder {
  private VideoItemHolder target;

  @UiThread
  public UserHomePageVideoAdapter$VideoItemHolder_ViewBinding(VideoItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the layout lacks the id or the view is of another type,
    // so the layout and the field types must stay in step.
    target.fiCover = Utils.findRequiredViewAsType(source, R.id.fi_cover, "field 'fiCover'", FrescoImage.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPlays = Utils.findRequiredViewAsType(source, R.id.tv_plays, "field 'tvPlays'", TextView.class);
    target.ivLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_lock_icon, "field 'ivLockIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind hits the null check above and
    // throws.
    this.target = null;

    target.fiCover = null;
    target.tvTitle = null;
    target.tvNickname = null;
    target.tvPlays = null;
    target.ivLockIcon = null;
  }
}
