/*
 * Binds the history layout: a FrameLayout root holding a loading view, a PullRefreshLayout and a
 * RecyclerView, which bind finds in that order. inflate builds the tree from
 * R.layout.fragment_history and then calls bind. Either path returns a binding with all three
 * fields set, or throws.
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

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView ldLoading;

  @NonNull
  public final PullRefreshLayout prlRefresh;

  @NonNull
  public final RecyclerView rvList;

  private FragmentHistoryBinding(@NonNull FrameLayout rootView, @NonNull LoadingView ldLoading,
      @NonNull PullRefreshLayout prlRefresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ldLoading = ldLoading;
    this.prlRefresh = prlRefresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so with attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    missingId: {
      // ld_loading is checked first, so it is the ID named when it and the others are all missing.
      id = R.id.ld_loading;
      LoadingView ldLoading = rootView.findViewById(id);
      if (ldLoading == null) {
        break missingId;
      }

      id = R.id.prl_refresh;
      PullRefreshLayout prlRefresh = rootView.findViewById(id);
      if (prlRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout throws ClassCastException if the layout root has
      // another type.
      return new FragmentHistoryBinding((FrameLayout) rootView, ldLoading, prlRefresh, rvList);
    }
    // getResourceName turns the int ID, for example R.id.rv_list, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
