/*
 * Wraps the video_play_video_empty layout, a single TextView that is also its root. inflate
 * creates the view, adds it to the parent only when asked, and hands it to bind, which does
 * nothing beyond a null check and a cast.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class VideoPlayVideoEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VideoPlayVideoEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayVideoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayVideoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the TextView itself, which the cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.video_play_video_empty, parent, false);
    // addView throws a NullPointerException here if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayVideoEmptyBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a TextView.
    return new VideoPlayVideoEmptyBinding((TextView) rootView);
  }
}
