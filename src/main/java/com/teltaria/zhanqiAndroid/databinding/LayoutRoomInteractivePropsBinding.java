/*
 * Wraps a layout whose root is an InteractPropsView and which exposes no child views. inflate
 * creates that root detached, adds it to parent only when attachToParent is true, and passes it to
 * bind, which rejects null and casts it to InteractPropsView.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.InteractPropsView;
import com.teltaria.zhanqiAndroid.R;

public final class LayoutRoomInteractivePropsBinding implements ViewBinding {
  @NonNull
  private final InteractPropsView rootView;

  private LayoutRoomInteractivePropsBinding(@NonNull InteractPropsView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InteractPropsView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomInteractivePropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomInteractivePropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; it is not attached yet.
    View root = inflater.inflate(R.layout.layout_room_interactive_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomInteractivePropsBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check throws first, naming
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an InteractPropsView throws ClassCastException.
    return new LayoutRoomInteractivePropsBinding((InteractPropsView) rootView);
  }
}
