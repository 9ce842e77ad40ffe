/*
 * Wraps a row layout whose root view is itself a FrescoImage, so the binding holds that one view
 * and returns it from getRoot. Both inflate overloads end in bind, which checks only for null
 * before casting.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemMomentPictureBinding implements ViewBinding {
  @NonNull
  private final FrescoImage rootView;

  private ItemMomentPictureBinding(@NonNull FrescoImage rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrescoImage getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout parameters, and addView below does
    // the attaching; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_moment_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentPictureBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a FrescoImage.
    return new ItemMomentPictureBinding((FrescoImage) rootView);
  }
}
