/*
 * Binds the amazing_fragment_head layout, a LinearLayout holding an AmazingGridview and an
 * AmazingHotRecommendView. bind looks both up by id and fails with a NullPointerException naming
 * the first absent one, so callers get either a complete binding or an exception.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.CustomView.AmazingHotRecommendView;
import com.teltaria.zhanqiAndroid.R;

public final class AmazingFragmentHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmazingGridview amazingHotAnchorGridview;

  @NonNull
  public final AmazingHotRecommendView viewAmazingHotRecommend;

  private AmazingFragmentHeadBinding(@NonNull LinearLayout rootView,
      @NonNull AmazingGridview amazingHotAnchorGridview,
      @NonNull AmazingHotRecommendView viewAmazingHotRecommend) {
    this.rootView = rootView;
    this.amazingHotAnchorGridview = amazingHotAnchorGridview;
    this.viewAmazingHotRecommend = viewAmazingHotRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmazingFragmentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmazingFragmentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind receives the layout root itself; attaching to the
    // parent is a separate step.
    View root = inflater.inflate(R.layout.amazing_fragment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmazingFragmentHeadBinding bind(@NonNull View rootView) {
    int id;
    // Both views are searched in the root and its descendants. The grid is checked first, so it is
    // the one reported when both are missing.
    missingId: {
      id = R.id.amazing_hot_anchor_gridview;
      AmazingGridview amazingHotAnchorGridview = rootView.findViewById(id);
      if (amazingHotAnchorGridview == null) {
        break missingId;
      }

      id = R.id.view_amazing_hot_recommend;
      AmazingHotRecommendView viewAmazingHotRecommend = rootView.findViewById(id);
      if (viewAmazingHotRecommend == null) {
        break missingId;
      }

      // The cast to LinearLayout requires that to be the layout's top-level type.
      return new AmazingFragmentHeadBinding((LinearLayout) rootView, amazingHotAnchorGridview,
          viewAmazingHotRecommend);
    }
    // getResourceName yields the full resource name for the stored id, which goes into the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
