/*
 * Binds the four required children of the video_category_item layout, under a LinearLayout root,
 * to final fields. inflate creates the layout and hands its root to bind. bind looks up each child
 * by ID in field order, then either builds the binding or throws with the resource name of the
 * first child it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * The constructor is private, so bind is the only way in, and it runs every null check before
 * construction.
 */
public final class VideoCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final RelativeLayout rlLevelSecondCategory;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvLevelOneCategoryName;

  private VideoCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectState, @NonNull RelativeLayout rlLevelSecondCategory,
      @NonNull TextView tvCategoryName, @NonNull TextView tvLevelOneCategoryName) {
    this.rootView = rootView;
    this.ivSelectState = ivSelectState;
    this.rlLevelSecondCategory = rlLevelSecondCategory;
    this.tvCategoryName = tvCategoryName;
    this.tvLevelOneCategoryName = tvLevelOneCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params, but it is never the view passed on.
    // That keeps bind working on this layout's root.
    View root = inflater.inflate(R.layout.video_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first null lookup, so at most one missing view is ever reported, even if several
   * are absent.
   */
  @NonNull
  public static VideoCategoryItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.iv_select_state;
      ImageView ivSelectState = rootView.findViewById(id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.rl_level_second_category;
      RelativeLayout rlLevelSecondCategory = rootView.findViewById(id);
      if (rlLevelSecondCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_level_one_category_name;
      TextView tvLevelOneCategoryName = rootView.findViewById(id);
      if (tvLevelOneCategoryName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new VideoCategoryItemBinding((LinearLayout) rootView, ivSelectState,
          rlLevelSecondCategory, tvCategoryName, tvLevelOneCategoryName);
    }
    // For example, if tv_category_name is missing, the message names tv_category_name, and
    // tv_level_one_category_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
