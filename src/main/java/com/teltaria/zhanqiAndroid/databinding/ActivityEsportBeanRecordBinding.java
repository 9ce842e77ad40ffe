/*
 * Holds typed references to the views of the activity_esport_bean_record layout: a LoadingView, a
 * RecyclerView and a PullRefreshLayout under a LinearLayout root. Either inflate overload builds
 * the layout and passes its root to bind. bind looks each view up by id in a fixed order, then
 * either returns a new holder or throws naming the first id it could not find. The holder only
 * keeps references and changes no view.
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

public final class ActivityEsportBeanRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  private ActivityEsportBeanRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvList,
      @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rcvList = rcvList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportBeanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the
    // caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportBeanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params that fit parent; if
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_esport_bean_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportBeanRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityEsportBeanRecordBinding((LinearLayout) rootView, loadingView, rcvList,
          refreshLayout);
    }
    // Here id names the lookup that failed: if rcv_list is absent, refresh_layout is never
    // searched and the message carries the full resource name of rcv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
