/*
 * Gives typed access to the children of the item_prirotix_gift_select_user layout: an avatar
 * image, a selection image and a name label under a LinearLayout root. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each child by id and builds an
 * instance through the private constructor only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the views of item_prirotix_gift_select_user. Once bind returns, all three view fields are
 * non-null, so callers need no null checks.
 */
public final class ItemPrirotixGiftSelectUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiAnchorAvatar;

  @NonNull
  public final ImageView ivAnchorSelect;

  @NonNull
  public final TextView tvAnchorName;

  private ItemPrirotixGiftSelectUserBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage fiAnchorAvatar, @NonNull ImageView ivAnchorSelect,
      @NonNull TextView tvAnchorName) {
    this.rootView = rootView;
    this.fiAnchorAvatar = fiAnchorAvatar;
    this.ivAnchorSelect = ivAnchorSelect;
    this.tvAnchorName = tvAnchorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixGiftSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixGiftSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params. bind
    // then receives the layout root rather than the parent. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_prirotix_gift_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixGiftSelectUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.fi_anchor_avatar;
      FrescoImage fiAnchorAvatar = rootView.findViewById(id);
      if (fiAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_anchor_select;
      ImageView ivAnchorSelect = rootView.findViewById(id);
      if (ivAnchorSelect == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given view is not a LinearLayout, which is
      // checked only after all three children are found.
      return new ItemPrirotixGiftSelectUserBinding((LinearLayout) rootView, fiAnchorAvatar,
          ivAnchorSelect, tvAnchorName);
    }
    // id still holds the lookup that failed, so with both iv_anchor_select and tv_anchor_name
    // absent only iv_anchor_select is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
