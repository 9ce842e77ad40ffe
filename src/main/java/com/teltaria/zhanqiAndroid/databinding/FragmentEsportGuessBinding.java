/*
 * Binds the fragment_esport_guess layout, whose root must be a FrameLayout, to typed references
 * for its pull-to-refresh container and its RecyclerView. The inflate overloads create the tree
 * and delegate to bind, which checks both ids before constructing, so an instance never holds a
 * null view.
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

import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentEsportGuessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullRefreshLayout prlRefresh;

  @NonNull
  public final RecyclerView rvEsportGuess;

  private FragmentEsportGuessBinding(@NonNull FrameLayout rootView,
      @NonNull PullRefreshLayout prlRefresh, @NonNull RecyclerView rvEsportGuess) {
    this.rootView = rootView;
    this.prlRefresh = prlRefresh;
    this.rvEsportGuess = rvEsportGuess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsportGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsportGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is added to the parent below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_esport_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsportGuessBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Lookups run prl_refresh first, then rv_esport; if both are missing, only prl_refresh appears
    // in the exception.
    missingId: {
      id = R.id.prl_refresh;
      PullRefreshLayout prlRefresh = rootView.findViewById(R.id.prl_refresh);
      if (prlRefresh == null) {
        break missingId;
      }

      id = R.id.rv_esport_guess;
      RecyclerView rvEsportGuess = rootView.findViewById(R.id.rv_esport_guess);
      if (rvEsportGuess == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException after both
      // lookups succeed.
      return new FragmentEsportGuessBinding((FrameLayout) rootView, prlRefresh, rvEsportGuess);
    }
    // id still holds the failing lookup, so its resource name identifies exactly which required
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
