/*
 * Gives the media import screen typed access to its views. inflate builds the tree from
 * activity_media_import and forwards the root to bind, which looks up eight required views, a
 * Button, a FrameLayout, two RecyclerViews and four TextViews, and stores them in final fields
 * under a LinearLayout root. A missing ID stops bind with a NullPointerException naming it, so a
 * returned instance has every field set.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityMediaImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final FrameLayout galleryContainer;

  @NonNull
  public final RecyclerView galleryMedia;

  @NonNull
  public final TextView galleryTitle;

  @NonNull
  public final RecyclerView rvSelectedVideo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvDurationValue;

  /**
   * Private, so instances come only from bind after every argument was found; argument order must
   * match the call in bind.
   */
  private ActivityMediaImportBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
      @NonNull FrameLayout galleryContainer, @NonNull RecyclerView galleryMedia,
      @NonNull TextView galleryTitle, @NonNull RecyclerView rvSelectedVideo,
      @NonNull TextView tvCancel, @NonNull TextView tvDurationTitle,
      @NonNull TextView tvDurationValue) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.galleryContainer = galleryContainer;
    this.galleryMedia = galleryMedia;
    this.galleryTitle = galleryTitle;
    this.rvSelectedVideo = rvSelectedVideo;
    this.tvCancel = tvCancel;
    this.tvDurationTitle = tvDurationTitle;
    this.tvDurationValue = tvDurationValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, nothing attached, no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated LinearLayout as the return value rather than parent, so bind
    // searches the right tree; attaching, if asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_media_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaImportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is set first each time, so a break carries the first
    // missing ID out of the block. Example: without gallery_title, three lookups pass, id is
    // R.id.gallery_title, and the last four are skipped.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.gallery_container;
      FrameLayout galleryContainer = rootView.findViewById(id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = R.id.gallery_media;
      RecyclerView galleryMedia = rootView.findViewById(id);
      if (galleryMedia == null) {
        break missingId;
      }

      id = R.id.gallery_title;
      TextView galleryTitle = rootView.findViewById(id);
      if (galleryTitle == null) {
        break missingId;
      }

      id = R.id.rv_selected_video;
      RecyclerView rvSelectedVideo = rootView.findViewById(id);
      if (rvSelectedVideo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_duration_title;
      TextView tvDurationTitle = rootView.findViewById(id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration_value;
      TextView tvDurationValue = rootView.findViewById(id);
      if (tvDurationValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException
      // here.
      return new ActivityMediaImportBinding((LinearLayout) rootView, btnNextStep, galleryContainer,
          galleryMedia, galleryTitle, rvSelectedVideo, tvCancel, tvDurationTitle, tvDurationValue);
    }
    // Maps the int ID back to its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
