/*
 * Binds the recommend_head_item layout, rooted at a LinearLayout, and exposes its one
 * MeipaiGridItemView child. Both inflate overloads end in bind, which finds the child by ID. The
 * constructor is private, so bind is the only way to get an instance, and a missing child surfaces
 * as a NullPointerException rather than a null field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.MeipaiGridItemView;
import com.teltaria.zhanqiAndroid.R;

public final class RecommendHeadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeipaiGridItemView recommendHeadItemView;

  private RecommendHeadItemBinding(@NonNull LinearLayout rootView,
      @NonNull MeipaiGridItemView recommendHeadItemView) {
    this.rootView = rootView;
    this.recommendHeadItemView = recommendHeadItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendHeadItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recommend_head_item_view;
      // findViewById searches the root and all of its descendants, so the child may sit at any
      // depth in the layout.
      MeipaiGridItemView recommendHeadItemView = rootView.findViewById(id);
      if (recommendHeadItemView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Binding a view of another type
      // throws a ClassCastException here, after the child lookup has already succeeded.
      return new RecommendHeadItemBinding((LinearLayout) rootView, recommendHeadItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
