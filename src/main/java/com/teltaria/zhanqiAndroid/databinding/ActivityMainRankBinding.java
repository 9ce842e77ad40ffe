/*
 * Wraps activity_main_rank, whose root FrameLayout is itself the one named view, so rootView and
 * viewContainer point to the same object.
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

public final class ActivityMainRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewContainer;

  private ActivityMainRankBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated FrameLayout rather than parent; the next line
    // attaches it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainRankBinding bind(@NonNull View rootView) {
    // With no IDs to look up, this check is the only validation; the casts below throw
    // ClassCastException if the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout viewContainer = (FrameLayout) rootView;

    return new ActivityMainRankBinding((FrameLayout) rootView, viewContainer);
  }
}
