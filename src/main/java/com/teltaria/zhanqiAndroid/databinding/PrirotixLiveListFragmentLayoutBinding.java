/*
 * Binds R.layout.prirotix_live_list_fragment_layout, keeping typed references to its FrameLayout
 * root and to the loading view, RecyclerView and pull-refresh layout found beneath it. Both
 * inflate overloads delegate to bind. bind checks loading_view, rcv_live_list and refresh_layout
 * in that order and stops at the first one findViewById does not find. All fields are final and
 * set once by the private constructor.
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
 * Binding for R.layout.prirotix_live_list_fragment_layout, rooted in a FrameLayout with three
 * required children.
 */
public final class PrirotixLiveListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvLiveList;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  private PrirotixLiveListFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvLiveList,
      @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rcvLiveList = rcvLiveList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixLiveListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from any container. attachToParent is
    // false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixLiveListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout's root rather
    // than the parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.prirotix_live_list_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixLiveListFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Example: if both rcv_live_list and refresh_layout are absent, loading_view is found, the
    // block breaks at rcv_live_list, and only that name appears in the exception.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_live_list;
      RecyclerView rcvLiveList = rootView.findViewById(id);
      if (rcvLiveList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so the absent-ID check wins over a wrong root
      // type.
      return new PrirotixLiveListFragmentLayoutBinding((FrameLayout) rootView, loadingView,
          rcvLiveList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
