/*
 * Binds item_prirotix_emot without any child lookups. Either inflate overload produces the view
 * and hands it to bind, which only checks for null and casts. A layout whose root is not an
 * ImageView therefore fails with ClassCastException rather than a missing-view error.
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

/**
 * Binding for item_prirotix_emot. The root ImageView is itself the prirotixEmotItem view.
 */
public final class ItemPrirotixEmotBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView prirotixEmotItem;

  private ItemPrirotixEmotBinding(@NonNull ImageView rootView, @NonNull ImageView prirotixEmotItem) {
    this.rootView = rootView;
    this.prirotixEmotItem = prirotixEmotItem;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixEmotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixEmotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout parameters from parent without being attached. The following addView
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_prirotix_emot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixEmotBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would pass both casts and yield a
    // binding holding null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView prirotixEmotItem = (ImageView) rootView;

    return new ItemPrirotixEmotBinding((ImageView) rootView, prirotixEmotItem);
  }
}
