/*
 * Gives typed access to the activity_select_cover layout: four ImageViews and a RecyclerView under
 * a RelativeLayout root. A caller either inflates the layout, which ends in bind, or calls bind
 * directly on a tree it already has. bind looks up the five ids in declaration order and builds
 * the binding only if all of them exist. If one is missing, it throws a NullPointerException
 * carrying that view's resource name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivitySelectCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCoverBig;

  @NonNull
  public final ImageView ivSelectRect;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final RecyclerView rvThumbnail;

  /**
   * Private constructor that stores the checked references. Every field is final and assigned
   * exactly once.
   */
  private ActivitySelectCoverBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCoverBig, @NonNull ImageView ivSelectRect, @NonNull ImageView ivSure,
      @NonNull RecyclerView rvThumbnail) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCoverBig = ivCoverBig;
    this.ivSelectRect = ivSelectRect;
    this.ivSure = ivSure;
    this.rvThumbnail = rvThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the top view of this layout
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_select_cover, parent, false);
    if (attachToParent) {
      // Attaching by hand here needs a non-null parent, or the call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks to the error path. Later ids are then never checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover_big;
      ImageView ivCoverBig = rootView.findViewById(id);
      if (ivCoverBig == null) {
        break missingId;
      }

      id = R.id.iv_select_rect;
      ImageView ivSelectRect = rootView.findViewById(id);
      if (ivSelectRect == null) {
        break missingId;
      }

      id = R.id.iv_sure;
      ImageView ivSure = rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.rv_thumbnail;
      RecyclerView rvThumbnail = rootView.findViewById(id);
      if (rvThumbnail == null) {
        break missingId;
      }

      // If the layout's root is not a RelativeLayout, this cast throws a ClassCastException
      // instead.
      return new ActivitySelectCoverBinding((RelativeLayout) rootView, ivBack, ivCoverBig,
          ivSelectRect, ivSure, rvThumbnail);
    }
    // id is left at the value of the failed lookup. For example, a missing rv_thumbnail is
    // reported even though the four image views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
