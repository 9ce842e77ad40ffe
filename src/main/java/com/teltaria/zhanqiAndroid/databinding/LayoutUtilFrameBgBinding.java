/*
 * Wraps a layout whose root is a RelativeLayout and which exposes no child views. inflate creates
 * the root detached, adds it to parent only when attachToParent is true, and passes it to bind,
 * which rejects null and casts the root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LayoutUtilFrameBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutUtilFrameBgBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUtilFrameBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUtilFrameBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching.
    View root = inflater.inflate(R.layout.layout_util_frame_bg, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUtilFrameBgBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new LayoutUtilFrameBgBinding((RelativeLayout) rootView);
  }
}
