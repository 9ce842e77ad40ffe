/*
 * Binds the anchor_guard_item layout, whose RelativeLayout root holds a FrameLayout containing a
 * FrescoImage, two ImageViews and two TextViews. inflate builds the tree and bind looks up all six
 * children in order. bind constructs the binding only when every child exists, and otherwise
 * throws for the first missing id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class AnchorGuardItemBinding implements ViewBinding {
  /**
   * Unlike the public fields, this is the item's root, typed RelativeLayout to match the cast made
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final ImageView ivAnchorGender;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout llAnchorAvatar;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvGuardType;

  private AnchorGuardItemBinding(@NonNull RelativeLayout rootView, @NonNull FrescoImage fiAvatar,
      @NonNull ImageView ivAnchorGender, @NonNull ImageView ivMore,
      @NonNull FrameLayout llAnchorAvatar, @NonNull TextView tvAnchorName,
      @NonNull TextView tvGuardType) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.ivAnchorGender = ivAnchorGender;
    this.ivMore = ivMore;
    this.llAnchorAvatar = llAnchorAvatar;
    this.tvAnchorName = tvAnchorName;
    this.tvGuardType = tvGuardType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorGuardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorGuardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take layout params suited to that
    // parent; addView follows only when asked.
    View root = inflater.inflate(R.layout.anchor_guard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorGuardItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: fi_avatar, iv_anchor_gender, iv_more, ll_anchor_avatar,
    // tv_anchor_name, tv_guard_type. The id variable is overwritten before each lookup, so a break
    // reports the view that failed.
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.iv_anchor_gender;
      ImageView ivAnchorGender = rootView.findViewById(id);
      if (ivAnchorGender == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_anchor_avatar;
      FrameLayout llAnchorAvatar = rootView.findViewById(id);
      if (llAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_guard_type;
      TextView tvGuardType = rootView.findViewById(id);
      if (tvGuardType == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new AnchorGuardItemBinding((RelativeLayout) rootView, fiAvatar, ivAnchorGender, ivMore,
          llAnchorAvatar, tvAnchorName, tvGuardType);
    }
    // For example, if the first four views exist but tv_anchor_name does not, id holds
    // R.id.tv_anchor_name here and the tv_guard_type lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
