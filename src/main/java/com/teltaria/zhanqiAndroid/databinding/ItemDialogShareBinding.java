/*
 * Binds the item_dialog_share layout, whose whole tree is one CustomDrawableTextView with no
 * children to look up. bind does no id lookups; it only checks the root for null and casts it, so
 * the binding offers nothing beyond a typed getRoot.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

public final class ItemDialogShareBinding implements ViewBinding {
  @NonNull
  private final CustomDrawableTextView rootView;

  private ItemDialogShareBinding(@NonNull CustomDrawableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomDrawableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogShareBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message "rootView" before the cast. A
    // non-null view of another class throws ClassCastException at the cast instead.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemDialogShareBinding((CustomDrawableTextView) rootView);
  }
}
