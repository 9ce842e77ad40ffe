/*
 * Binds the recommend_activity layout, whose root must be a LinearLayout, to a single typed
 * reference to its pull-to-refresh list. inflate builds the tree and passes it to bind, which
 * looks the list up by ID and throws a NullPointerException with the resource name if it is
 * absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class RecommendActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView recommendList;

  private RecommendActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView recommendList) {
    this.rootView = rootView;
    this.recommendList = recommendList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build the root's layout params from, and
    // the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recommend_list;
      PullToRefreshListView recommendList = rootView.findViewById(id);
      if (recommendList == null) {
        break missingId;
      }

      return new RecommendActivityBinding((LinearLayout) rootView, recommendList);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
