/*
 * Wraps the inflated meipai_live_room_list_item_view_layout so callers reach its LinearLayout root
 * and its two MeipaiGridItemView children through typed final fields. Both inflate overloads end
 * in bind, which fetches each child by id and then either builds the binding through the private
 * constructor or throws, so every instance holds all three views.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.MeipaiGridItemView;
import com.teltaria.zhanqiAndroid.R;

public final class MeipaiLiveRoomListItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeipaiGridItemView meipaiLiveRoomListItemLeftView;

  @NonNull
  public final MeipaiGridItemView meipaiLiveRoomListItemRightView;

  private MeipaiLiveRoomListItemViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MeipaiGridItemView meipaiLiveRoomListItemLeftView,
      @NonNull MeipaiGridItemView meipaiLiveRoomListItemRightView) {
    this.rootView = rootView;
    this.meipaiLiveRoomListItemLeftView = meipaiLiveRoomListItemLeftView;
    this.meipaiLiveRoomListItemRightView = meipaiLiveRoomListItemRightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeipaiLiveRoomListItemViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params; the
    // container it is later added to decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeipaiLiveRoomListItemViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent only supplies layout params, and the addView below
    // attaches when asked; a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.meipai_live_room_list_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeipaiLiveRoomListItemViewLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.meipai_live_room_list_item_left_view;
      // A view under this id that is not a MeipaiGridItemView makes this assignment throw
      // ClassCastException instead of the error below.
      MeipaiGridItemView meipaiLiveRoomListItemLeftView = rootView.findViewById(id);
      if (meipaiLiveRoomListItemLeftView == null) {
        break missingId;
      }

      id = R.id.meipai_live_room_list_item_right_view;
      MeipaiGridItemView meipaiLiveRoomListItemRightView = rootView.findViewById(id);
      if (meipaiLiveRoomListItemRightView == null) {
        break missingId;
      }

      return new MeipaiLiveRoomListItemViewLayoutBinding((LinearLayout) rootView,
          meipaiLiveRoomListItemLeftView, meipaiLiveRoomListItemRightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
