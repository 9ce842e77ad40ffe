/*
 * Wraps the item_qiniang_msg layout, whose root is a RelativeLayout, and holds typed references to
 * its five child views. Both inflate overloads end in bind, which finds each child by ID in a
 * fixed order and either builds the holder or throws an exception naming the first ID it could not
 * find. Every field is assigned once in the private constructor, so callers can read the views
 * directly instead of calling findViewById again.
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

public final class ItemQiniangMsgBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as a
   * RelativeLayout rather than a plain View.
   */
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

  private ItemQiniangMsgBinding(@NonNull RelativeLayout rootView, @NonNull BadgeView badgeUnread,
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
  public static ItemQiniangMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root view gets no layout params from its XML attributes and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQiniangMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. Attaching
    // happens separately below, so bind gets the layout's own root and not the parent that
    // inflate(..., true) would return.
    View root = inflater.inflate(R.layout.item_qiniang_msg, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQiniangMsgBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break the message below names the first
    // child view that was absent.
    int id;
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

      // Requires the root to be a RelativeLayout; any other view type throws ClassCastException
      // here.
      return new ItemQiniangMsgBinding((RelativeLayout) rootView, badgeUnread, sdvAvatar, tvLastMsg,
          tvLastMsgTime, tvMsgTitle);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full name, such
    // as "package:id/tv_msg_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
