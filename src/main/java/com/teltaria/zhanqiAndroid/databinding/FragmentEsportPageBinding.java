/*
 * Binds the fragment_esport_page layout, rooted in a FrameLayout, to typed references for a
 * LoadingView, a PullRefreshLayout and a RecyclerView. inflate builds the tree and defers to bind.
 * bind checks every id before constructing, so each public field is non-null for the whole life of
 * the instance. A missing view is reported by its resource name.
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

public final class FragmentEsportPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final PullRefreshLayout prlRefresh;

  @NonNull
  public final RecyclerView rvEsport;

  private FragmentEsportPageBinding(@NonNull FrameLayout rootView, @NonNull LoadingView lvLoading,
      @NonNull PullRefreshLayout prlRefresh, @NonNull RecyclerView rvEsport) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.prlRefresh = prlRefresh;
    this.rvEsport = rvEsport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsportPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater compute the root's layout params without adding it;
    // adding is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_esport_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsportPageBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Leaving this block early means some lookup returned null; a normal finish returns from
    // inside it, so the throw below never runs on success.
    missingId: {
      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(R.id.lv_loading);
      if (lvLoading == null) {
        break missingId;
      }

      // If lv_loading was found but prl_refresh was not, id equals R.id.prl_refresh when the break
      // happens, and that name appears in the message.
      id = R.id.prl_refresh;
      PullRefreshLayout prlRefresh = rootView.findViewById(R.id.prl_refresh);
      if (prlRefresh == null) {
        break missingId;
      }

      id = R.id.rv_esport;
      RecyclerView rvEsport = rootView.findViewById(R.id.rv_esport);
      if (rvEsport == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout, even though all three
      // children were found.
      return new FragmentEsportPageBinding((FrameLayout) rootView, lvLoading, prlRefresh,
          rvEsport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
