/*
 * Gives typed access to the two child views of the zq_feedback_image_item resource, whose root
 * must be a RelativeLayout. inflate builds that tree and forwards it to bind, which resolves both
 * views by id and throws, naming the id, if either is missing.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ZqFeedbackImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage zqFeedbackImage;

  @NonNull
  public final ImageView zqFeedbackImgRemove;

  private ZqFeedbackImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage zqFeedbackImage, @NonNull ImageView zqFeedbackImgRemove) {
    this.rootView = rootView;
    this.zqFeedbackImage = zqFeedbackImage;
    this.zqFeedbackImgRemove = zqFeedbackImgRemove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqFeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqFeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.zq_feedback_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqFeedbackImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // If zq_feedback_image is absent, the second lookup is skipped and id names zq_feedback_image
    // in the exception.
    missingId: {
      id = R.id.zq_feedback_image;
      FrescoImage zqFeedbackImage = rootView.findViewById(id);
      if (zqFeedbackImage == null) {
        break missingId;
      }

      id = R.id.zq_feedback_img_remove;
      ImageView zqFeedbackImgRemove = rootView.findViewById(id);
      if (zqFeedbackImgRemove == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ZqFeedbackImageItemBinding((RelativeLayout) rootView, zqFeedbackImage,
          zqFeedbackImgRemove);
    }
    // Reached only through a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
