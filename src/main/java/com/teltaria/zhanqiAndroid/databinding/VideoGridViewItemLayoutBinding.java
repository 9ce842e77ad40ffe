/*
 * Binds the video_grid_view_item_layout layout, a LinearLayout root that must contain a
 * RoomVideoItemView with ID video_grid_item_view. inflate builds the layout and hands its root to
 * bind, which finds that view or throws. Callers then reach the item view through the field
 * instead of searching the tree.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.RoomVideoItemView;
import com.teltaria.zhanqiAndroid.R;

public final class VideoGridViewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null whenever an instance exists, because bind throws before construction if the lookup
   * fails.
   */
  @NonNull
  public final RoomVideoItemView videoGridItemView;

  private VideoGridViewItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoomVideoItemView videoGridItemView) {
    this.rootView = rootView;
    this.videoGridItemView = videoGridItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGridViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGridViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_grid_view_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes one lookup. A missing view and a root of the wrong type are the only two ways this can
   * fail.
   */
  @NonNull
  public static VideoGridViewItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_grid_item_view;
      RoomVideoItemView videoGridItemView = rootView.findViewById(id);
      if (videoGridItemView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when the item
      // view was found.
      return new VideoGridViewItemLayoutBinding((LinearLayout) rootView, videoGridItemView);
    }
    // Since only one ID is looked up, this message always names video_grid_item_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
