/*
 * Wraps the beauty-rank screen: a frame_main FrameLayout, the view_rank_to_buy_tip image and the
 * zq_iv_back image. inflate passes the new root to bind, which finds the three ids in that order
 * and either returns a holder with final fields or throws naming the first one missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityBeautyRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final ImageView viewRankToBuyTip;

  @NonNull
  public final ImageView zqIvBack;

  private ActivityBeautyRankBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameMain, @NonNull ImageView viewRankToBuyTip,
      @NonNull ImageView zqIvBack) {
    this.rootView = rootView;
    this.frameMain = frameMain;
    this.viewRankToBuyTip = viewRankToBuyTip;
    this.zqIvBack = zqIvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyRankBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; the caller attaches it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent, so bind gets the
    // view it casts; addView below then needs parent non-null.
    View root = inflater.inflate(R.layout.activity_beauty_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.frame_main;
      FrameLayout frameMain = rootView.findViewById(id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.view_rank_to_buy_tip;
      ImageView viewRankToBuyTip = rootView.findViewById(id);
      if (viewRankToBuyTip == null) {
        break missingId;
      }

      id = R.id.zq_iv_back;
      ImageView zqIvBack = rootView.findViewById(id);
      if (zqIvBack == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root, matching the field's type.
      return new ActivityBeautyRankBinding((RelativeLayout) rootView, frameMain, viewRankToBuyTip,
          zqIvBack);
    }
    // id holds the last id tried: if frame_main and view_rank_to_buy_tip are found but zq_iv_back
    // is not, the message names zq_iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
