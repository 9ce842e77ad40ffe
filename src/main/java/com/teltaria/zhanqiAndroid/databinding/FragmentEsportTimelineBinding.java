/*
 * Binds the fragment_esport_timeline layout, rooted in a FrameLayout, to a LoadingView, a
 * PullRefreshLayout and a timeline RecyclerView. Both inflate overloads end in bind, which is also
 * usable on a tree inflated elsewhere. bind fails fast with a named NullPointerException if any
 * required id is absent, so an instance never exists with a null field.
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

public final class FragmentEsportTimelineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PullRefreshLayout prlRefresh;

  @NonNull
  public final RecyclerView rcvTimeline;

  /**
   * Private, so instances come only from bind after every view has been confirmed present.
   */
  private FragmentEsportTimelineBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull PullRefreshLayout prlRefresh,
      @NonNull RecyclerView rcvTimeline) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.prlRefresh = prlRefresh;
    this.rcvTimeline = rcvTimeline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsportTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsportTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater never attaches the root itself; attachment
    // depends solely on attachToParent below.
    View root = inflater.inflate(R.layout.fragment_esport_timeline, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so callers must
    // pass a real container when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsportTimelineBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    missingId: {
      // Lookup order decides the reported id: with loading_view and rcv_timeline both missing,
      // only loading_view is named.
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.prl_refresh;
      PullRefreshLayout prlRefresh = rootView.findViewById(R.id.prl_refresh);
      if (prlRefresh == null) {
        break missingId;
      }

      id = R.id.rcv_timeline;
      RecyclerView rcvTimeline = rootView.findViewById(R.id.rcv_timeline);
      if (rcvTimeline == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout and otherwise throws
      // ClassCastException.
      return new FragmentEsportTimelineBinding((FrameLayout) rootView, loadingView, prlRefresh,
          rcvTimeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
