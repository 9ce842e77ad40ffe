/*
 * Implements ButterKnife's Unbinder for HomeChannelListAdapter.ChannelItemHolder. The constructor
 * finds the title container, the styled title layout, the room grid and the more button in the row
 * view, and assigns them to the holder. unbind nulls those fields and drops the holder reference.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;

public class HomeChannelListAdapter$ChannelItemHolder_ViewBinding implements Unbinder {
  private HomeChannelListAdapter.ChannelItemHolder b;

  @UiThread
  public HomeChannelListAdapter$ChannelItemHolder_ViewBinding(
      HomeChannelListAdapter.ChannelItemHolder target, View source) {
    this.b = target;

    // titleView and moreBtn are needed only as plain Views for click handling, so they are bound
    // without a type cast.
    target.titleView = Utils.findRequiredView(source, R.id.home_channel_list_title_view, "field 'titleView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title'", FirstLevelTitleLayout.class);
    target.roomListView = Utils.findRequiredViewAsType(source, R.id.home_channel_list_room_list, "field 'roomListView'", HomeRoomGridView.class);
    target.moreBtn = Utils.findRequiredView(source, R.id.home_channel_list_more_btn, "field 'moreBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChannelListAdapter.ChannelItemHolder b = this.b;
    // Calling unbind twice throws, because the first call clears the stored holder.
    if (b == null) throw new IllegalStateException("Bindings already cleared.");
    this.b = null;

    b.titleView = null;
    b.title = null;
    b.roomListView = null;
    b.moreBtn = null;
  }
}
