/*
 * Binds the fragment_esport_guess_record layout, rooted in a FrameLayout, to a LoadingView, a
 * record-list RecyclerView and a PullRefreshLayout. Callers either inflate through the overloads
 * or hand an existing tree to bind. bind resolves all three ids before the private constructor
 * runs, so a missing view surfaces as a NullPointerException during binding rather than later on
 * first use.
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

public final class FragmentEsportGuessRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvRecordList;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  /**
   * Reachable only from bind, so every argument here has already been checked for null.
   */
  private FragmentEsportGuessRecordBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvRecordList,
      @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rcvRecordList = rcvRecordList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsportGuessRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsportGuessRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; the following branch adds it to the parent,
    // which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_esport_guess_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsportGuessRecordBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    missingId: {
      // Order matters for error reporting: with loading_view and refresh_layout both missing, the
      // break happens here and loading_view is the name reported.
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_record_list;
      RecyclerView rcvRecordList = rootView.findViewById(R.id.rcv_record_list);
      if (rcvRecordList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new FragmentEsportGuessRecordBinding((FrameLayout) rootView, loadingView, rcvRecordList,
          refreshLayout);
    }
    // Reached only through a break, when id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
