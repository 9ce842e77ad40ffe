/*
 * Gives typed access to the avatar image and the inner RelativeLayout of the room chat follow
 * layout, whose root is also a RelativeLayout. inflate builds the root detached, adds it to parent
 * only when attachToParent is true, and then calls bind. bind finds the two children by id in
 * order and throws with the resource name of the first one missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class LayoutRoomChatFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field type is FrescoImage, so the view with this id must be of that class.
   */
  @NonNull
  public final FrescoImage ivAvator;

  @NonNull
  public final RelativeLayout rlView;

  private LayoutRoomChatFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage ivAvator, @NonNull RelativeLayout rlView) {
    this.rootView = rootView;
    this.ivAvator = ivAvator;
    this.rlView = rlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomChatFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomChatFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a given parent only supplies layout params; the root is added by hand below when
    // asked.
    View root = inflater.inflate(R.layout.layout_room_chat_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomChatFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avator;
      // The generic findViewById casts to FrescoImage at this assignment, so a view of another
      // class under iv_avator throws ClassCastException rather than null.
      FrescoImage ivAvator = rootView.findViewById(id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.rl_view;
      // findViewById also checks rootView itself, so this matches the root if the root carries the
      // rl_view id.
      RelativeLayout rlView = rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new LayoutRoomChatFollowBinding((RelativeLayout) rootView, ivAvator, rlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
