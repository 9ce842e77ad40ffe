/*
 * Fills an anchor row's avatar image and two text views from the inflated item view and clears
 * them on unbind. The holder reference is dropped first, so a repeated unbind fails with
 * IllegalStateException. Each constructor lookup fails if its id is missing or its view has
 * another type.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class AlbumRelatedAnchorAdapter$AnchorViewHolder_ViewBinding implements Unbinder {
  private AlbumRelatedAnchorAdapter.AnchorViewHolder holder;

  @UiThread
  public AlbumRelatedAnchorAdapter$AnchorViewHolder_ViewBinding(
      AlbumRelatedAnchorAdapter.AnchorViewHolder target, View source) {
    this.holder = target;

    // The quoted field name appears in the error raised when this lookup fails.
    target.fiAnchorAvatar = Utils.findRequiredViewAsType(source, R.id.fi_anchor_avatar, "field 'fiAnchorAvatar'", FrescoImage.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvAnchorFollowCnt = Utils.findRequiredViewAsType(source, R.id.tv_anchor_follow_cnt, "field 'tvAnchorFollowCnt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AlbumRelatedAnchorAdapter.AnchorViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.fiAnchorAvatar = null;
    holder.tvAnchorName = null;
    holder.tvAnchorFollowCnt = null;
  }
}
