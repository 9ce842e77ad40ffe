/*
 * Binds the thumbnail item layout, a LinearLayout root holding one image view. inflate creates the
 * view and bind looks up the image once so callers can reuse the field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  private ThumbnailItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivThumbnail) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters. When attachToParent is true
   * the view is added by addView, so a null parent then throws NullPointerException.
   */
  @NonNull
  public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thumbnail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only iv_thumbnail is checked, so a failure message always names it. A root of any type other
   * than LinearLayout throws ClassCastException at the cast instead.
   */
  @NonNull
  public static ThumbnailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      return new ThumbnailItemBinding((LinearLayout) rootView, ivThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
