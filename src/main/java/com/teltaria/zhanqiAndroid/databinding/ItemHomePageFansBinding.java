/*
 * Wraps the item_home_page_fans layout, a RelativeLayout containing a nested RelativeLayout, a
 * level icon, an avatar image and three text views. inflate builds the tree and hands it to bind,
 * which looks each child up by id in field order. bind returns a binding only when all six are
 * found; otherwise it throws a NullPointerException with the first missing id's resource name.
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

public final class ItemHomePageFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * itemTitle is a child found by id, separate from the RelativeLayout root returned by getRoot.
   */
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

  private ItemHomePageFansBinding(@NonNull RelativeLayout rootView,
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
  public static ItemHomePageFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below handles attaching, not the inflater. With attachToParent true, a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_home_page_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageFansBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's resource id.
    int id;
    // For example, if tv_change_follow and tv_nickname are both absent, the block exits at
    // tv_change_follow and that name is the one reported.
    missingId: {
      id = R.id.item_title;
      RelativeLayout itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.iv_anchor_level;
      ImageView ivAnchorLevel = rootView.findViewById(id);
      if (ivAnchorLevel == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      FrescoImage sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_change_follow;
      TextView tvChangeFollow = rootView.findViewById(id);
      if (tvChangeFollow == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      // The tv_nickname view must be a CustomDrawableTextView here. A plain TextView with this id
      // throws ClassCastException at this assignment.
      CustomDrawableTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout is only detected after
      // all children are found.
      return new ItemHomePageFansBinding((RelativeLayout) rootView, itemTitle, ivAnchorLevel,
          sdvAvatar, tvChangeFollow, tvFansCount, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
