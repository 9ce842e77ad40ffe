/*
 * Wraps liveroom_pendant_banner_item_view_layout, whose only bound view is its FrameLayout root,
 * so bind looks nothing up and exposes that root under two names.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LiveroomPendantBannerItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one view it receives.
   */
  @NonNull
  public final FrameLayout liveRoomPendantView;

  private LiveroomPendantBannerItemViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout liveRoomPendantView) {
    this.rootView = rootView;
    this.liveRoomPendantView = liveRoomPendantView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveroomPendantBannerItemViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveroomPendantBannerItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, so the returned view is the FrameLayout itself.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.liveroom_pendant_banner_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveroomPendantBannerItemViewLayoutBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since there are no children to find. A null root fails
    // here with the message "rootView", and a root that is not a FrameLayout fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout liveRoomPendantView = (FrameLayout) rootView;

    return new LiveroomPendantBannerItemViewLayoutBinding((FrameLayout) rootView,
        liveRoomPendantView);
  }
}
