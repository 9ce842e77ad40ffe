/*
 * Gives typed access to the item_upvote_msg layout: an unread badge, a SimpleDraweeView avatar and
 * three text views under a RelativeLayout root. Instances come only from the static factories.
 * inflate produces the view tree and delegates to bind, which checks each required child in turn
 * before constructing the binding. Because the fields are final and set once, a binding stays tied
 * to the views found at bind time.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.zhanqiAndroid.R;

public final class ItemUpvoteMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind assigns the view with id badge_unread straight to this type, so that view must be a
   * BadgeView or subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final BadgeView badgeUnread;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvLastMsg;

  @NonNull
  public final TextView tvLastMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  private ItemUpvoteMsgBinding(@NonNull RelativeLayout rootView, @NonNull BadgeView badgeUnread,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvLastMsg,
      @NonNull TextView tvLastMsgTime, @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.badgeUnread = badgeUnread;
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
  public static ItemUpvoteMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpvoteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent set the root's layout params without
    // adding it, so the later addView does not add it twice.
    View root = inflater.inflate(R.layout.item_upvote_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpvoteMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The checks run in this order: badge, avatar, last message, time, title. The first null stops
    // the block, and the remaining views are never looked up.
    missingId: {
      id = R.id.badge_unread;
      BadgeView badgeUnread = rootView.findViewById(id);
      if (badgeUnread == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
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

      return new ItemUpvoteMsgBinding((RelativeLayout) rootView, badgeUnread, sdvAvatar, tvLastMsg,
          tvLastMsgTime, tvMsgTitle);
    }
    // Thrown as a NullPointerException with the resource name appended; for example, the message
    // ends in id/tv_msg_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
