/*
 * Wraps the followed-list screen layout, exposing a loading view, the follow RecyclerView and the
 * pull-refresh container as final fields next to the FrameLayout root. Both inflate overloads end
 * in bind. bind searches the three ids in order and either returns a complete binding or throws
 * naming the first absent one, so callers never have to null-check a field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for prirotix_followed_fragment_layout: the loading view, the follow list and its
 * pull-refresh container. All three are required.
 */
public final class PrirotixFollowedFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvFollowList;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  private PrirotixFollowedFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvFollowList,
      @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rcvFollowList = rcvFollowList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixFollowedFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; when attachToParent is true the view is added with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static PrirotixFollowedFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prirotix_followed_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixFollowedFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to one shared error path; id at that point
    // is the id just searched, e.g. rcv_follow_list when loading_view was found but the list was
    // not.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_follow_list;
      RecyclerView rcvFollowList = rootView.findViewById(id);
      if (rcvFollowList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three children
      // were already found.
      return new PrirotixFollowedFragmentLayoutBinding((FrameLayout) rootView, loadingView,
          rcvFollowList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
