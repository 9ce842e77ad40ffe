/*
 * Wires a VideoGridAdapter ItemHolder to its single RoomVideoItemView by id and clears it on
 * unbind. A second unbind throws because target is already null.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.Adapter.VideoGridAdapter.ItemHolder;
import com.teltaria.zhanqiAndroid.CustomView.RoomVideoItemView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class VideoGridAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ItemHolder target;

  @UiThread
  public VideoGridAdapter$ItemHolder_ViewBinding(ItemHolder target, View source) {
    this.target = target;

    // Throws during binding if the row has no view with this id or if that view is not a
    // RoomVideoItemView.
    target.mRoomVideoItemView = Utils.findRequiredViewAsType(source, R.id.video_grid_item_view, "field 'mRoomVideoItemView'", RoomVideoItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomVideoItemView = null;
  }
}
