/*
 * Binds the video player layout: twenty-one named children under a RelativeLayout root. They
 * include a PLVideoView, image and text controls, a ProgressBar and a SeekBar, a FrescoImage, and
 * three ViewStubs. inflate loads R.layout.zq_video_player_view and delegates to bind. bind looks
 * up every child by id in the same order as the fields and constructor parameters, and builds the
 * binding only when all twenty-one are found. Otherwise it throws NullPointerException naming the
 * first id that failed. The fields are final, so the binding keeps those exact objects.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.pili.pldroid.player.widget.PLVideoView;

public final class ZqVideoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView zqFreeflowLogo;

  @NonNull
  public final LinearLayout zqVideoPreviewFrame;

  /**
   * FrescoImage is a widget from com.teltaria.framework. The lookup casts to it, so the view with
   * this id must be that class or a subclass.
   */
  @NonNull
  public final FrescoImage zqVideoPreviewImage;

  @NonNull
  public final TextView zqVideoPreviewTime;

  /**
   * The ProgressBar and zqVideoviewProgressSeekbar have different ids, so they are two separate
   * views that must be updated independently.
   */
  @NonNull
  public final ProgressBar zqVideoProgress;

  @NonNull
  public final LinearLayout zqVideoviewBottomBar;

  @NonNull
  public final ImageView zqVideoviewFullScreenView;

  @NonNull
  public final ImageView zqVideoviewPlayButton;

  /**
   * The binding only holds this PLVideoView reference; nothing here starts, configures or releases
   * playback.
   */
  @NonNull
  public final PLVideoView zqVideoviewPlayerYf;

  @NonNull
  public final SeekBar zqVideoviewProgressSeekbar;

  @NonNull
  public final TextView zqVideoviewTimeCurrent;

  @NonNull
  public final TextView zqVideoviewTimeTotal;

  @NonNull
  public final TextView zqVideoviewTitleTextView;

  @NonNull
  public final ImageView zqmBackViewImage;

  /**
   * This field, zqmFreeFlowView and zqmLockLayout hold the ViewStubs themselves, not their
   * content. ViewStub.inflate() returns the inflated view and replaces the stub in the tree, so
   * keep that returned view to reach the content.
   */
  @NonNull
  public final ViewStub zqmErrorLayout;

  @NonNull
  public final ViewStub zqmFreeFlowView;

  @NonNull
  public final LinearLayout zqmLoadingLinearLayout;

  @NonNull
  public final TextView zqmLoadingName;

  /**
   * Although named like a progress indicator, this is an ImageView, so it has no progress value to
   * set through this type.
   */
  @NonNull
  public final ImageView zqmLoadingProgress;

  @NonNull
  public final ViewStub zqmLockLayout;

  @NonNull
  public final LinearLayout zqmTopToolbarTop;

  /**
   * The parameters share types with their neighbours: five ImageViews, five TextViews, four
   * LinearLayouts and three ViewStubs. A mismatch with the argument order in bind would still
   * compile while binding the wrong views.
   */
  private ZqVideoPlayerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView zqFreeflowLogo, @NonNull LinearLayout zqVideoPreviewFrame,
      @NonNull FrescoImage zqVideoPreviewImage, @NonNull TextView zqVideoPreviewTime,
      @NonNull ProgressBar zqVideoProgress, @NonNull LinearLayout zqVideoviewBottomBar,
      @NonNull ImageView zqVideoviewFullScreenView, @NonNull ImageView zqVideoviewPlayButton,
      @NonNull PLVideoView zqVideoviewPlayerYf, @NonNull SeekBar zqVideoviewProgressSeekbar,
      @NonNull TextView zqVideoviewTimeCurrent, @NonNull TextView zqVideoviewTimeTotal,
      @NonNull TextView zqVideoviewTitleTextView, @NonNull ImageView zqmBackViewImage,
      @NonNull ViewStub zqmErrorLayout, @NonNull ViewStub zqmFreeFlowView,
      @NonNull LinearLayout zqmLoadingLinearLayout, @NonNull TextView zqmLoadingName,
      @NonNull ImageView zqmLoadingProgress, @NonNull ViewStub zqmLockLayout,
      @NonNull LinearLayout zqmTopToolbarTop) {
    this.rootView = rootView;
    this.zqFreeflowLogo = zqFreeflowLogo;
    this.zqVideoPreviewFrame = zqVideoPreviewFrame;
    this.zqVideoPreviewImage = zqVideoPreviewImage;
    this.zqVideoPreviewTime = zqVideoPreviewTime;
    this.zqVideoProgress = zqVideoProgress;
    this.zqVideoviewBottomBar = zqVideoviewBottomBar;
    this.zqVideoviewFullScreenView = zqVideoviewFullScreenView;
    this.zqVideoviewPlayButton = zqVideoviewPlayButton;
    this.zqVideoviewPlayerYf = zqVideoviewPlayerYf;
    this.zqVideoviewProgressSeekbar = zqVideoviewProgressSeekbar;
    this.zqVideoviewTimeCurrent = zqVideoviewTimeCurrent;
    this.zqVideoviewTimeTotal = zqVideoviewTimeTotal;
    this.zqVideoviewTitleTextView = zqVideoviewTitleTextView;
    this.zqmBackViewImage = zqmBackViewImage;
    this.zqmErrorLayout = zqmErrorLayout;
    this.zqmFreeFlowView = zqmFreeFlowView;
    this.zqmLoadingLinearLayout = zqmLoadingLinearLayout;
    this.zqmLoadingName = zqmLoadingName;
    this.zqmLoadingProgress = zqmLoadingProgress;
    this.zqmLockLayout = zqmLockLayout;
    this.zqmTopToolbarTop = zqmTopToolbarTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lets the inflater build the root's layout params. A true attachToParent requires a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static ZqVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the value returned here is always the player root that
    // bind needs.
    View root = inflater.inflate(R.layout.zq_video_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqVideoPlayerViewBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's id.
    int id;
    // Example: if every view up to zq_videoview_player_yf exists but zq_videoview_progress_seekbar
    // does not, the tenth check breaks with id set to that view's id. None of the remaining eleven
    // lookups run, and the message names zq_videoview_progress_seekbar.
    missingId: {
      id = R.id.zq_freeflow_logo;
      // findViewById searches rootView and its descendants, and the typed result is cast, so a
      // view of the wrong class under this id raises ClassCastException rather than the
      // missing-view error.
      ImageView zqFreeflowLogo = rootView.findViewById(id);
      if (zqFreeflowLogo == null) {
        break missingId;
      }

      id = R.id.zq_video_preview_frame;
      LinearLayout zqVideoPreviewFrame = rootView.findViewById(id);
      if (zqVideoPreviewFrame == null) {
        break missingId;
      }

      id = R.id.zq_video_preview_image;
      FrescoImage zqVideoPreviewImage = rootView.findViewById(id);
      if (zqVideoPreviewImage == null) {
        break missingId;
      }

      id = R.id.zq_video_preview_time;
      TextView zqVideoPreviewTime = rootView.findViewById(id);
      if (zqVideoPreviewTime == null) {
        break missingId;
      }

      id = R.id.zq_video_progress;
      ProgressBar zqVideoProgress = rootView.findViewById(id);
      if (zqVideoProgress == null) {
        break missingId;
      }

      id = R.id.zq_videoview_bottom_bar;
      LinearLayout zqVideoviewBottomBar = rootView.findViewById(id);
      if (zqVideoviewBottomBar == null) {
        break missingId;
      }

      id = R.id.zq_videoview_full_screen_view;
      ImageView zqVideoviewFullScreenView = rootView.findViewById(id);
      if (zqVideoviewFullScreenView == null) {
        break missingId;
      }

      id = R.id.zq_videoview_play_button;
      ImageView zqVideoviewPlayButton = rootView.findViewById(id);
      if (zqVideoviewPlayButton == null) {
        break missingId;
      }

      id = R.id.zq_videoview_player_yf;
      PLVideoView zqVideoviewPlayerYf = rootView.findViewById(id);
      if (zqVideoviewPlayerYf == null) {
        break missingId;
      }

      id = R.id.zq_videoview_progress_seekbar;
      SeekBar zqVideoviewProgressSeekbar = rootView.findViewById(id);
      if (zqVideoviewProgressSeekbar == null) {
        break missingId;
      }

      id = R.id.zq_videoview_time_current;
      TextView zqVideoviewTimeCurrent = rootView.findViewById(id);
      if (zqVideoviewTimeCurrent == null) {
        break missingId;
      }

      id = R.id.zq_videoview_time_total;
      TextView zqVideoviewTimeTotal = rootView.findViewById(id);
      if (zqVideoviewTimeTotal == null) {
        break missingId;
      }

      id = R.id.zq_videoview_titleTextView;
      TextView zqVideoviewTitleTextView = rootView.findViewById(id);
      if (zqVideoviewTitleTextView == null) {
        break missingId;
      }

      id = R.id.zqm_backView_image;
      ImageView zqmBackViewImage = rootView.findViewById(id);
      if (zqmBackViewImage == null) {
        break missingId;
      }

      id = R.id.zqm_error_layout;
      // This lookup succeeds only while the stub is still in the tree. After ViewStub.inflate()
      // has replaced it, binding the same root again no longer returns this stub.
      ViewStub zqmErrorLayout = rootView.findViewById(id);
      if (zqmErrorLayout == null) {
        break missingId;
      }

      id = R.id.zqm_freeFlowView;
      ViewStub zqmFreeFlowView = rootView.findViewById(id);
      if (zqmFreeFlowView == null) {
        break missingId;
      }

      id = R.id.zqm_loadingLinearLayout;
      LinearLayout zqmLoadingLinearLayout = rootView.findViewById(id);
      if (zqmLoadingLinearLayout == null) {
        break missingId;
      }

      id = R.id.zqm_loading_name;
      TextView zqmLoadingName = rootView.findViewById(id);
      if (zqmLoadingName == null) {
        break missingId;
      }

      id = R.id.zqm_loadingProgress;
      ImageView zqmLoadingProgress = rootView.findViewById(id);
      if (zqmLoadingProgress == null) {
        break missingId;
      }

      id = R.id.zqm_lock_layout;
      ViewStub zqmLockLayout = rootView.findViewById(id);
      if (zqmLockLayout == null) {
        break missingId;
      }

      id = R.id.zqm_topToolbar_top;
      LinearLayout zqmTopToolbarTop = rootView.findViewById(id);
      if (zqmTopToolbarTop == null) {
        break missingId;
      }

      // rootView is cast last, so a wrong root class is detected only after all twenty-one
      // children were found.
      return new ZqVideoPlayerViewBinding((RelativeLayout) rootView, zqFreeflowLogo,
          zqVideoPreviewFrame, zqVideoPreviewImage, zqVideoPreviewTime, zqVideoProgress,
          zqVideoviewBottomBar, zqVideoviewFullScreenView, zqVideoviewPlayButton,
          zqVideoviewPlayerYf, zqVideoviewProgressSeekbar, zqVideoviewTimeCurrent,
          zqVideoviewTimeTotal, zqVideoviewTitleTextView, zqmBackViewImage, zqmErrorLayout,
          zqmFreeFlowView, zqmLoadingLinearLayout, zqmLoadingName, zqmLoadingProgress, zqmLockLayout,
          zqmTopToolbarTop);
    }
    // Only the first missing id reaches this point; getResourceName gives its "package:type/entry"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
