/*
 * Binds the conversation row layout: a RelativeLayout with an unread badge, a title container,
 * four sign icons, an avatar and three text views. Inflation runs through the two inflate
 * overloads into bind, and bind also accepts a view that was inflated elsewhere. bind checks ten
 * ids in a fixed order and returns a binding only when all ten are found. The binding exposes them
 * as public final fields and keeps no other state.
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

import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemImConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BadgeView badgeUnread;

  @NonNull
  public final LinearLayout contentTitle;

  @NonNull
  public final ImageView ivAnchorSign;

  @NonNull
  public final ImageView ivBlockSign;

  @NonNull
  public final ImageView ivOfficialSign;

  @NonNull
  public final ImageView ivOfficialV;

  @NonNull
  public final FrescoImage sdvAvatar;

  @NonNull
  public final TextView tvLastMsg;

  @NonNull
  public final TextView tvLastMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  /**
   * The parameters are positional, and four are ImageViews and three are TextViews. If the
   * argument order in bind stopped matching this order, the code would still compile but the wrong
   * view would be bound to a field, so both lists must change together.
   */
  private ItemImConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull BadgeView badgeUnread, @NonNull LinearLayout contentTitle,
      @NonNull ImageView ivAnchorSign, @NonNull ImageView ivBlockSign,
      @NonNull ImageView ivOfficialSign, @NonNull ImageView ivOfficialV,
      @NonNull FrescoImage sdvAvatar, @NonNull TextView tvLastMsg,
      @NonNull TextView tvLastMsgTime, @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.badgeUnread = badgeUnread;
    this.contentTitle = contentTitle;
    this.ivAnchorSign = ivAnchorSign;
    this.ivBlockSign = ivBlockSign;
    this.ivOfficialSign = ivOfficialSign;
    this.ivOfficialV = ivOfficialV;
    this.sdvAvatar = sdvAvatar;
    this.tvLastMsg = tvLastMsg;
    this.tvLastMsgTime = tvLastMsgTime;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only so its layout params can be built, never attached
    // at this step; the addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_im_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImConversationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. If badge_unread and content_title
    // exist but iv_anchor_sign does not, id still holds iv_anchor_sign when the break reaches the
    // throw, and the remaining seven ids are never looked up.
    missingId: {
      id = R.id.badge_unread;
      BadgeView badgeUnread = rootView.findViewById(id);
      if (badgeUnread == null) {
        break missingId;
      }

      id = R.id.content_title;
      LinearLayout contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.iv_anchor_sign;
      ImageView ivAnchorSign = rootView.findViewById(id);
      if (ivAnchorSign == null) {
        break missingId;
      }

      id = R.id.iv_block_sign;
      ImageView ivBlockSign = rootView.findViewById(id);
      if (ivBlockSign == null) {
        break missingId;
      }

      id = R.id.iv_official_sign;
      ImageView ivOfficialSign = rootView.findViewById(id);
      if (ivOfficialSign == null) {
        break missingId;
      }

      id = R.id.iv_official_v;
      ImageView ivOfficialV = rootView.findViewById(id);
      if (ivOfficialV == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      FrescoImage sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_last_msg;
      TextView tvLastMsg = rootView.findViewById(id);
      if (tvLastMsg == null) {
        break missingId;
      }

      id = R.id.tv_last_msg_time;
      TextView tvLastMsgTime = rootView.findViewById(id);
      if (tvLastMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = rootView.findViewById(id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise it throws ClassCastException. The
      // arguments follow the constructor's order exactly.
      return new ItemImConversationBinding((RelativeLayout) rootView, badgeUnread, contentTitle,
          ivAnchorSign, ivBlockSign, ivOfficialSign, ivOfficialV, sdvAvatar, tvLastMsg,
          tvLastMsgTime, tvMsgTitle);
    }
    // getResourceName turns the integer id into its package-qualified name so the exception
    // message can show it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
