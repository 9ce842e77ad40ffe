/*
 * Binds the second_category_item_layout, whose root must be a FrameLayout holding one required
 * TextView under tv_level_second_category_name. inflate creates the root and calls bind. bind
 * either returns a binding holding both views or throws a NullPointerException naming the missing
 * id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class SecondCategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLevelSecondCategoryName;

  private SecondCategoryItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvLevelSecondCategoryName) {
    this.rootView = rootView;
    this.tvLevelSecondCategoryName = tvLevelSecondCategoryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the FrameLayout itself, which bind casts.
    // Attaching happens separately and only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.second_category_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondCategoryItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_level_second_category_name;
      TextView tvLevelSecondCategoryName = rootView.findViewById(id);
      if (tvLevelSecondCategoryName == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's top view is not a FrameLayout.
      return new SecondCategoryItemLayoutBinding((FrameLayout) rootView, tvLevelSecondCategoryName);
    }
    // Reached only when the single lookup fails, so id here is always
    // tv_level_second_category_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
