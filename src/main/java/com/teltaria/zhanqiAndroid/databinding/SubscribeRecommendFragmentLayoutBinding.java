/*
 * Holds typed references to two AmazingGridview grids, a title TextView, a LoadingView and a
 * PullToRefreshScrollView inside a FrameLayout-rooted layout resource. inflate creates the tree
 * and passes its root to bind. bind resolves the five children by id in a fixed order and calls
 * the private constructor only when all are found. Any missing child ends in a
 * NullPointerException naming its resource, so a binding never holds a null field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public final class SubscribeRecommendFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both AmazingGridview fields have the same type, so which is which depends only on the id each
   * is looked up by.
   */
  @NonNull
  public final AmazingGridview recommendHeadGridview;

  @NonNull
  public final AmazingGridview recommendHotGridview;

  @NonNull
  public final TextView recommendLiveListChannelTitle;

  @NonNull
  public final LoadingView recommendLoadingView;

  @NonNull
  public final PullToRefreshScrollView recommendPageListRefreshGridView;

  private SubscribeRecommendFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AmazingGridview recommendHeadGridview,
      @NonNull AmazingGridview recommendHotGridview,
      @NonNull TextView recommendLiveListChannelTitle, @NonNull LoadingView recommendLoadingView,
      @NonNull PullToRefreshScrollView recommendPageListRefreshGridView) {
    this.rootView = rootView;
    this.recommendHeadGridview = recommendHeadGridview;
    this.recommendHotGridview = recommendHotGridview;
    this.recommendLiveListChannelTitle = recommendLiveListChannelTitle;
    this.recommendLoadingView = recommendLoadingView;
    this.recommendPageListRefreshGridView = recommendPageListRefreshGridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeRecommendFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers without a container: nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeRecommendFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so the result is always the inflated root. Attaching,
    // if asked for, happens next through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.subscribe_recommend_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeRecommendFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recommend_head_gridview;
      // findViewById checks rootView itself and all its descendants, and returns null when none
      // carries this id.
      AmazingGridview recommendHeadGridview = rootView.findViewById(id);
      if (recommendHeadGridview == null) {
        break missingId;
      }

      id = R.id.recommend_hot_gridview;
      AmazingGridview recommendHotGridview = rootView.findViewById(id);
      if (recommendHotGridview == null) {
        break missingId;
      }

      id = R.id.recommend_live_list_channel_title;
      TextView recommendLiveListChannelTitle = rootView.findViewById(id);
      if (recommendLiveListChannelTitle == null) {
        break missingId;
      }

      id = R.id.recommend_loading_view;
      LoadingView recommendLoadingView = rootView.findViewById(id);
      if (recommendLoadingView == null) {
        break missingId;
      }

      id = R.id.recommend_page_list_refresh_grid_view;
      // The variable's type sets the cast on findViewById's result. A view of another class under
      // this id throws ClassCastException here instead of reaching the null check.
      PullToRefreshScrollView recommendPageListRefreshGridView = rootView.findViewById(id);
      if (recommendPageListRefreshGridView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a FrameLayout fails this
      // cast.
      return new SubscribeRecommendFragmentLayoutBinding((FrameLayout) rootView,
          recommendHeadGridview, recommendHotGridview, recommendLiveListChannelTitle,
          recommendLoadingView, recommendPageListRefreshGridView);
    }
    // id still holds the lookup that broke out. For example, if only recommend_loading_view is
    // absent, the first three lookups succeed and the message names recommend_loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
