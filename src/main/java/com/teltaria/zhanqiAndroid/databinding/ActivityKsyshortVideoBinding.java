/*
 * Binds the view tree of activity_ksyshort_video: a camera preview surface, a camera hint view,
 * record start and animation images, a record progress view, an upload label, and an embedded
 * title bar. The inflate overloads inflate the layout and call bind. bind resolves each required
 * view in order, and for the title bar it builds a nested RecordTitleBarBinding from the view
 * found under the actionbar ID. Any lookup that fails makes bind throw, so every field of a
 * returned instance is set.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.CameraHintView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ksy.recordclip.RecordProgressView;

/**
 * 和布局文件 activity_ksyshort_video.xml 对应的 KsyshortVideo
 *
 */
public final class ActivityKsyshortVideoBinding implements ViewBinding {
  /**
   * Root of the layout, exposed via getRoot. bind casts the given view to RelativeLayout to fill
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding for the included title bar rather than a plain view. Its own views are reached
   * through this object.
   */
  @NonNull
  public final RecordTitleBarBinding actionbar;

  @NonNull
  public final CameraHintView cameraHint;

  @NonNull
  public final GLSurfaceView cameraPreview;

  @NonNull
  public final ImageView ivRecordAnimator;

  @NonNull
  public final ImageView ivStartRecord;

  @NonNull
  public final RecordProgressView recordProgress;

  @NonNull
  public final TextView tvUploadVideo;

  private ActivityKsyshortVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecordTitleBarBinding actionbar, @NonNull CameraHintView cameraHint,
      @NonNull GLSurfaceView cameraPreview, @NonNull ImageView ivRecordAnimator,
      @NonNull ImageView ivStartRecord, @NonNull RecordProgressView recordProgress,
      @NonNull TextView tvUploadVideo) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.cameraHint = cameraHint;
    this.cameraPreview = cameraPreview;
    this.ivRecordAnimator = ivRecordAnimator;
    this.ivStartRecord = ivStartRecord;
    this.recordProgress = recordProgress;
    this.tvUploadVideo = tvUploadVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKsyshortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout parameters and no attaching. The caller must
    // add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKsyshortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters only. When attachToParent is true, the
    // root is added below.
    View root = inflater.inflate(R.layout.activity_ksyshort_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKsyshortVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves it naming the first missing view. For
    // example, with actionbar, camera_hint and camera_preview found but iv_record_animator absent,
    // id holds R.id.iv_record_animator.
    missingId: {
      id = R.id.actionbar;
      // Looked up as a plain View because it is the root of the included title bar layout, not a
      // widget of a known type.
      View actionbar = rootView.findViewById(R.id.actionbar);
      if (actionbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // out of this bind before later views are checked.
      RecordTitleBarBinding binding_actionbar = RecordTitleBarBinding.bind(actionbar);

      id = R.id.camera_hint;
      CameraHintView cameraHint = rootView.findViewById(R.id.camera_hint);
      if (cameraHint == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      GLSurfaceView cameraPreview = rootView.findViewById(R.id.camera_preview);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.iv_record_animator;
      ImageView ivRecordAnimator = rootView.findViewById(R.id.iv_record_animator);
      if (ivRecordAnimator == null) {
        break missingId;
      }

      id = R.id.iv_start_record;
      ImageView ivStartRecord = rootView.findViewById(R.id.iv_start_record);
      if (ivStartRecord == null) {
        break missingId;
      }

      id = R.id.record_progress;
      RecordProgressView recordProgress = rootView.findViewById(R.id.record_progress);
      if (recordProgress == null) {
        break missingId;
      }

      id = R.id.tv_upload_video;
      TextView tvUploadVideo = rootView.findViewById(R.id.tv_upload_video);
      if (tvUploadVideo == null) {
        break missingId;
      }

      return new ActivityKsyshortVideoBinding((RelativeLayout) rootView, binding_actionbar,
          cameraHint, cameraPreview, ivRecordAnimator, ivStartRecord, recordProgress,
          tvUploadVideo);
    }
    // Reached only after a break. It reports the view whose ID was stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
