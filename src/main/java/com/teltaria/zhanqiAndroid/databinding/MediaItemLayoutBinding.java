/*
 * Gives typed access to media_item_layout, whose RelativeLayout root must contain a TextView under
 * gallery_item_duration and a FrescoImage under gallery_item_view; inflate and bind throw rather
 * than return a binding without both.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class MediaItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView galleryItemDuration;

  @NonNull
  public final FrescoImage galleryItemView;

  private MediaItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView galleryItemDuration, @NonNull FrescoImage galleryItemView) {
    this.rootView = rootView;
    this.galleryItemDuration = galleryItemDuration;
    this.galleryItemView = galleryItemView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; the root is attached by addView
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.media_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups in order: if gallery_item_duration is missing, gallery_item_view is never
    // searched and the message names the duration ID.
    missingId: {
      id = R.id.gallery_item_duration;
      TextView galleryItemDuration = rootView.findViewById(id);
      if (galleryItemDuration == null) {
        break missingId;
      }

      id = R.id.gallery_item_view;
      FrescoImage galleryItemView = rootView.findViewById(id);
      if (galleryItemView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other.
      return new MediaItemLayoutBinding((RelativeLayout) rootView, galleryItemDuration,
          galleryItemView);
    }
    // The stored ID is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
