/*
 * Binds the fragment_home_recommend layout, a FrameLayout root holding a LoadingView and a
 * PullToRefreshRecyclerView, and keeps direct references to both so callers need no further
 * lookups. The constructor is private, so an instance comes only from bind, reached directly or
 * through inflate, and bind checks both views before building it.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;

public final class FragmentHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView homeFragmentLoadingView;

  @NonNull
  public final PullToRefreshRecyclerView rcvHomeInformation;

  private FragmentHomeRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView homeFragmentLoadingView,
      @NonNull PullToRefreshRecyclerView rcvHomeInformation) {
    this.rootView = rootView;
    this.homeFragmentLoadingView = homeFragmentLoadingView;
    this.rcvHomeInformation = rcvHomeInformation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is detached and the
    // caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_fragment_loading_view;
      LoadingView homeFragmentLoadingView = rootView.findViewById(id);
      if (homeFragmentLoadingView == null) {
        break missingId;
      }

      id = R.id.rcv_home_information;
      PullToRefreshRecyclerView rcvHomeInformation = rootView.findViewById(id);
      if (rcvHomeInformation == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a FrameLayout; any other root type throws
      // ClassCastException here, after both child lookups have succeeded.
      return new FragmentHomeRecommendBinding((FrameLayout) rootView, homeFragmentLoadingView,
          rcvHomeInformation);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message
    // carries a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
