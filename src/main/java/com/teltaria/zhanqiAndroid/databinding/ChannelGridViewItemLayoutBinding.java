/*
 * Binds channel_grid_view_item_layout, a LinearLayout root holding one RoomListItemView. inflate
 * inflates the layout and forwards the root to bind, which requires that single child by ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;

public final class ChannelGridViewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoomListItemView channelGridItemView;

  private ChannelGridViewItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoomListItemView channelGridItemView) {
    this.rootView = rootView;
    this.channelGridItemView = channelGridItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelGridViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelGridViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_grid_view_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelGridViewItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any failure names channel_grid_item_view; the break skips the
    // constructor and reaches the throw.
    missingId: {
      id = R.id.channel_grid_item_view;
      RoomListItemView channelGridItemView = rootView.findViewById(id);
      if (channelGridItemView == null) {
        break missingId;
      }

      return new ChannelGridViewItemLayoutBinding((LinearLayout) rootView, channelGridItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
