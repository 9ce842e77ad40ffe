/*
 * Binds the fragment_image_viewer layout: a FrameLayout root holding three TextViews and a
 * ViewPager. Either inflate overload inflates the layout and passes its root to bind. bind
 * resolves the four views in the order iv_down_load, tv_page, tv_total_page, vp_image and
 * constructs the binding only when all are present. The object keeps no other state, so calling
 * bind again on the same root yields a binding to the same views.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class FragmentImageViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ivDownLoad;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTotalPage;

  @NonNull
  public final ViewPager vpImage;

  private FragmentImageViewerBinding(@NonNull FrameLayout rootView, @NonNull TextView ivDownLoad,
      @NonNull TextView tvPage, @NonNull TextView tvTotalPage, @NonNull ViewPager vpImage) {
    this.rootView = rootView;
    this.ivDownLoad = ivDownLoad;
    this.tvPage = tvPage;
    this.tvTotalPage = tvTotalPage;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so on failure the error path reads the ID that was
    // not found. With tv_page missing, for example, the message names tv_page, and tv_total_page
    // and vp_image are never searched.
    missingId: {
      id = R.id.iv_down_load;
      TextView ivDownLoad = rootView.findViewById(id);
      if (ivDownLoad == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_total_page;
      TextView tvTotalPage = rootView.findViewById(id);
      if (tvTotalPage == null) {
        break missingId;
      }

      id = R.id.vp_image;
      ViewPager vpImage = rootView.findViewById(id);
      if (vpImage == null) {
        break missingId;
      }

      return new FragmentImageViewerBinding((FrameLayout) rootView, ivDownLoad, tvPage,
          tvTotalPage, vpImage);
    }
    // Resolved only on the failure path, so successful binds never touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
