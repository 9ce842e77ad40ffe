/*
 * Holds typed references to a LoadingView, a RecyclerView and a PullRefreshLayout found inside one
 * LinearLayout-rooted layout resource. Instances come only from the static methods. inflate builds
 * the view tree and passes its root to bind. bind looks each child up by id and throws if any is
 * absent, so every public field is non-null once a binding exists.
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

public final class SubscribeChildFragmentLoginInViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvSubscribeList;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  private SubscribeChildFragmentLoginInViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvSubscribeList,
      @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rcvSubscribeList = rcvSubscribeList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeChildFragmentLoginInViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeChildFragmentLoginInViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned view is the layout's root
    // rather than the parent. When a parent is given, it still supplies layout params.
    View root = inflater.inflate(R.layout.subscribe_child_fragment_login_in_view_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeChildFragmentLoginInViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_subscribe_list;
      RecyclerView rcvSubscribeList = rootView.findViewById(id);
      if (rcvSubscribeList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the given view is not a LinearLayout.
      return new SubscribeChildFragmentLoginInViewLayoutBinding((LinearLayout) rootView, loadingView,
          rcvSubscribeList, refreshLayout);
    }
    // Only a break reaches this line, so id holds the first failed lookup. For example, with
    // loading_view found and rcv_subscribe_list missing, the message names rcv_subscribe_list and
    // refresh_layout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
