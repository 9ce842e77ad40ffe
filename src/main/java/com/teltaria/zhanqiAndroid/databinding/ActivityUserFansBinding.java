/*
 * Wraps the activity_user_fans layout, whose root is a RelativeLayout, and exposes a back icon,
 * loading view, pull-to-refresh container, the rcvFans list and a title-bar RelativeLayout as
 * typed fields. inflate builds the tree, and bind checks all five children by id before storing
 * them, so every returned binding is complete.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityUserFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PullRefreshLayout prlRefresh;

  @NonNull
  public final RecyclerView rcvFans;

  /**
   * Looked up by its own id, so it is held apart from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout titleBar;

  private ActivityUserFansBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LoadingView loadingView, @NonNull PullRefreshLayout prlRefresh,
      @NonNull RecyclerView rcvFans, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.prlRefresh = prlRefresh;
    this.rcvFans = rcvFans;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a true attachToParent relies on a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_user_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFansBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups follow field order and stop at the first null; with both prl_refresh and title_bar
    // missing, the message reports prl_refresh.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.prl_refresh;
      PullRefreshLayout prlRefresh = rootView.findViewById(R.id.prl_refresh);
      if (prlRefresh == null) {
        break missingId;
      }

      id = R.id.rcv_fans;
      RecyclerView rcvFans = rootView.findViewById(R.id.rcv_fans);
      if (rcvFans == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, the type getRoot returns, so a layout with another
      // root type throws ClassCastException here.
      return new ActivityUserFansBinding((RelativeLayout) rootView, ivBack, loadingView, prlRefresh,
          rcvFans, titleBar);
    }
    // Only the break path gets here, and id still holds the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
