/*
 * Binds activity_anchor_moment_detail (a RelativeLayout root with a main frame, a back image, a
 * share text and a tip image) to typed final fields. Both inflate overloads hand the new tree to
 * bind. bind looks up the four ids in order and returns the binding only when all are present;
 * otherwise it throws, naming the first missing id.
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

import com.teltaria.zhanqiAndroid.R;

public final class ActivityAnchorMomentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final ImageView viewRankToBuyTip;

  private ActivityAnchorMomentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameMain, @NonNull ImageView ivBack, @NonNull TextView tvShare,
      @NonNull ImageView viewRankToBuyTip) {
    this.rootView = rootView;
    this.frameMain = frameMain;
    this.ivBack = ivBack;
    this.tvShare = tvShare;
    this.viewRankToBuyTip = viewRankToBuyTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params, and the view is attached
    // by hand afterwards. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_anchor_moment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorMomentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frame_main;
      FrameLayout frameMain = rootView.findViewById(id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Checked last, so a missing tip image is named only when the three views before it exist.
      id = R.id.view_rank_to_buy_tip;
      ImageView viewRankToBuyTip = rootView.findViewById(id);
      if (viewRankToBuyTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityAnchorMomentDetailBinding((RelativeLayout) rootView, frameMain, ivBack,
          tvShare, viewRankToBuyTip);
    }
    // The resource name, for example com.teltaria.zhanqiAndroid:id/frame_main, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
