/*
 * Builds a typed holder for a layout with two RecyclerViews, so callers skip manual id lookups.
 * inflate attaches the layout to a given parent and passes that parent to bind. bind finds both
 * lists by id and returns the holder, or throws naming the first id it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

public final class LayoutVideoCategoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvSubCategory;

  /**
   * Private, so bind is the only way to create an instance and every field is non-null once built.
   */
  private LayoutVideoCategoryBinding(@NonNull View rootView, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvSubCategory) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
    this.rvSubCategory = rvSubCategory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout is attached into parent, so parent becomes both the binding's root and bind's
    // search scope.
    inflater.inflate(R.layout.layout_video_category, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_category;
      RecyclerView rvCategory = rootView.findViewById(id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_sub_category;
      RecyclerView rvSubCategory = rootView.findViewById(id);
      if (rvSubCategory == null) {
        break missingId;
      }

      return new LayoutVideoCategoryBinding(rootView, rvCategory, rvSubCategory);
    }
    // id still holds the lookup that failed: with rv_category found and rv_sub_category absent, it
    // is R.id.rv_sub_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
