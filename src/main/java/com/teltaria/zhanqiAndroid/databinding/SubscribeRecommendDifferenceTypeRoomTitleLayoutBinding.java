/*
 * Wraps a LinearLayout root that exposes no child views, so bind does no id lookups. inflate
 * builds the tree from its layout resource and hands the root to bind.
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

import java.util.Objects;

public final class SubscribeRecommendDifferenceTypeRoomTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubscribeRecommendDifferenceTypeRoomTitleLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeRecommendDifferenceTypeRoomTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeRecommendDifferenceTypeRoomTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscribe_recommend_difference_type_room_title_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The inflater was told not to attach, so the returned view
      // stays the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeRecommendDifferenceTypeRoomTitleLayoutBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message "rootView" before the cast
    // below is tried.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is some other view type.
    return new SubscribeRecommendDifferenceTypeRoomTitleLayoutBinding((LinearLayout) rootView);
  }
}
