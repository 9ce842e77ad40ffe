package com.teltaria.zhanqiAndroid.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for zq_meipai_start_live_bottom_bar, the start-live bottom bar (beauty, settings,
 * message and lianmai buttons) that the activities look up by id. Only the root is bound: no
 * caller reads a view of it through this binding.
 */
public final class ZqMeipaiStartLiveBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ZqMeipaiStartLiveBottomBarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqMeipaiStartLiveBottomBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ZqMeipaiStartLiveBottomBarBinding((RelativeLayout) rootView);
  }
}
