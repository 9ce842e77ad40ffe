/*
 * Wraps the item_subscribe_placeholder layout. The root is held as a plain View, so bind needs no
 * cast and accepts any view type without looking up children.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemSubscribePlaceholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemSubscribePlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required. With false the view is returned
    // unattached.
    View root = inflater.inflate(R.layout.item_subscribe_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribePlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view is stored as given. The only failure case is a null rootView, which is rejected
    // above.
    return new ItemSubscribePlaceholderBinding(rootView);
  }
}
