/*
 * Binds a channel list item: a LinearLayout root holding a HomeRoomGridView and an included title
 * layout. bind looks up both by id, then hands the title view to
 * LiveListChannelTitleLayoutBinding.bind. The field therefore exposes that nested binding rather
 * than a bare view. A missing id at this level ends in a NullPointerException naming it.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.R;

public final class HomeChannelListItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeRoomGridView homeChannelListRoomList;

  /**
   * Nested binding for the included title; the title's own views are reached through it, not
   * through this class.
   */
  @NonNull
  public final LiveListChannelTitleLayoutBinding homeChannelListTitleView;

  private HomeChannelListItemViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HomeRoomGridView homeChannelListRoomList,
      @NonNull LiveListChannelTitleLayoutBinding homeChannelListTitleView) {
    this.rootView = rootView;
    this.homeChannelListRoomList = homeChannelListRoomList;
    this.homeChannelListTitleView = homeChannelListTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChannelListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChannelListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_channel_list_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChannelListItemViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.home_channel_list_room_list;
      HomeRoomGridView homeChannelListRoomList = rootView.findViewById(R.id.home_channel_list_room_list);
      if (homeChannelListRoomList == null) {
        break missingId;
      }

      id = R.id.home_channel_list_title_view;
      // Typed as a plain View since it is only handed to the nested binding's bind.
      View homeChannelListTitleView = rootView.findViewById(R.id.home_channel_list_title_view);
      if (homeChannelListTitleView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives the found title
      // view; an exception from this call leaves the method directly and does not pass through the
      // throw below.
      LiveListChannelTitleLayoutBinding binding_homeChannelListTitleView = LiveListChannelTitleLayoutBinding.bind(homeChannelListTitleView);

      return new HomeChannelListItemViewLayoutBinding((LinearLayout) rootView,
          homeChannelListRoomList, binding_homeChannelListTitleView);
    }
    // Reached only by a break: if the grid is absent, id is R.id.home_channel_list_room_list and
    // the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
