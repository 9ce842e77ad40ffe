/*
 * Gives typed access to two MeipaiGridItemView children of the meipai_grid_view_item_layout
 * resource, held under a LinearLayout root. inflate builds the tree and passes it to bind, which
 * finds both children by id and either returns a binding with both fields set or throws naming the
 * absent id.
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

public final class MeipaiGridViewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeipaiGridItemView meipaiGridItem1View;

  @NonNull
  public final MeipaiGridItemView meipaiGridItem2View;

  private MeipaiGridViewItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MeipaiGridItemView meipaiGridItem1View,
      @NonNull MeipaiGridItemView meipaiGridItem2View) {
    this.rootView = rootView;
    this.meipaiGridItem1View = meipaiGridItem1View;
    this.meipaiGridItem2View = meipaiGridItem2View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeipaiGridViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeipaiGridViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meipai_grid_view_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeipaiGridViewItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // item1 is checked before item2, so if both are absent the exception names
      // meipai_grid_item1_view.
      id = R.id.meipai_grid_item1_view;
      MeipaiGridItemView meipaiGridItem1View = rootView.findViewById(id);
      if (meipaiGridItem1View == null) {
        break missingId;
      }

      id = R.id.meipai_grid_item2_view;
      MeipaiGridItemView meipaiGridItem2View = rootView.findViewById(id);
      if (meipaiGridItem2View == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast then requires the root to be a
      // LinearLayout.
      return new MeipaiGridViewItemLayoutBinding((LinearLayout) rootView, meipaiGridItem1View,
          meipaiGridItem2View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
