/*
 * Binds the launch_activity layout, a FrameLayout root holding a FrescoImage launch image, a
 * TextView timer and a RelativeLayout with id video_view. inflate builds the tree and passes its
 * root to bind. bind looks up these three children by id in order and throws on the first one
 * missing, so a holder always has all three views.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class LaunchActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImage launchImage;

  @NonNull
  public final TextView launchTimer;

  @NonNull
  public final RelativeLayout videoView;

  private LaunchActivityBinding(@NonNull FrameLayout rootView, @NonNull FrescoImage launchImage,
      @NonNull TextView launchTimer, @NonNull RelativeLayout videoView) {
    this.rootView = rootView;
    this.launchImage = launchImage;
    this.launchTimer = launchTimer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the returned view is the
    // FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.launch_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a miss jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.launch_image;
      FrescoImage launchImage = (FrescoImage) rootView.findViewById(id);
      if (launchImage == null) {
        break missingId;
      }

      id = R.id.launch_timer;
      TextView launchTimer = (TextView) rootView.findViewById(id);
      if (launchTimer == null) {
        break missingId;
      }

      id = R.id.video_view;
      // video_view is looked up as a RelativeLayout container; a different view type under that id
      // throws ClassCastException.
      RelativeLayout videoView = (RelativeLayout) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new LaunchActivityBinding((FrameLayout) rootView, launchImage, launchTimer, videoView);
    }
    // id holds the failing lookup, for example launch_timer when the image was found but the timer
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
