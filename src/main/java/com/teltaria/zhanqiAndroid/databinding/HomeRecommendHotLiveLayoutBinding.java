/*
 * Binds the recommended hot live block: a LinearLayout root with a HomeRoomGridView and an
 * ImageView. inflate builds the tree and calls bind, which finds both children by id. bind throws
 * a NullPointerException naming the first one missing, so a returned binding always holds both
 * views.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.R;

public final class HomeRecommendHotLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the id R.id.home_hot_live_list with the grid in HomeHotLiveLayoutBinding; lookups stay
   * within the root handed to bind, so which grid is found depends on that root.
   */
  @NonNull
  public final HomeRoomGridView homeHotLiveList;

  @NonNull
  public final ImageView homeLiveMore;

  private HomeRecommendHotLiveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HomeRoomGridView homeHotLiveList, @NonNull ImageView homeLiveMore) {
    this.rootView = rootView;
    this.homeHotLiveList = homeHotLiveList;
    this.homeLiveMore = homeLiveMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecommendHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommendHotLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attach so that it returns the new LinearLayout; parent, if
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.home_recommend_hot_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommendHotLiveLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.home_hot_live_list;
      HomeRoomGridView homeHotLiveList = rootView.findViewById(R.id.home_hot_live_list);
      if (homeHotLiveList == null) {
        break missingId;
      }

      id = R.id.home_live_more;
      ImageView homeLiveMore = rootView.findViewById(R.id.home_live_more);
      if (homeLiveMore == null) {
        break missingId;
      }

      return new HomeRecommendHotLiveLayoutBinding((LinearLayout) rootView, homeHotLiveList,
          homeLiveMore);
    }
    // Only a failed lookup reaches here; for a missing more button, id is R.id.home_live_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
