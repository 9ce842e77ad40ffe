/*
 * Wraps the pull-to-refresh layout in a holder that exposes its ConstraintLayout root and three
 * required child views as final fields. Both inflate overloads lead into bind. bind looks up each
 * child by ID in a fixed order and either builds the holder or throws, naming the first ID it
 * could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class PullToRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvContainer;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  private PullToRefreshLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvContainer,
      @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rcvContainer = rcvContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent forced to false lets the inflater give the root the
    // parent's layout params without adding it yet.
    View root = inflater.inflate(R.layout.pull_to_refresh_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the missing view. For example,
    // if rcv_container is absent, the block exits there, refresh_layout is never searched, and the
    // message names rcv_container.
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_container;
      RecyclerView rcvContainer = rootView.findViewById(id);
      if (rcvContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PullToRefreshLayoutBinding((ConstraintLayout) rootView, loadingView, rcvContainer,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
