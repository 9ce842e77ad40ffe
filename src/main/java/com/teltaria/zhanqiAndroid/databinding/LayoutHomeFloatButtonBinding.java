/*
 * Binds layout_home_float_button, whose whole tree is a single ImageButton with no looked-up
 * children, so getRoot is the only accessor the binding offers.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LayoutHomeFloatButtonBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private LayoutHomeFloatButtonBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFloatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_float_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFloatButtonBinding bind(@NonNull View rootView) {
    // With no findViewById call, nothing else would reject a null view, so the check is made here
    // directly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ImageButton throws ClassCastException here.
    return new LayoutHomeFloatButtonBinding((ImageButton) rootView);
  }
}
