/*
 * Binds the item_rank_list layout, a RelativeLayout root, to seven typed child views: a card, an
 * avatar image, a level icon and four text views. inflate creates the views and passes the root to
 * bind. bind checks each child by ID in a fixed order and stops at the first one missing, throwing
 * a NullPointerException that names it. When all seven are found, the private constructor stores
 * them in final public fields that keep the same references for the life of the holder.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

public final class ItemRankListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZQCardView cvAvatar;

  @NonNull
  public final FrescoImage ivAvatar;

  @NonNull
  public final ImageView ivWealthLevel;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankNo;

  @NonNull
  public final TextView tvScoreDetail;

  private ItemRankListBinding(@NonNull RelativeLayout rootView, @NonNull ZQCardView cvAvatar,
      @NonNull FrescoImage ivAvatar, @NonNull ImageView ivWealthLevel,
      @NonNull TextView tvDefault, @NonNull TextView tvName, @NonNull TextView tvRankNo,
      @NonNull TextView tvScoreDetail) {
    this.rootView = rootView;
    this.cvAvatar = cvAvatar;
    this.ivAvatar = ivAvatar;
    this.ivWealthLevel = ivWealthLevel;
    this.tvDefault = tvDefault;
    this.tvName = tvName;
    this.tvRankNo = tvRankNo;
    this.tvScoreDetail = tvScoreDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller must add it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while bind still receives
    // the layout's root and not the parent.
    View root = inflater.inflate(R.layout.item_rank_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankListBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up; after a break it identifies the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if both cv_avatar and tv_name were absent, only cv_avatar
      // would be reported.
      id = R.id.cv_avatar;
      ZQCardView cvAvatar = rootView.findViewById(id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      FrescoImage ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = rootView.findViewById(id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_no;
      TextView tvRankNo = rootView.findViewById(id);
      if (tvRankNo == null) {
        break missingId;
      }

      id = R.id.tv_score_detail;
      TextView tvScoreDetail = rootView.findViewById(id);
      if (tvScoreDetail == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even when all seven
      // children were found.
      return new ItemRankListBinding((RelativeLayout) rootView, cvAvatar, ivAvatar, ivWealthLevel,
          tvDefault, tvName, tvRankNo, tvScoreDetail);
    }
    // getResourceName gives the full name, for example "package:id/tv_score_detail", which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
