/*
 * Wraps the item_subscribe_not_live layout. Its RelativeLayout root holds a CustomDrawableTextView
 * for the last live time, a FrescoImage avatar, and TextViews for the follow count and nickname.
 * Callers get an instance from inflate, which builds the view and forwards it, or from bind with
 * an existing view. bind resolves the four children in order, throws at the first missing one, and
 * casts the root only once all four are found.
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

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemSubscribeNotLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomDrawableTextView ctvLastLiveTime;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvNickname;

  private ItemSubscribeNotLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDrawableTextView ctvLastLiveTime, @NonNull FrescoImage fiAvatar,
      @NonNull TextView tvFollowCount, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ctvLastLiveTime = ctvLastLiveTime;
    this.fiAvatar = fiAvatar;
    this.tvFollowCount = tvFollowCount;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeNotLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeNotLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The explicit addView below attaches the root only
    // when asked.
    View root = inflater.inflate(R.layout.item_subscribe_not_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeNotLiveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ctv_last_live_time, fi_avatar, tv_follow_count, tv_nickname, and id
    // is updated before each one. If both fi_avatar and tv_nickname are missing, id stops at
    // R.id.fi_avatar, and that name goes into the message.
    missingId: {
      id = R.id.ctv_last_live_time;
      // findViewById searches the root and its descendants. If the view under this id is not a
      // CustomDrawableTextView, the assignment throws ClassCastException rather than reporting a
      // missing view.
      CustomDrawableTextView ctvLastLiveTime = rootView.findViewById(id);
      if (ctvLastLiveTime == null) {
        break missingId;
      }

      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = rootView.findViewById(id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only when every child is present, and throws
      // ClassCastException for any other root type.
      return new ItemSubscribeNotLiveBinding((RelativeLayout) rootView, ctvLastLiveTime, fiAvatar,
          tvFollowCount, tvNickname);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
