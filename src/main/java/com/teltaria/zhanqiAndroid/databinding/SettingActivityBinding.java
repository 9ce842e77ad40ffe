/*
 * Binds the setting_activity layout, a LinearLayout root with twenty-two required children:
 * sixteen ItemView rows, five ItemSwitch rows and one ImageView. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the children one at a time in field order
 * and constructs the binding only after every lookup succeeds. A missing child stops the remaining
 * lookups and raises a NullPointerException naming that id, so no partly filled binding is
 * returned.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.ItemSwitch;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

/**
 * Only bind constructs instances, so every public field is non-null for the life of the object;
 * the fields are final and never reassigned.
 */
public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemView settingAutoPlayGif;

  /**
   * Typed as a plain ImageView, unlike the other children, so only ImageView methods are available
   * on it without a cast.
   */
  @NonNull
  public final ImageView settingExit;

  @NonNull
  public final ItemView settingItemBarrage;

  @NonNull
  public final ItemView settingItemClear;

  @NonNull
  public final ItemView settingItemCustody;

  /**
   * One of the five fields typed ItemSwitch rather than ItemView. The layout must declare an
   * ItemSwitch under setting_item_debug, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ItemSwitch settingItemDebug;

  @NonNull
  public final ItemView settingItemDecode;

  @NonNull
  public final ItemSwitch settingItemFloatMode;

  @NonNull
  public final ItemView settingItemFloatwindow;

  @NonNull
  public final ItemView settingItemFollow;

  @NonNull
  public final ItemView settingItemMessage;

  @NonNull
  public final ItemView settingItemNetworkCheck;

  @NonNull
  public final ItemView settingItemPermission;

  @NonNull
  public final ItemView settingItemPrivacy;

  @NonNull
  public final ItemView settingItemProtocol;

  @NonNull
  public final ItemView settingItemPush;

  @NonNull
  public final ItemView settingItemVersion;

  @NonNull
  public final ItemSwitch settingItemWifi;

  @NonNull
  public final ItemView settingPersonalInfoOrder;

  @NonNull
  public final ItemSwitch settingRecommend;

  @NonNull
  public final ItemSwitch settingScreenshotListen;

  @NonNull
  public final ItemView settingThirdSdkPersonalInfoOrder;

  /**
   * Parameter order mirrors field order, and bind passes its arguments in the same order. Many
   * parameters share a type, so swapping two ItemView arguments would still compile but bind the
   * wrong rows to the fields.
   */
  private SettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView settingAutoPlayGif, @NonNull ImageView settingExit,
      @NonNull ItemView settingItemBarrage, @NonNull ItemView settingItemClear,
      @NonNull ItemView settingItemCustody, @NonNull ItemSwitch settingItemDebug,
      @NonNull ItemView settingItemDecode, @NonNull ItemSwitch settingItemFloatMode,
      @NonNull ItemView settingItemFloatwindow, @NonNull ItemView settingItemFollow,
      @NonNull ItemView settingItemMessage, @NonNull ItemView settingItemNetworkCheck,
      @NonNull ItemView settingItemPermission, @NonNull ItemView settingItemPrivacy,
      @NonNull ItemView settingItemProtocol, @NonNull ItemView settingItemPush,
      @NonNull ItemView settingItemVersion, @NonNull ItemSwitch settingItemWifi,
      @NonNull ItemView settingPersonalInfoOrder, @NonNull ItemSwitch settingRecommend,
      @NonNull ItemSwitch settingScreenshotListen,
      @NonNull ItemView settingThirdSdkPersonalInfoOrder) {
    this.rootView = rootView;
    this.settingAutoPlayGif = settingAutoPlayGif;
    this.settingExit = settingExit;
    this.settingItemBarrage = settingItemBarrage;
    this.settingItemClear = settingItemClear;
    this.settingItemCustody = settingItemCustody;
    this.settingItemDebug = settingItemDebug;
    this.settingItemDecode = settingItemDecode;
    this.settingItemFloatMode = settingItemFloatMode;
    this.settingItemFloatwindow = settingItemFloatwindow;
    this.settingItemFollow = settingItemFollow;
    this.settingItemMessage = settingItemMessage;
    this.settingItemNetworkCheck = settingItemNetworkCheck;
    this.settingItemPermission = settingItemPermission;
    this.settingItemPrivacy = settingItemPrivacy;
    this.settingItemProtocol = settingItemProtocol;
    this.settingItemPush = settingItemPush;
    this.settingItemVersion = settingItemVersion;
    this.settingItemWifi = settingItemWifi;
    this.settingPersonalInfoOrder = settingPersonalInfoOrder;
    this.settingRecommend = settingRecommend;
    this.settingScreenshotListen = settingScreenshotListen;
    this.settingThirdSdkPersonalInfoOrder = settingThirdSdkPersonalInfoOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to bind, typed concretely so callers can use it without
    // casting.
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout params from it
    // without adding the view. It also makes inflate return the LinearLayout root that bind
    // expects.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null breaks out with id holding that resource, so
    // later views are not searched.
    missingId: {
      id = R.id.setting_auto_play_gif;
      // findViewById searches the root and all its descendants, so these rows may sit inside
      // nested containers. If two views share an id, the lookup returns the first one the
      // traversal reaches.
      ItemView settingAutoPlayGif = rootView.findViewById(id);
      if (settingAutoPlayGif == null) {
        break missingId;
      }

      id = R.id.setting_exit;
      ImageView settingExit = rootView.findViewById(id);
      if (settingExit == null) {
        break missingId;
      }

      id = R.id.setting_item_barrage;
      ItemView settingItemBarrage = rootView.findViewById(id);
      if (settingItemBarrage == null) {
        break missingId;
      }

      id = R.id.setting_item_clear;
      ItemView settingItemClear = rootView.findViewById(id);
      if (settingItemClear == null) {
        break missingId;
      }

      id = R.id.setting_item_custody;
      ItemView settingItemCustody = rootView.findViewById(id);
      if (settingItemCustody == null) {
        break missingId;
      }

      id = R.id.setting_item_debug;
      ItemSwitch settingItemDebug = rootView.findViewById(id);
      if (settingItemDebug == null) {
        break missingId;
      }

      id = R.id.setting_item_decode;
      ItemView settingItemDecode = rootView.findViewById(id);
      if (settingItemDecode == null) {
        break missingId;
      }

      id = R.id.setting_item_float_mode;
      ItemSwitch settingItemFloatMode = rootView.findViewById(id);
      if (settingItemFloatMode == null) {
        break missingId;
      }

      id = R.id.setting_item_floatwindow;
      ItemView settingItemFloatwindow = rootView.findViewById(id);
      if (settingItemFloatwindow == null) {
        break missingId;
      }

      id = R.id.setting_item_follow;
      ItemView settingItemFollow = rootView.findViewById(id);
      if (settingItemFollow == null) {
        break missingId;
      }

      id = R.id.setting_item_message;
      ItemView settingItemMessage = rootView.findViewById(id);
      if (settingItemMessage == null) {
        break missingId;
      }

      id = R.id.setting_item_network_check;
      ItemView settingItemNetworkCheck = rootView.findViewById(id);
      if (settingItemNetworkCheck == null) {
        break missingId;
      }

      id = R.id.setting_item_permission;
      ItemView settingItemPermission = rootView.findViewById(id);
      if (settingItemPermission == null) {
        break missingId;
      }

      id = R.id.setting_item_privacy;
      ItemView settingItemPrivacy = rootView.findViewById(id);
      if (settingItemPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_item_protocol;
      ItemView settingItemProtocol = rootView.findViewById(id);
      if (settingItemProtocol == null) {
        break missingId;
      }

      id = R.id.setting_item_push;
      ItemView settingItemPush = rootView.findViewById(id);
      if (settingItemPush == null) {
        break missingId;
      }

      id = R.id.setting_item_version;
      ItemView settingItemVersion = rootView.findViewById(id);
      if (settingItemVersion == null) {
        break missingId;
      }

      id = R.id.setting_item_wifi;
      // Another ItemSwitch lookup. The generic findViewById result is cast to the variable's type,
      // so a mismatched widget class in the layout fails here rather than at a later use.
      ItemSwitch settingItemWifi = rootView.findViewById(id);
      if (settingItemWifi == null) {
        break missingId;
      }

      id = R.id.setting_personal_info_order;
      ItemView settingPersonalInfoOrder = rootView.findViewById(id);
      if (settingPersonalInfoOrder == null) {
        break missingId;
      }

      id = R.id.setting_recommend;
      ItemSwitch settingRecommend = rootView.findViewById(id);
      if (settingRecommend == null) {
        break missingId;
      }

      id = R.id.setting_screenshot_listen;
      ItemSwitch settingScreenshotListen = rootView.findViewById(id);
      if (settingScreenshotListen == null) {
        break missingId;
      }

      id = R.id.setting_third_sdk_personal_info_order;
      ItemView settingThirdSdkPersonalInfoOrder = rootView.findViewById(id);
      if (settingThirdSdkPersonalInfoOrder == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top view is a LinearLayout; passing any other view
      // to bind throws a ClassCastException even after all lookups have succeeded.
      return new SettingActivityBinding((LinearLayout) rootView, settingAutoPlayGif, settingExit,
          settingItemBarrage, settingItemClear, settingItemCustody, settingItemDebug,
          settingItemDecode, settingItemFloatMode, settingItemFloatwindow, settingItemFollow,
          settingItemMessage, settingItemNetworkCheck, settingItemPermission, settingItemPrivacy,
          settingItemProtocol, settingItemPush, settingItemVersion, settingItemWifi,
          settingPersonalInfoOrder, settingRecommend, settingScreenshotListen,
          settingThirdSdkPersonalInfoOrder);
    }
    // getResourceName turns the failing id into its full resource name, so an absent
    // setting_item_push gives a message ending in setting_item_push. If the id is unknown to these
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers that inflate this layout see it only at runtime, when
    // the layout and the fields here do not match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
