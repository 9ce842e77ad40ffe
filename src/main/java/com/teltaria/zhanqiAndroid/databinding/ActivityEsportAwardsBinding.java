/*
 * Binds the activity_esport_awards layout, whose root is a LinearLayout, to a LoadingView, a
 * RecyclerView and a PullRefreshLayout found by id. inflate hands the new tree to bind, which
 * throws, naming the first id it cannot find. The root is stored twice: privately for getRoot, and
 * in a public field named rootView.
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

public final class ActivityEsportAwardsBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private field apart from the public rootView below; both
   * end up referring to the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvRank;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Parameter names mirror the fields: the first argument goes to rootView_ and the last to the
   * public rootView.
   */
  private ActivityEsportAwardsBinding(@NonNull LinearLayout rootView_,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvRank,
      @NonNull PullRefreshLayout refreshLayout, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.loadingView = loadingView;
    this.rcvRank = rcvRank;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEsportAwardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportAwardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_esport_awards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportAwardsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_rank;
      RecyclerView rcvRank = rootView.findViewById(id);
      if (rcvRank == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Inside bind the names swap: this local is the cast parameter rootView, and it is passed
      // last, into the public field.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // The first and last arguments are the same LinearLayout, so getRoot() == rootView holds for
      // every binding.
      return new ActivityEsportAwardsBinding((LinearLayout) rootView, loadingView, rcvRank,
          refreshLayout, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
