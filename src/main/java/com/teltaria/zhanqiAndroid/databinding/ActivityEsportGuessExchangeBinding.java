/*
 * Binds the five child views of the esport guess exchange layout, whose root is a LinearLayout, to
 * final public fields. Both inflate methods end in bind, which looks up container_view, iv_back,
 * recharge_title, tab_third and tab_zhanqi in that order and throws, naming the first id it cannot
 * find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportGuessExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView rechargeTitle;

  @NonNull
  public final TextView tabThird;

  @NonNull
  public final TextView tabZhanqi;

  private ActivityEsportGuessExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerView, @NonNull ImageView ivBack,
      @NonNull TextView rechargeTitle, @NonNull TextView tabThird, @NonNull TextView tabZhanqi) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.ivBack = ivBack;
    this.rechargeTitle = rechargeTitle;
    this.tabThird = tabThird;
    this.tabZhanqi = tabZhanqi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportGuessExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportGuessExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind casts; attaching
    // happens afterwards through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_esport_guess_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportGuessExchangeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the throw; if tab_third is
    // missing, lookups stop there, tab_zhanqi is never checked, and the message names tab_third.
    missingId: {
      id = R.id.container_view;
      FrameLayout containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView rechargeTitle = rootView.findViewById(id);
      if (rechargeTitle == null) {
        break missingId;
      }

      id = R.id.tab_third;
      TextView tabThird = rootView.findViewById(id);
      if (tabThird == null) {
        break missingId;
      }

      id = R.id.tab_zhanqi;
      TextView tabZhanqi = rootView.findViewById(id);
      if (tabZhanqi == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the type getRoot returns;
      // any other root type throws ClassCastException here.
      return new ActivityEsportGuessExchangeBinding((LinearLayout) rootView, containerView, ivBack,
          rechargeTitle, tabThird, tabZhanqi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
