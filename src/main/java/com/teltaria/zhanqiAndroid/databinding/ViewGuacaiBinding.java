/*
 * Binds the view_guacai layout, whose root is a lone ImageView, so rootView and viewGuacai hold
 * the same view. inflate may attach it to a parent, and bind wraps it after a null check and a
 * cast, with no id lookup.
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

public final class ViewGuacaiBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView viewGuacai;

  private ViewGuacaiBinding(@NonNull ImageView rootView, @NonNull ImageView viewGuacai) {
    this.rootView = rootView;
    this.viewGuacai = viewGuacai;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuacaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuacaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is needed, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.view_guacai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuacaiBinding bind(@NonNull View rootView) {
    // The explicit check gives the message rootView; the cast below throws ClassCastException for
    // a view that is not an ImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView viewGuacai = (ImageView) rootView;

    return new ViewGuacaiBinding((ImageView) rootView, viewGuacai);
  }
}
