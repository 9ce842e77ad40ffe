/*
 * Binds the recommend_live_item layout, rooted at a LinearLayout, to its single RoomListItemView
 * child. The inflate path and a direct bind call both end in the same lookup, and a failure to
 * find the child stops construction with a NullPointerException naming the ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;

public final class RecommendLiveItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoomListItemView recommendLiveListItem;

  private RecommendLiveItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoomListItemView recommendLiveListItem) {
    this.rootView = rootView;
    this.recommendLiveListItem = recommendLiveListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the caller must add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendLiveItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recommend_live_list_item;
      RoomListItemView recommendLiveListItem = rootView.findViewById(id);
      if (recommendLiveListItem == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded, so the field is never null.
      return new RecommendLiveItemBinding((LinearLayout) rootView, recommendLiveListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
