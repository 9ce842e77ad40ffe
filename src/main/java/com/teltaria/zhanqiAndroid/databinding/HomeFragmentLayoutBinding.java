/*
 * Binds the home fragment's root FrameLayout to its RecyclerView channel list, LoadingView and
 * PullRefreshLayout. inflate creates the tree and defers to bind. bind requires all three ids to
 * resolve beneath the root before the private constructor runs. The first id that fails is
 * reported in a NullPointerException, checked in the order list, loading view, refresh layout.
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

public final class HomeFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView homeChannelListView;

  @NonNull
  public final LoadingView homeFragmentLoadingView;

  @NonNull
  public final PullRefreshLayout homePullRefreshView;

  private HomeFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView homeChannelListView, @NonNull LoadingView homeFragmentLoadingView,
      @NonNull PullRefreshLayout homePullRefreshView) {
    this.rootView = rootView;
    this.homeChannelListView = homeChannelListView;
    this.homeFragmentLoadingView = homeFragmentLoadingView;
    this.homePullRefreshView = homePullRefreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the fragment root is created detached; a caller that wants it on screen adds
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the new FrameLayout, which
    // bind needs as its search root; the parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.home_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.home_channel_list_view;
      // findViewById searches the whole subtree, so the list is found even when nested inside the
      // refresh layout.
      RecyclerView homeChannelListView = rootView.findViewById(R.id.home_channel_list_view);
      if (homeChannelListView == null) {
        break missingId;
      }

      id = R.id.home_fragment_loading_view;
      LoadingView homeFragmentLoadingView = rootView.findViewById(R.id.home_fragment_loading_view);
      if (homeFragmentLoadingView == null) {
        break missingId;
      }

      id = R.id.home_pull_refresh_view;
      PullRefreshLayout homePullRefreshView = rootView.findViewById(R.id.home_pull_refresh_view);
      if (homePullRefreshView == null) {
        break missingId;
      }

      return new HomeFragmentLayoutBinding((FrameLayout) rootView, homeChannelListView,
          homeFragmentLoadingView, homePullRefreshView);
    }
    // If the list and loading view exist but the refresh layout does not, id was last set to
    // R.id.home_pull_refresh_view, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
