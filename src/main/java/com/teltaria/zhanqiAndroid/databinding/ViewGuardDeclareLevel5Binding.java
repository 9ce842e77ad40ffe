/*
 * Typed holder for the view_guard_declare_level_5 layout's LinearLayout root, with no child
 * lookups. The inflate overloads create the views and delegate to bind, which checks and casts.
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

public final class ViewGuardDeclareLevel5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewGuardDeclareLevel5Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuardDeclareLevel5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuardDeclareLevel5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching gives the root correct layout params. When
    // attachToParent is true, addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_guard_declare_level_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuardDeclareLevel5Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a LinearLayout.
    return new ViewGuardDeclareLevel5Binding((LinearLayout) rootView);
  }
}
