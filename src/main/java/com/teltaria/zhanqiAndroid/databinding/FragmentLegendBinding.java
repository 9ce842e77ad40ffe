/*
 * Binds the fragment_legend layout, a FrameLayout root containing a header plus a LoadingView, a
 * RecyclerView, a PullRefreshLayout and a NestedScrollView. The header is not stored as a raw
 * View: bind finds its root by ID and wraps it in a LayoutLegendHeaderBinding, so callers reach
 * the header's children through headerView. The inflate overloads and bind share one path, and
 * bind finds all five IDs before constructing the object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentLegendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the header subtree, built from the view with ID header_view, not the view
   * itself.
   */
  @NonNull
  public final LayoutLegendHeaderBinding headerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvLegendLiveList;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentLegendBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutLegendHeaderBinding headerView, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rcvLegendLiveList, @NonNull PullRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.rcvLegendLiveList = rcvLegendLiveList;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_view;
      // Found as a plain View because it is handed straight to LayoutLegendHeaderBinding.bind
      // below rather than stored.
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      // The header is bound before the remaining lookups, so any failure from
      // LayoutLegendHeaderBinding.bind surfaces before loading_view and the views after it are
      // checked.
      LayoutLegendHeaderBinding binding_headerView = LayoutLegendHeaderBinding.bind(headerView);

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_legend_live_list;
      RecyclerView rcvLegendLiveList = rootView.findViewById(id);
      if (rcvLegendLiveList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a FrameLayout, or the cast
      // throws.
      return new FragmentLegendBinding((FrameLayout) rootView, binding_headerView, loadingView,
          rcvLegendLiveList, refreshLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
