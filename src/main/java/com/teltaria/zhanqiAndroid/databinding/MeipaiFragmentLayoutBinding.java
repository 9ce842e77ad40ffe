/*
 * Gives typed access to meipai_fragment_layout: a FrameLayout root whose required descendants are
 * a LoadingView, a RecyclerView and a PullRefreshLayout. As in the other bindings, inflate feeds
 * bind, and bind returns an instance only when all three IDs resolve.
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

public final class MeipaiFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView meipaiFragmentLoadingView;

  /**
   * Declared as RecyclerView although its ID ends in grid_view; the lookup's implicit cast
   * requires the view under that ID to be a RecyclerView or subclass.
   */
  @NonNull
  public final RecyclerView meipaiListRefreshGridView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  private MeipaiFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView meipaiFragmentLoadingView,
      @NonNull RecyclerView meipaiListRefreshGridView, @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.meipaiFragmentLoadingView = meipaiFragmentLoadingView;
    this.meipaiListRefreshGridView = meipaiListRefreshGridView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeipaiFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeipaiFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.meipai_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeipaiFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run loading view, list, then refresh layout; the first null leaves its ID in id and
    // skips to the throw, so only that one ID is named.
    missingId: {
      id = R.id.meipai_fragment_loading_view;
      LoadingView meipaiFragmentLoadingView = rootView.findViewById(id);
      if (meipaiFragmentLoadingView == null) {
        break missingId;
      }

      id = R.id.meipai_list_refresh_grid_view;
      RecyclerView meipaiListRefreshGridView = rootView.findViewById(id);
      if (meipaiListRefreshGridView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Requires the root itself to be a FrameLayout, or the cast throws ClassCastException.
      return new MeipaiFragmentLayoutBinding((FrameLayout) rootView, meipaiFragmentLoadingView,
          meipaiListRefreshGridView, refreshLayout);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
