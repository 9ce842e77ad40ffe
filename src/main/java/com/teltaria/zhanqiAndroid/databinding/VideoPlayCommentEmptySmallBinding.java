/*
 * Wraps the video_play_comment_empty_small layout, whose whole content is one TextView serving as
 * the root. inflate builds the view, attaches it to the parent only on request, and passes it to
 * bind, which rejects null and casts.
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

public final class VideoPlayCommentEmptySmallBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VideoPlayCommentEmptySmallBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayCommentEmptySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayCommentEmptySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the inflated TextView instead of the
    // parent, which bind relies on when it casts.
    View root = inflater.inflate(R.layout.video_play_comment_empty_small, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayCommentEmptySmallBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the given root is not a TextView.
    return new VideoPlayCommentEmptySmallBinding((TextView) rootView);
  }
}
