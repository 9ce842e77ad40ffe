/*
 * Binds the view tree of activity_im_follow_list, a screen with a back button, a title, a loading
 * view, and a list inside a pull-to-refresh layout. The inflate overloads create the tree and pass
 * it to bind, and bind can also be called on a tree that already exists. bind searches for the
 * five views in a fixed order and throws on the first one it cannot find. As a result, an instance
 * is only ever built with every reference present.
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
 * 和布局文件 activity_im_follow_list.xml 对应的 ImFollowList
 *
 */
public final class ActivityImFollowListBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is cast from the view given to bind, so that view
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityImFollowListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvList,
      @NonNull PullRefreshLayout refreshLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.rcvList = rcvList;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached. The
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityImFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, and the manual addView below attaches the root
    // instead. The returned binding therefore always wraps the inflated root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_im_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImFollowListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A null result breaks out of this block with id still naming
    // that view, and the code after the block reports it. When all five views are found, the
    // return inside the block skips the exception.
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

      id = R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(R.id.rcv_list);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityImFollowListBinding((LinearLayout) rootView, ivBack, loadingView, rcvList,
          refreshLayout, tvTitle);
    }
    // If loading_view were the first view missing, id would hold R.id.loading_view, and the
    // message would end with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
