/*
 * Wraps the video_empty layout, whose FrameLayout root has no child views bound, so the binding
 * holds nothing but the root. inflate builds the layout and passes it to bind.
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

public final class VideoEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private VideoEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the FrameLayout itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.video_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, this only checks the root for null and casts it.
   */
  @NonNull
  public static VideoEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the root to be a FrameLayout; any other view type throws ClassCastException.
    return new VideoEmptyBinding((FrameLayout) rootView);
  }
}
