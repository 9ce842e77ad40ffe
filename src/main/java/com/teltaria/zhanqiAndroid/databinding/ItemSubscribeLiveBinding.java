/*
 * Wraps the item_subscribe_live layout: a LinearLayout root with two RoomListItemView children,
 * itemLive0 and itemLive1. inflate builds the view and passes it to bind. bind finds both children
 * by id and throws an exception naming the first one it cannot find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;

public final class ItemSubscribeLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoomListItemView itemLive0;

  @NonNull
  public final RoomListItemView itemLive1;

  private ItemSubscribeLiveBinding(@NonNull LinearLayout rootView,
      @NonNull RoomListItemView itemLive0, @NonNull RoomListItemView itemLive1) {
    this.rootView = rootView;
    this.itemLive0 = itemLive0;
    this.itemLive1 = itemLive1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe_live, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeLiveBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break skips the return and falls through to the throw,
    // keeping id unchanged. For example, if item_live_0 is found but item_live_1 is not, the
    // message carries the resource name of item_live_1.
    missingId: {
      id = R.id.item_live_0;
      RoomListItemView itemLive0 = rootView.findViewById(id);
      if (itemLive0 == null) {
        break missingId;
      }

      id = R.id.item_live_1;
      RoomListItemView itemLive1 = rootView.findViewById(id);
      if (itemLive1 == null) {
        break missingId;
      }

      return new ItemSubscribeLiveBinding((LinearLayout) rootView, itemLive0, itemLive1);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
