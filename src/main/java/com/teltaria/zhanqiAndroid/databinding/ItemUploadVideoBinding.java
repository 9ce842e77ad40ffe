/*
 * Wraps the item_upload_video layout so callers reach its cover image, option icon, upload
 * progress bar and four text views through typed final fields instead of repeated lookups. Callers
 * start with one of the two inflate overloads, or with bind on a view that is already inflated.
 * Both inflate paths end in bind, which resolves every child by id and only then runs the private
 * constructor. A binding is therefore never built with a null field, and getRoot returns the same
 * view that was passed to bind.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemUploadVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiVideoCoverImage;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ProgressBar pbUpload;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUploadPercentage;

  @NonNull
  public final TextView tvUploadStatus;

  private ItemUploadVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiVideoCoverImage, @NonNull ImageView ivOption,
      @NonNull ProgressBar pbUpload, @NonNull TextView tvDuration, @NonNull TextView tvTitle,
      @NonNull TextView tvUploadPercentage, @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.fiVideoCoverImage = fiVideoCoverImage;
    this.ivOption = ivOption;
    this.pbUpload = pbUpload;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvUploadPercentage = tvUploadPercentage;
    this.tvUploadStatus = tvUploadStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, and the new
    // view stays detached for the caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated from it. Attaching is
    // always false here and done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several views are absent only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.fi_video_cover_image;
      FrescoImage fiVideoCoverImage = rootView.findViewById(id);
      if (fiVideoCoverImage == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.pb_upload;
      ProgressBar pbUpload = rootView.findViewById(id);
      if (pbUpload == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_percentage;
      TextView tvUploadPercentage = rootView.findViewById(id);
      if (tvUploadPercentage == null) {
        break missingId;
      }

      id = R.id.tv_upload_status;
      TextView tvUploadStatus = rootView.findViewById(id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      // Every found view has been checked non-null at this point. The cast needs the layout root
      // to be a RelativeLayout; any other root fails with ClassCastException rather than the
      // missing-view error.
      return new ItemUploadVideoBinding((RelativeLayout) rootView, fiVideoCoverImage, ivOption,
          pbUpload, tvDuration, tvTitle, tvUploadPercentage, tvUploadStatus);
    }
    // Reached only by a break, when id holds the last id assigned, which is the one whose lookup
    // failed. getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
