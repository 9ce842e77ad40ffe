/*
 * Binds the item_view layout, a RelativeLayout row with eight required children: four FrescoImage
 * views for avatar, icon, mark and select, two TextViews for name and info, an ImageView more-flag
 * and a plain View divider. The inflate overloads create the tree and pass its root to bind. bind
 * looks the children up by id in a fixed order and builds the holder only when all eight are
 * present. The holder keeps those references in final fields.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage homeItemAvatar;

  @NonNull
  public final View homeItemDivider;

  @NonNull
  public final FrescoImage homeItemIcon;

  @NonNull
  public final TextView homeItemInfo;

  @NonNull
  public final FrescoImage homeItemMark;

  @NonNull
  public final ImageView homeItemMoreflag;

  @NonNull
  public final TextView homeItemName;

  @NonNull
  public final FrescoImage homeItemSelect;

  private ItemViewBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage homeItemAvatar,
      @NonNull View homeItemDivider, @NonNull FrescoImage homeItemIcon,
      @NonNull TextView homeItemInfo, @NonNull FrescoImage homeItemMark,
      @NonNull ImageView homeItemMoreflag, @NonNull TextView homeItemName,
      @NonNull FrescoImage homeItemSelect) {
    this.rootView = rootView;
    this.homeItemAvatar = homeItemAvatar;
    this.homeItemDivider = homeItemDivider;
    this.homeItemIcon = homeItemIcon;
    this.homeItemInfo = homeItemInfo;
    this.homeItemMark = homeItemMark;
    this.homeItemMoreflag = homeItemMoreflag;
    this.homeItemName = homeItemName;
    this.homeItemSelect = homeItemSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the root. Attaching, if asked for, happens separately, so
    // bind receives the row root rather than the parent.
    View root = inflater.inflate(R.layout.item_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a miss jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.home_item_avatar;
      FrescoImage homeItemAvatar = (FrescoImage) rootView.findViewById(id);
      if (homeItemAvatar == null) {
        break missingId;
      }

      id = R.id.home_item_divider;
      // The divider is kept as a plain View, so no cast is applied and any view type with this id
      // is accepted.
      View homeItemDivider = rootView.findViewById(id);
      if (homeItemDivider == null) {
        break missingId;
      }

      id = R.id.home_item_icon;
      FrescoImage homeItemIcon = (FrescoImage) rootView.findViewById(id);
      if (homeItemIcon == null) {
        break missingId;
      }

      id = R.id.home_item_info;
      TextView homeItemInfo = (TextView) rootView.findViewById(id);
      if (homeItemInfo == null) {
        break missingId;
      }

      id = R.id.home_item_mark;
      FrescoImage homeItemMark = (FrescoImage) rootView.findViewById(id);
      if (homeItemMark == null) {
        break missingId;
      }

      id = R.id.home_item_moreflag;
      ImageView homeItemMoreflag = (ImageView) rootView.findViewById(id);
      if (homeItemMoreflag == null) {
        break missingId;
      }

      id = R.id.home_item_name;
      TextView homeItemName = (TextView) rootView.findViewById(id);
      if (homeItemName == null) {
        break missingId;
      }

      id = R.id.home_item_select;
      FrescoImage homeItemSelect = (FrescoImage) rootView.findViewById(id);
      if (homeItemSelect == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned views. The root must be a RelativeLayout for
      // the cast to succeed.
      return new ItemViewBinding((RelativeLayout) rootView, homeItemAvatar, homeItemDivider,
          homeItemIcon, homeItemInfo, homeItemMark, homeItemMoreflag, homeItemName, homeItemSelect);
    }
    // id names the first lookup that came back null. For example, if only home_item_mark is
    // absent, the avatar, divider, icon and info lookups succeed and the message reports
    // home_item_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
