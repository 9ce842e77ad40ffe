/*
 * Gives typed access to the views of the zq_default_navigation_bar resource. inflate builds the
 * tree and forwards it to bind, which looks up three child views by id and throws on the first
 * missing one. The remaining field, navigationBar, is the root itself.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.R;

public final class ZqDefaultNavigationBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomDrawableTextView ctvRightButton;

  @NonNull
  public final ImageView ivNavigationBack;

  /**
   * Holds the same object as rootView, since bind assigns the cast root rather than looking it up.
   */
  @NonNull
  public final RelativeLayout navigationBar;

  @NonNull
  public final TextView tvNavigationTitle;

  private ZqDefaultNavigationBarBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDrawableTextView ctvRightButton, @NonNull ImageView ivNavigationBack,
      @NonNull RelativeLayout navigationBar, @NonNull TextView tvNavigationTitle) {
    this.rootView = rootView;
    this.ctvRightButton = ctvRightButton;
    this.ivNavigationBack = ivNavigationBack;
    this.navigationBar = navigationBar;
    this.tvNavigationTitle = tvNavigationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqDefaultNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqDefaultNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are built for the given parent; with attachToParent true, that parent must be
    // non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.zq_default_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqDefaultNavigationBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Breaking out of this block sends control to the throw with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.ctv_right_button;
      CustomDrawableTextView ctvRightButton = rootView.findViewById(id);
      if (ctvRightButton == null) {
        break missingId;
      }

      id = R.id.iv_navigation_back;
      ImageView ivNavigationBack = rootView.findViewById(id);
      if (ivNavigationBack == null) {
        break missingId;
      }

      // Not checked for null because the root is the method's own argument; a root of another type
      // makes this cast throw ClassCastException.
      RelativeLayout navigationBar = (RelativeLayout) rootView;

      id = R.id.tv_navigation_title;
      TextView tvNavigationTitle = rootView.findViewById(id);
      if (tvNavigationTitle == null) {
        break missingId;
      }

      return new ZqDefaultNavigationBarBinding((RelativeLayout) rootView, ctvRightButton,
          ivNavigationBack, navigationBar, tvNavigationTitle);
    }
    // The message carries the failed id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
