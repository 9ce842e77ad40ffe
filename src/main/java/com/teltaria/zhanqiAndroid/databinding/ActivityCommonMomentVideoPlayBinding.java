/*
 * Wraps the activity_common_moment_video_play layout, whose root is a RelativeLayout, with typed
 * fields for a back image, a FrameLayout and the root itself. inflate creates the tree and calls
 * bind. bind finds the two children by id and throws, naming the first one that is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityCommonMomentVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the root view again under this name; bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final FrameLayout videoView;

  private ActivityCommonMomentVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout parentView,
      @NonNull FrameLayout videoView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.parentView = parentView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonMomentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonMomentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_moment_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonMomentVideoPlayBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // There is no findViewById here: the cast root serves as parentView, so it can never be the
      // missing view, and id keeps R.id.iv_back until the next lookup.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.video_view;
      FrameLayout videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // getRoot() and parentView therefore return one and the same RelativeLayout.
      return new ActivityCommonMomentVideoPlayBinding((RelativeLayout) rootView, ivBack,
          parentView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
