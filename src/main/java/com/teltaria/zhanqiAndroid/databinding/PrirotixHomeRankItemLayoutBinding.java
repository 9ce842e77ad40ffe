/*
 * Binds R.layout.prirotix_home_rank_item_layout. Either inflate overload hands the root to bind,
 * which finds live_rank and casts the root to RelativeLayout. It then builds an instance holding
 * both views, or throws a NullPointerException naming live_rank.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for R.layout.prirotix_home_rank_item_layout, whose only required child is live_rank.
 */
public final class PrirotixHomeRankItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView liveRank;

  private PrirotixHomeRankItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView liveRank) {
    this.rootView = rootView;
    this.liveRank = liveRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixHomeRankItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixHomeRankItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides LayoutParams and the adding is done
    // below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.prirotix_home_rank_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrirotixHomeRankItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.live_rank;
      ImageView liveRank = rootView.findViewById(id);
      if (liveRank == null) {
        break missingId;
      }

      // Reached only when live_rank exists. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new PrirotixHomeRankItemLayoutBinding((RelativeLayout) rootView, liveRank);
    }
    // With a single lookup, id can only be R.id.live_rank at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
