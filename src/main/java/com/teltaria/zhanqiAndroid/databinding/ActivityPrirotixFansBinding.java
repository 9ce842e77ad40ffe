/*
 * Binds the view tree of activity_prirotix_fans: a back button, a loading view, a fan count label,
 * and a fan list inside a pull-to-refresh layout. The inflate overloads inflate the layout and
 * call bind, and bind can also be applied to an existing tree. bind finds the five required views
 * in turn and throws naming the first missing one. A returned instance never has a null view
 * field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

/**
 * 和布局文件 activity_prirotix_fans.xml 对应的 PrirotixFans
 *
 */
public final class ActivityPrirotixFansBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It comes from casting the view passed to bind to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvFansList;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvFansCount;

  private ActivityPrirotixFansBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvFansList,
      @NonNull PullRefreshLayout refreshLayout, @NonNull TextView tvFansCount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.rcvFansList = rcvFansList;
    this.refreshLayout = refreshLayout;
    this.tvFansCount = tvFansCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrirotixFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no container layout parameters and leaves it
    // unattached. The caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrirotixFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can make matching layout parameters. Attaching is done
    // manually below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prirotix_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrirotixFansBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID in id before the search means a break leaves id naming the view that was not
    // found. For example, with iv_back, loading_view and rcv_fans_list found but refresh_layout
    // absent, the message names refresh_layout and tv_fans_count is never checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_fans_list;
      RecyclerView rcvFansList = rootView.findViewById(R.id.rcv_fans_list);
      if (rcvFansList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = rootView.findViewById(R.id.tv_fans_count);
      if (tvFansCount == null) {
        break missingId;
      }

      return new ActivityPrirotixFansBinding((LinearLayout) rootView, ivBack, loadingView,
          rcvFansList, refreshLayout, tvFansCount);
    }
    // Only reached by a break. A full pass returns from inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
