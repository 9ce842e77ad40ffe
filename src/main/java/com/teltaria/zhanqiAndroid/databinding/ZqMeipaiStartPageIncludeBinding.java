package com.teltaria.zhanqiAndroid.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for zq_meipai_start_page_include, the start page shown over the camera preview before
 * going live. Only the root is bound: no caller reads a view of it through this binding.
 */
public final class ZqMeipaiStartPageIncludeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ZqMeipaiStartPageIncludeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqMeipaiStartPageIncludeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ZqMeipaiStartPageIncludeBinding((FrameLayout) rootView);
  }
}
