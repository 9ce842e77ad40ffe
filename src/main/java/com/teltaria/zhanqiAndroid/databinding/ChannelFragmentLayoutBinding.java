/*
 * Binds channel_fragment_layout, giving typed access to a LoadingView, a RecyclerView and a
 * PullRefreshLayout under a LinearLayout root. inflate creates the view tree and delegates to
 * bind, which looks up each child by ID in a fixed order and throws on the first one absent, so
 * every field of a built binding is non-null.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ChannelFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView channelFragmentLoadingView;

  @NonNull
  public final RecyclerView channelPageListRefreshGridView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  private ChannelFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView channelFragmentLoadingView,
      @NonNull RecyclerView channelPageListRefreshGridView,
      @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.channelFragmentLoadingView = channelFragmentLoadingView;
    this.channelPageListRefreshGridView = channelPageListRefreshGridView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent-generated layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ChannelFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by addView below instead,
    // only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.channel_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelFragmentLayoutBinding bind(@NonNull View rootView) {
    // The lookup order is loading view, recycler view, then refresh layout; id is overwritten
    // before each, so if for example refresh_layout is absent the first two succeed and the
    // exception names refresh_layout.
    int id;
    missingId: {
      id = R.id.channel_fragment_loading_view;
      LoadingView channelFragmentLoadingView = rootView.findViewById(id);
      if (channelFragmentLoadingView == null) {
        break missingId;
      }

      id = R.id.channel_page_list_refresh_grid_view;
      RecyclerView channelPageListRefreshGridView = rootView.findViewById(id);
      if (channelPageListRefreshGridView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ChannelFragmentLayoutBinding((LinearLayout) rootView, channelFragmentLoadingView,
          channelPageListRefreshGridView, refreshLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
