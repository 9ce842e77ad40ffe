/*
 * Gives typed access to the views of the video_header layout: three RelativeLayout blocks, each
 * with a number TextView and a title TextView. The inflate methods build the tree from
 * R.layout.video_header and pass its root to bind. Bind looks up all nine ids under that root,
 * then hands them to the private constructor. After that the object only hands out the same final
 * references, with getRoot returning the outer LinearLayout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class VideoHeaderBinding implements ViewBinding {
  /**
   * The view handed to bind, typed as the LinearLayout that getRoot returns; every public field is
   * found under it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlFailed;

  @NonNull
  public final RelativeLayout rlReview;

  @NonNull
  public final RelativeLayout rlUploading;

  @NonNull
  public final TextView tvNumberFailed;

  @NonNull
  public final TextView tvNumberReview;

  @NonNull
  public final TextView tvNumberUploading;

  @NonNull
  public final TextView tvTitleFailed;

  @NonNull
  public final TextView tvTitleReview;

  @NonNull
  public final TextView tvTitleUploading;

  /**
   * Only bind calls this, and only after all nine lookups came back non-null, so each field is set
   * once here and is never null.
   */
  private VideoHeaderBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlFailed,
      @NonNull RelativeLayout rlReview, @NonNull RelativeLayout rlUploading,
      @NonNull TextView tvNumberFailed, @NonNull TextView tvNumberReview,
      @NonNull TextView tvNumberUploading, @NonNull TextView tvTitleFailed,
      @NonNull TextView tvTitleReview, @NonNull TextView tvTitleUploading) {
    this.rootView = rootView;
    this.rlFailed = rlFailed;
    this.rlReview = rlReview;
    this.rlUploading = rlUploading;
    this.tvNumberFailed = tvNumberFailed;
    this.tvNumberReview = tvNumberReview;
    this.tvNumberUploading = tvNumberUploading;
    this.tvTitleFailed = tvTitleFailed;
    this.tvTitleReview = tvTitleReview;
    this.tvTitleUploading = tvTitleUploading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent but with attachToRoot false, so parent only supplies
   * LayoutParams for the root. When attachToParent is true the root is then added with addView, so
   * a null parent in that case fails at addView.
   */
  @NonNull
  public static VideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so at any break id names exactly the view that
    // failed. For example, if rl_review and tv_title_failed are both absent, the checks stop at
    // rl_review and only that id is reported.
    missingId: {
      id = R.id.rl_failed;
      RelativeLayout rlFailed = rootView.findViewById(id);
      if (rlFailed == null) {
        break missingId;
      }

      id = R.id.rl_review;
      RelativeLayout rlReview = rootView.findViewById(id);
      if (rlReview == null) {
        break missingId;
      }

      id = R.id.rl_uploading;
      RelativeLayout rlUploading = rootView.findViewById(id);
      if (rlUploading == null) {
        break missingId;
      }

      id = R.id.tv_number_failed;
      TextView tvNumberFailed = rootView.findViewById(id);
      if (tvNumberFailed == null) {
        break missingId;
      }

      id = R.id.tv_number_review;
      TextView tvNumberReview = rootView.findViewById(id);
      if (tvNumberReview == null) {
        break missingId;
      }

      id = R.id.tv_number_uploading;
      TextView tvNumberUploading = rootView.findViewById(id);
      if (tvNumberUploading == null) {
        break missingId;
      }

      id = R.id.tv_title_failed;
      TextView tvTitleFailed = rootView.findViewById(id);
      if (tvTitleFailed == null) {
        break missingId;
      }

      id = R.id.tv_title_review;
      TextView tvTitleReview = rootView.findViewById(id);
      if (tvTitleReview == null) {
        break missingId;
      }

      id = R.id.tv_title_uploading;
      TextView tvTitleUploading = rootView.findViewById(id);
      if (tvTitleUploading == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout; any other root throws
      // ClassCastException here, even though every lookup succeeded.
      return new VideoHeaderBinding((LinearLayout) rootView, rlFailed, rlReview, rlUploading,
          tvNumberFailed, tvNumberReview, tvNumberUploading, tvTitleFailed, tvTitleReview,
          tvTitleUploading);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form, such as a name ending in id/rl_review, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
