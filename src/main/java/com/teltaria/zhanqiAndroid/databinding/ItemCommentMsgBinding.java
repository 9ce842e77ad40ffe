/*
 * Binds the item_comment_msg layout, a RelativeLayout root holding a BadgeView, a SimpleDraweeView
 * and three TextViews. inflate builds the tree and calls bind, which looks up each child in field
 * order, stops at the first that is missing, and otherwise passes all five with the cast root to
 * the private constructor.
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

public final class ItemCommentMsgBinding implements ViewBinding {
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
   * The three TextView parameters share a type, so their order must match the bind call exactly.
   */
  private ItemCommentMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull BadgeView badgeUnread, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull TextView tvLastMsg, @NonNull TextView tvLastMsgTime, @NonNull TextView tvMsgTitle) {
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
  public static ItemCommentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params. It is attached afterwards when
    // requested, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.item_comment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentMsgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.badge_unread;
      // Each cast happens before the null check. A view found under this id but of another class
      // throws ClassCastException, and only a null result leads to the missing-view message.
      BadgeView badgeUnread = (BadgeView) rootView.findViewById(id);
      if (badgeUnread == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      // The lookup is scoped to this rootView's subtree, so views with the same id in other
      // layouts are not found.
      SimpleDraweeView sdvAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_last_msg;
      TextView tvLastMsg = (TextView) rootView.findViewById(id);
      if (tvLastMsg == null) {
        break missingId;
      }

      id = R.id.tv_last_msg_time;
      TextView tvLastMsgTime = (TextView) rootView.findViewById(id);
      if (tvLastMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = (TextView) rootView.findViewById(id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemCommentMsgBinding((RelativeLayout) rootView, badgeUnread, sdvAvatar,
          tvLastMsg, tvLastMsgTime, tvMsgTitle);
    }
    // Reached only by a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
