/*
 * Binds a message row rooted in a RelativeLayout that holds an unread BadgeView, an avatar
 * SimpleDraweeView and text views for the title, last message and its time. inflate creates the
 * row without attaching it and passes it to bind. bind resolves the five children by id in order
 * and builds the binding only when all are found; otherwise it throws with the name of the first
 * missing id.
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

public final class ItemOrderMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Private, so callers go through bind, which ensures all five views are non-null before this
   * runs.
   */
  private ItemOrderMsgBinding(@NonNull RelativeLayout rootView, @NonNull BadgeView badgeUnread,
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
  public static ItemOrderMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, then addView below, so the binding always wraps the row rather than the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The search order is badge_unread, sdv_avatar, tv_last_msg, tv_last_msg_time, tv_msg_title;
    // if several are absent, only the first in this order is reported.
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

      return new ItemOrderMsgBinding((RelativeLayout) rootView, badgeUnread, sdvAvatar, tvLastMsg,
          tvLastMsgTime, tvMsgTitle);
    }
    // Reached only through a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
