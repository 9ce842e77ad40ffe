/*
 * Wraps the item_subscribe_item layout, whose root is a RoomListItemView, and exposes nothing
 * beyond that root. inflate builds the view and passes it to bind, which checks for null and
 * casts.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;

public final class ItemSubscribeItemBinding implements ViewBinding {
  @NonNull
  private final RoomListItemView rootView;

  private ItemSubscribeItemBinding(@NonNull RoomListItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so any RoomListItemView is accepted. Any other view type throws
    // ClassCastException here.
    return new ItemSubscribeItemBinding((RoomListItemView) rootView);
  }
}
