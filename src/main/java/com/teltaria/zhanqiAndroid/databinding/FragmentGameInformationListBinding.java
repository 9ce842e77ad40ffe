/*
 * Wraps the game information list layout. inflate builds the tree from
 * R.layout.fragment_game_information_list, and bind finds the back-to-top card, the
 * pull-to-refresh list and the loading view inside the FrameLayout root. An instance exists only
 * after all three lookups succeed, so its fields are never null.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;

public final class FragmentGameInformationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvBackToTop;

  @NonNull
  public final PullToRefreshRecyclerView gameinfoList;

  @NonNull
  public final LoadingView gameinfoListLoadingView;

  private FragmentGameInformationListBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvBackToTop, @NonNull PullToRefreshRecyclerView gameinfoList,
      @NonNull LoadingView gameinfoListLoadingView) {
    this.rootView = rootView;
    this.cvBackToTop = cvBackToTop;
    this.gameinfoList = gameinfoList;
    this.gameinfoListLoadingView = gameinfoListLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameInformationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameInformationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so the parent only supplies layout params. If attachToParent
    // is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_game_information_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameInformationListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // Lookups run in field order, so when several IDs are absent the message names only the first;
    // cv_back_to_top is reported before gameinfo_list.
    missingId: {
      id = R.id.cv_back_to_top;
      CardView cvBackToTop = rootView.findViewById(id);
      if (cvBackToTop == null) {
        break missingId;
      }

      id = R.id.gameinfo_list;
      // The assignment casts the found view to PullToRefreshRecyclerView, so a different view
      // class under this ID throws ClassCastException.
      PullToRefreshRecyclerView gameinfoList = rootView.findViewById(id);
      if (gameinfoList == null) {
        break missingId;
      }

      id = R.id.gameinfo_list_loading_view;
      LoadingView gameinfoListLoadingView = rootView.findViewById(id);
      if (gameinfoListLoadingView == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so a layout whose root has another type fails
      // here.
      return new FragmentGameInformationListBinding((FrameLayout) rootView, cvBackToTop,
          gameinfoList, gameinfoListLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
