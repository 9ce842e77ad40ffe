/*
 * Wraps fragment_anchor_moments, a FrameLayout holding a back-to-top card, a loading view, a
 * RecyclerView and a PullRefreshLayout, giving callers typed access to each. inflate builds the
 * tree, and bind finds the four views by id in field order. It returns a binding only when all
 * four are present; otherwise it throws with the first missing id's resource name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentAnchorMomentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvBackToTop;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvAnchorMoments;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  /**
   * Private, so instances are created only by bind, which has already checked that each argument
   * is non-null.
   */
  private FragmentAnchorMomentsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvBackToTop, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rcvAnchorMoments, @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.cvBackToTop = cvBackToTop;
    this.loadingView = loadingView;
    this.rcvAnchorMoments = rcvAnchorMoments;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root rather than parent; the later
    // addView by hand requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_anchor_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorMomentsBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.cv_back_to_top;
      CardView cvBackToTop = rootView.findViewById(id);
      if (cvBackToTop == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_anchor_moments;
      RecyclerView rcvAnchorMoments = rootView.findViewById(id);
      if (rcvAnchorMoments == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Every lookup searches from rootView through its whole subtree, so finding refresh_layout
      // and rcv_anchor_moments does not depend on how they are nested, only on each id existing
      // somewhere under the root.
      PullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups pass; a root of another type throws
      // ClassCastException instead of the missing-id exception.
      return new FragmentAnchorMomentsBinding((FrameLayout) rootView, cvBackToTop, loadingView,
          rcvAnchorMoments, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
