/*
 * Binds the activity_edit_video layout, with a FrameLayout root, to six typed views: a
 * GLSurfaceView preview, back and next images, a SeekBar and two text views. inflate inflates the
 * layout and defers to bind. bind fetches each child by id in turn and constructs the binding only
 * when all six are present; otherwise it throws with the missing id's name.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityEditVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GLSurfaceView editPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final SeekBar sbVideo;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Each argument is stored as is, with no check here, because bind has already done the null
   * checks.
   */
  private ActivityEditVideoBinding(@NonNull FrameLayout rootView,
      @NonNull GLSurfaceView editPreview, @NonNull ImageView ivBack, @NonNull ImageView ivNext,
      @NonNull SeekBar sbVideo, @NonNull TextView tvPlayTime, @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.editPreview = editPreview;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.sbVideo = sbVideo;
    this.tvPlayTime = tvPlayTime;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached tree, and the caller is responsible for attaching getRoot().
   */
  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root itself, and the cast in bind
    // depends on that.
    View root = inflater.inflate(R.layout.activity_edit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVideoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The preview is looked up first, so when it is missing the error names edit_preview even if
      // later ids are absent too.
      id = R.id.edit_preview;
      GLSurfaceView editPreview = rootView.findViewById(id);
      if (editPreview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.sb_video;
      SeekBar sbVideo = rootView.findViewById(id);
      if (sbVideo == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // Reached only after all six checks pass. The FrameLayout cast throws ClassCastException if
      // the layout root has another type.
      return new ActivityEditVideoBinding((FrameLayout) rootView, editPreview, ivBack, ivNext,
          sbVideo, tvPlayTime, tvVideoTime);
    }
    // getResourceName resolves the id that broke out of the block, so the message carries a name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
