/*
 * Wraps the video_play_comment_empty layout, whose root is a single TextView with no child views
 * to look up. Both inflate overloads pass the new view to bind, which only checks it for null and
 * casts it.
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

public final class VideoPlayCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VideoPlayCommentEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the TextView itself and not the parent; the
    // parent is only used for layout params.
    View root = inflater.inflate(R.layout.video_play_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayCommentEmptyBinding bind(@NonNull View rootView) {
    // Explicit check, because there is no child lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new VideoPlayCommentEmptyBinding((TextView) rootView);
  }
}
