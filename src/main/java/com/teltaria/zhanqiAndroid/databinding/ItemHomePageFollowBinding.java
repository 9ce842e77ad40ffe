/*
 * Inflates or wraps the follow-item layout and resolves its ten child views into final fields, so
 * callers reach each widget without repeated lookups. Both inflate overloads pass the layout root
 * to bind, which looks up each child under that root and builds the holder only when every lookup
 * succeeds. Otherwise bind throws with the resource name of the first id it could not find. The
 * root is held privately and handed out by getRoot.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Immutable holder; the constructor is private, so bind is the only place an instance is made, and
 * every public field has already passed a non-null check.
 */
public final class ItemHomePageFollowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemChangeFollow;

  @NonNull
  public final LinearLayout itemEnableNotify;

  @NonNull
  public final RelativeLayout itemTitle;

  @NonNull
  public final FrescoImage ivAnchorLiving;

  @NonNull
  public final ImageView ivEnableNotify;

  @NonNull
  public final FrescoImage sdvAvatar;

  @NonNull
  public final ImageView tvAddFollow;

  @NonNull
  public final TextView tvChangeFollow;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvNickname;

  private ItemHomePageFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemChangeFollow, @NonNull LinearLayout itemEnableNotify,
      @NonNull RelativeLayout itemTitle, @NonNull FrescoImage ivAnchorLiving,
      @NonNull ImageView ivEnableNotify, @NonNull FrescoImage sdvAvatar,
      @NonNull ImageView tvAddFollow, @NonNull TextView tvChangeFollow,
      @NonNull TextView tvFansCount, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.itemChangeFollow = itemChangeFollow;
    this.itemEnableNotify = itemEnableNotify;
    this.itemTitle = itemTitle;
    this.ivAnchorLiving = ivAnchorLiving;
    this.ivEnableNotify = ivEnableNotify;
    this.sdvAvatar = sdvAvatar;
    this.tvAddFollow = tvAddFollow;
    this.tvChangeFollow = tvChangeFollow;
    this.tvFansCount = tvFansCount;
    this.tvNickname = tvNickname;
  }

  /**
   * Returns the same object that was given to bind, so after inflate with attachToParent true it
   * is the view already added to parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs; a given parent still supplies layout params. Attaching is then
    // done by hand, so parent must be non-null whenever attachToParent is true, or addView is
    // called on null.
    View root = inflater.inflate(R.layout.item_home_page_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Views are checked in this fixed order, so if both tv_fans_count and tv_nickname are
      // absent, only tv_fans_count reaches the message and later lookups never run.
      id = R.id.item_change_follow;
      // findViewById searches the whole subtree under rootView, including rootView itself; a view
      // with this id but another class fails the cast with ClassCastException before the null
      // check.
      RelativeLayout itemChangeFollow = (RelativeLayout) rootView.findViewById(id);
      if (itemChangeFollow == null) {
        break missingId;
      }

      id = R.id.item_enable_notify;
      LinearLayout itemEnableNotify = (LinearLayout) rootView.findViewById(id);
      if (itemEnableNotify == null) {
        break missingId;
      }

      id = R.id.item_title;
      RelativeLayout itemTitle = (RelativeLayout) rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.iv_anchor_living;
      FrescoImage ivAnchorLiving = (FrescoImage) rootView.findViewById(id);
      if (ivAnchorLiving == null) {
        break missingId;
      }

      id = R.id.iv_enable_notify;
      ImageView ivEnableNotify = (ImageView) rootView.findViewById(id);
      if (ivEnableNotify == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      FrescoImage sdvAvatar = (FrescoImage) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_add_follow;
      ImageView tvAddFollow = (ImageView) rootView.findViewById(id);
      if (tvAddFollow == null) {
        break missingId;
      }

      id = R.id.tv_change_follow;
      TextView tvChangeFollow = (TextView) rootView.findViewById(id);
      if (tvChangeFollow == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = (TextView) rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a RelativeLayout
      // throws ClassCastException here even after all ten children were found.
      return new ItemHomePageFollowBinding((RelativeLayout) rootView, itemChangeFollow,
          itemEnableNotify, itemTitle, ivAnchorLiving, ivEnableNotify, sdvAvatar, tvAddFollow,
          tvChangeFollow, tvFansCount, tvNickname);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller catching by type must catch that
    // class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
