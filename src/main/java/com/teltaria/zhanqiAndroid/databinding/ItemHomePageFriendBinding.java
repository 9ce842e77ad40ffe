/*
 * Binds the friend-item layout: six child views, among them a CustomDrawableTextView for the
 * nickname, are found under a RelativeLayout root and stored in final fields. Both inflate
 * overloads end in bind, which returns a holder only when every lookup succeeds and otherwise
 * throws with the resource name of the first missing id.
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

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Instances come only from bind through the private constructor, so all six public fields are
 * non-null for the holder's lifetime.
 */
public final class ItemHomePageFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemTitle;

  @NonNull
  public final ImageView ivAnchorLevel;

  @NonNull
  public final FrescoImage sdvAvatar;

  @NonNull
  public final TextView tvChangeFollow;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final CustomDrawableTextView tvNickname;

  private ItemHomePageFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemTitle, @NonNull ImageView ivAnchorLevel,
      @NonNull FrescoImage sdvAvatar, @NonNull TextView tvChangeFollow,
      @NonNull TextView tvFansCount, @NonNull CustomDrawableTextView tvNickname) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.ivAnchorLevel = ivAnchorLevel;
    this.sdvAvatar = sdvAvatar;
    this.tvChangeFollow = tvChangeFollow;
    this.tvFansCount = tvFansCount;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root that bind expects; when attachToParent
    // is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_home_page_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run from item_title to tv_nickname; with iv_anchor_level and sdv_avatar both
      // absent, only iv_anchor_level is reported.
      id = R.id.item_title;
      RelativeLayout itemTitle = (RelativeLayout) rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.iv_anchor_level;
      ImageView ivAnchorLevel = (ImageView) rootView.findViewById(id);
      if (ivAnchorLevel == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      FrescoImage sdvAvatar = (FrescoImage) rootView.findViewById(id);
      if (sdvAvatar == null) {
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
      // The view with this id must be a CustomDrawableTextView or a subclass; a plain TextView
      // here throws ClassCastException instead of the missing-view error.
      CustomDrawableTextView tvNickname = (CustomDrawableTextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top element other than RelativeLayout fails
      // here even though every child was found.
      return new ItemHomePageFriendBinding((RelativeLayout) rootView, itemTitle, ivAnchorLevel,
          sdvAvatar, tvChangeFollow, tvFansCount, tvNickname);
    }
    // Reached only by a break, with id still holding the resource id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the readable resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
