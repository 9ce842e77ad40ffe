/*
 * Holds typed references to the seven ItemView rows of the activity_permission layout. The inflate
 * overloads create the layout and pass its root to bind, which looks up each row by ID and builds
 * the binding only when all seven exist. Otherwise it throws a NullPointerException naming the
 * first missing ID. The root must be a LinearLayout, since bind casts it to one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemView itemCalendar;

  @NonNull
  public final ItemView itemCamera;

  @NonNull
  public final ItemView itemLocation;

  @NonNull
  public final ItemView itemNotification;

  @NonNull
  public final ItemView itemPhone;

  @NonNull
  public final ItemView itemRadio;

  @NonNull
  public final ItemView itemSdcard;

  /**
   * Private so that only bind creates instances. All seven parameters share the ItemView type, so
   * their order here, in the assignments and in bind's final call must stay aligned, since a swap
   * still compiles.
   */
  private ActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView itemCalendar, @NonNull ItemView itemCamera,
      @NonNull ItemView itemLocation, @NonNull ItemView itemNotification,
      @NonNull ItemView itemPhone, @NonNull ItemView itemRadio, @NonNull ItemView itemSdcard) {
    this.rootView = rootView;
    this.itemCalendar = itemCalendar;
    this.itemCamera = itemCamera;
    this.itemLocation = itemLocation;
    this.itemNotification = itemNotification;
    this.itemPhone = itemPhone;
    this.itemRadio = itemRadio;
    this.itemSdcard = itemSdcard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches with addView afterward, so root stays the
    // inflated layout rather than the parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one missing ends the lookup with an error.
    int id;
    // A failed lookup breaks to the throw with id holding that ID. For example, if item_calendar
    // through item_location exist but item_notification does not, the message names
    // item_notification.
    missingId: {
      id = R.id.item_calendar;
      ItemView itemCalendar = rootView.findViewById(id);
      if (itemCalendar == null) {
        break missingId;
      }

      id = R.id.item_camera;
      ItemView itemCamera = rootView.findViewById(id);
      if (itemCamera == null) {
        break missingId;
      }

      id = R.id.item_location;
      ItemView itemLocation = rootView.findViewById(id);
      if (itemLocation == null) {
        break missingId;
      }

      id = R.id.item_notification;
      ItemView itemNotification = rootView.findViewById(id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.item_phone;
      ItemView itemPhone = rootView.findViewById(id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_radio;
      ItemView itemRadio = rootView.findViewById(id);
      if (itemRadio == null) {
        break missingId;
      }

      id = R.id.item_sdcard;
      ItemView itemSdcard = rootView.findViewById(id);
      if (itemSdcard == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPermissionBinding((LinearLayout) rootView, itemCalendar, itemCamera,
          itemLocation, itemNotification, itemPhone, itemRadio, itemSdcard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
