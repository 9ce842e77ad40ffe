/*
 * Wraps a row layout whose root is a single LinearLayout with no children bound by id. As a
 * result, bind does no lookups: it only checks the view for null and casts it.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemPropsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPropsEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPropsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then attached by addView only on request; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_props_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropsEmptyBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored in the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemPropsEmptyBinding((LinearLayout) rootView);
  }
}
