/*
 * Gives typed access to the item_prirotix_fans_club layout: a LinearLayout root whose children
 * include an avatar, status images, an icon row and several text views. Both inflate overloads
 * funnel into bind, the only code that looks up views. The one-argument form inflates with no
 * parent, so the root's layout_ attributes have no container to build LayoutParams from. Once bind
 * returns, all eleven fields are final for the binding's lifetime, and a layout lacking any
 * required id cannot produce a binding at all.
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
 * Binding for item_prirotix_fans_club. It holds a LinearLayout root with ten required children: the
 * avatar, three status images, the icon row and five text views.
 */
public final class ItemPrirotixFansClubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final ImageView ivLiving;

  @NonNull
  public final ImageView ivOverdue;

  @NonNull
  public final ImageView ivUsing;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvFansMedal;

  @NonNull
  public final TextView tvIntimacyTime;

  @NonNull
  public final TextView tvRenewal;

  @NonNull
  public final TextView tvUse;

  private ItemPrirotixFansClubBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage fiAvatar, @NonNull ImageView ivLiving, @NonNull ImageView ivOverdue,
      @NonNull ImageView ivUsing, @NonNull LinearLayout llIcons, @NonNull TextView tvAnchorName,
      @NonNull TextView tvFansMedal, @NonNull TextView tvIntimacyTime, @NonNull TextView tvRenewal,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.ivLiving = ivLiving;
    this.ivOverdue = ivOverdue;
    this.ivUsing = ivUsing;
    this.llIcons = llIcons;
    this.tvAnchorName = tvAnchorName;
    this.tvFansMedal = tvFansMedal;
    this.tvIntimacyTime = tvIntimacyTime;
    this.tvRenewal = tvRenewal;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attach false, the root receives LayoutParams generated by parent but
    // stays detached until the addView below. Parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_prirotix_fans_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixFansClubBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Ten lookups run in the order listed, fi_avatar first and tv_use last, and each sets id
    // before searching, so on a break id holds the first missing one. Example: if iv_overdue and
    // tv_use are both absent, iv_overdue is reported and the remaining seven ids are never
    // searched.
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.iv_living;
      ImageView ivLiving = rootView.findViewById(id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.iv_overdue;
      ImageView ivOverdue = rootView.findViewById(id);
      if (ivOverdue == null) {
        break missingId;
      }

      id = R.id.iv_using;
      ImageView ivUsing = rootView.findViewById(id);
      if (ivUsing == null) {
        break missingId;
      }

      id = R.id.ll_icons;
      LinearLayout llIcons = rootView.findViewById(id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_fans_medal;
      TextView tvFansMedal = rootView.findViewById(id);
      if (tvFansMedal == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_time;
      TextView tvIntimacyTime = rootView.findViewById(id);
      if (tvIntimacyTime == null) {
        break missingId;
      }

      id = R.id.tv_renewal;
      TextView tvRenewal = rootView.findViewById(id);
      if (tvRenewal == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only when every required id was found in the tree. The root is also required to be
      // a LinearLayout for this cast, else ClassCastException.
      return new ItemPrirotixFansClubBinding((LinearLayout) rootView, fiAvatar, ivLiving, ivOverdue,
          ivUsing, llIcons, tvAnchorName, tvFansMedal, tvIntimacyTime, tvRenewal, tvUse);
    }
    // getResourceName returns the id in package:type/entry form, so the message names the exact
    // resource that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
