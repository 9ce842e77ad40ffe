/*
 * Turns the moments-editor layout into one object holding the root plus fifteen typed child views.
 * inflate expands activity_moments_edit and passes the root to bind. bind finds every child by id
 * in a fixed order and stops at the first one that is absent. A binding is returned only when
 * every lookup succeeds, and the constructor stores each view in a final field, so the object
 * cannot be re-pointed later. Callers reach the top view through getRoot and the children through
 * the public fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityMomentsEditBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the view bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentVideo;

  @NonNull
  public final EditText etContentText;

  @NonNull
  public final FrescoImage fiVideoCover;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivAddVideo;

  @NonNull
  public final ImageView ivDeleteVideo;

  @NonNull
  public final RelativeLayout navigationBar;

  @NonNull
  public final RecyclerView rcvMomentImages;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final FrameLayout topicPanel;

  /**
   * tvCancel and tvPublish are typed as CustomDrawableTextView. The views under tv_cancel and
   * tv_publish must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CustomDrawableTextView tvCancel;

  @NonNull
  public final TextView tvNavigationTitle;

  @NonNull
  public final CustomDrawableTextView tvPublish;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvVideoStatus;

  private ActivityMomentsEditBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentVideo, @NonNull EditText etContentText,
      @NonNull FrescoImage fiVideoCover, @NonNull ImageView ivAddImage,
      @NonNull ImageView ivAddVideo, @NonNull ImageView ivDeleteVideo,
      @NonNull RelativeLayout navigationBar, @NonNull RecyclerView rcvMomentImages,
      @NonNull LinearLayout toolbar, @NonNull FrameLayout topicPanel,
      @NonNull CustomDrawableTextView tvCancel, @NonNull TextView tvNavigationTitle,
      @NonNull CustomDrawableTextView tvPublish, @NonNull TextView tvTopic,
      @NonNull TextView tvVideoStatus) {
    this.rootView = rootView;
    this.contentVideo = contentVideo;
    this.etContentText = etContentText;
    this.fiVideoCover = fiVideoCover;
    this.ivAddImage = ivAddImage;
    this.ivAddVideo = ivAddVideo;
    this.ivDeleteVideo = ivDeleteVideo;
    this.navigationBar = navigationBar;
    this.rcvMomentImages = rcvMomentImages;
    this.toolbar = toolbar;
    this.topicPanel = topicPanel;
    this.tvCancel = tvCancel;
    this.tvNavigationTitle = tvNavigationTitle;
    this.tvPublish = tvPublish;
    this.tvTopic = tvTopic;
    this.tvVideoStatus = tvVideoStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot true would return parent rather than the layout's top view. Inflating detached
    // and adding by hand below keeps root pointing at that top view for bind.
    View root = inflater.inflate(R.layout.activity_moments_edit, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; a null parent makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentsEditBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by resource name.
    int id;
    // Every break skips the return and lands on the throw below, so a partly filled binding is
    // never built.
    missingId: {
      // Lookups run in this order. When several views are absent, the error names the earliest
      // one, for example content_video before tv_video_status.
      id = R.id.content_video;
      FrameLayout contentVideo = rootView.findViewById(id);
      if (contentVideo == null) {
        break missingId;
      }

      id = R.id.et_content_text;
      EditText etContentText = rootView.findViewById(id);
      if (etContentText == null) {
        break missingId;
      }

      id = R.id.fi_video_cover;
      FrescoImage fiVideoCover = rootView.findViewById(id);
      if (fiVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_add_image;
      ImageView ivAddImage = rootView.findViewById(id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.iv_add_video;
      ImageView ivAddVideo = rootView.findViewById(id);
      if (ivAddVideo == null) {
        break missingId;
      }

      id = R.id.iv_delete_video;
      ImageView ivDeleteVideo = rootView.findViewById(id);
      if (ivDeleteVideo == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      RelativeLayout navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rcv_moment_images;
      // The RecyclerView is only located here; the binding sets no adapter or layout manager on
      // it.
      RecyclerView rcvMomentImages = rootView.findViewById(id);
      if (rcvMomentImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic_panel;
      FrameLayout topicPanel = rootView.findViewById(id);
      if (topicPanel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomDrawableTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_navigation_title;
      TextView tvNavigationTitle = rootView.findViewById(id);
      if (tvNavigationTitle == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      CustomDrawableTextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_video_status;
      TextView tvVideoStatus = rootView.findViewById(id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout. Any other root type fails
      // here, and only after all fifteen lookups have passed.
      return new ActivityMomentsEditBinding((RelativeLayout) rootView, contentVideo, etContentText,
          fiVideoCover, ivAddImage, ivAddVideo, ivDeleteVideo, navigationBar, rcvMomentImages,
          toolbar, topicPanel, tvCancel, tvNavigationTitle, tvPublish, tvTopic, tvVideoStatus);
    }
    // id still holds the value set just before the failed lookup. If only tv_topic were absent,
    // the message would end with package:id/tv_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
