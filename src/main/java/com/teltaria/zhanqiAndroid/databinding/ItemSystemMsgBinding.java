/*
 * Wraps the item_system_msg layout. Its RelativeLayout root holds an unread-count BadgeView, an
 * avatar SimpleDraweeView, and TextViews for the last message, its time and the title. Callers get
 * an instance from inflate, which builds the view and forwards it, or from bind with an existing
 * view. bind makes five lookups by id in a fixed order and throws at the first view not found, so
 * each public field of a returned instance is set.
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

public final class ItemSystemMsgBinding implements ViewBinding {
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

  private ItemSystemMsgBinding(@NonNull RelativeLayout rootView, @NonNull BadgeView badgeUnread,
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
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. attachToParent true
    // requires that parent to be non-null.
    View root = inflater.inflate(R.layout.item_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMsgBinding bind(@NonNull View rootView) {
    int id;
    // The order is badge_unread, sdv_avatar, tv_last_msg, tv_last_msg_time, tv_msg_title. If only
    // tv_last_msg_time is missing, the first three lookups succeed, id becomes
    // R.id.tv_last_msg_time, and the break carries that id to the throw.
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

      // The root cast runs only after all five children are found, and throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ItemSystemMsgBinding((RelativeLayout) rootView, badgeUnread, sdvAvatar, tvLastMsg,
          tvLastMsgTime, tvMsgTitle);
    }
    // Converts the numeric id held in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
