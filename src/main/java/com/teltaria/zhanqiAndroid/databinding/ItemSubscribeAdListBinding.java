/*
 * Wraps the item_subscribe_ad_list layout, whose root is itself a RecyclerView, so getRoot and the
 * rvAd field return the same object. inflate builds the view and hands it to bind, which only
 * checks for null and casts, with no child lookups.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemSubscribeAdListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvAd;

  private ItemSubscribeAdListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvAd) {
    this.rootView = rootView;
    this.rvAd = rvAd;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe_ad_list, parent, false);
    // Only reached when attachToParent is true, so that case requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeAdListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view passed to bind is not a RecyclerView.
    RecyclerView rvAd = (RecyclerView) rootView;

    return new ItemSubscribeAdListBinding((RecyclerView) rootView, rvAd);
  }
}
