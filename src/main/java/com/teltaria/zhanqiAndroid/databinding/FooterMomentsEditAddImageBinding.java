/*
 * Wraps the footer_moments_edit_add_image layout, whose root is a single ImageView with no bound
 * child views, so the binding holds only that root. inflate builds the view and passes it to bind,
 * which casts it without any id lookup.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class FooterMomentsEditAddImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FooterMomentsEditAddImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMomentsEditAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMomentsEditAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_moments_edit_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMomentsEditAddImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not an ImageView; no child ids
    // are checked because this binding exposes none.
    return new FooterMomentsEditAddImageBinding((ImageView) rootView);
  }
}
