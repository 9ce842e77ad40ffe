/*
 * Binds the item_report_image layout, a FrameLayout root, to three children: a ZQCardView
 * container, a FrescoImage and a delete ImageView. inflate creates the views and calls bind, which
 * looks up the children in that order. The first one missing causes a NullPointerException naming
 * its ID; otherwise the private constructor fixes all four references in final fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

public final class ItemReportImageBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZQCardView coverContainer;

  @NonNull
  public final FrescoImage fiImage;

  @NonNull
  public final ImageView ivDelete;

  private ItemReportImageBinding(@NonNull FrameLayout rootView,
      @NonNull ZQCardView coverContainer, @NonNull FrescoImage fiImage,
      @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.coverContainer = coverContainer;
    this.fiImage = fiImage;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_report_image, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportImageBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a break reports the right view, e.g. iv_delete when the
    // first two were found.
    int id;
    missingId: {
      id = R.id.cover_container;
      ZQCardView coverContainer = rootView.findViewById(id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.fi_image;
      FrescoImage fiImage = rootView.findViewById(id);
      if (fiImage == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemReportImageBinding((FrameLayout) rootView, coverContainer, fiImage, ivDelete);
    }
    // Only reached via a break; builds the exception text from the missing ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
