package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class MomentsEditActivity_ViewBinding implements Unbinder {
  private MomentsEditActivity target;

  private View viewTvCancel;
  private View viewTvPublish;
  private View viewIvAddImage;
  private View viewIvAddVideo;
  private View viewIvDeleteVideo;

  @UiThread
  public MomentsEditActivity_ViewBinding(MomentsEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentsEditActivity_ViewBinding(final MomentsEditActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", CustomDrawableTextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClickPublish'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", CustomDrawableTextView.class);
    viewTvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPublish();
      }
    });
    target.topicPanel = Utils.findRequiredViewAsType(source, R.id.topic_panel, "field 'topicPanel'", FrameLayout.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.etContentText = Utils.findRequiredViewAsType(source, R.id.et_content_text, "field 'etContentText'", EditText.class);
    target.rcvMomentImages = Utils.findRequiredViewAsType(source, R.id.rcv_moment_images, "field 'rcvMomentImages'", RecyclerView.class);
    target.contentVideo = Utils.findRequiredViewAsType(source, R.id.content_video, "field 'contentVideo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onClickAddImage'");
    target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    viewIvAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onClickAddVideo'");
    target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    viewIvAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddVideo();
      }
    });
    target.fiVideoCover = Utils.findRequiredViewAsType(source, R.id.fi_video_cover, "field 'fiVideoCover'", FrescoImage.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "field 'ivDeleteVideo' and method 'onClickDeleteVideo'");
    target.ivDeleteVideo = Utils.castView(view, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);
    viewIvDeleteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteVideo();
      }
    });
    target.tvVideoStatus = Utils.findRequiredViewAsType(source, R.id.tv_video_status, "field 'tvVideoStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.toolbar = null;
    target.tvCancel = null;
    target.tvNavigationTitle = null;
    target.tvPublish = null;
    target.topicPanel = null;
    target.tvTopic = null;
    target.etContentText = null;
    target.rcvMomentImages = null;
    target.contentVideo = null;
    target.ivAddImage = null;
    target.ivAddVideo = null;
    target.fiVideoCover = null;
    target.ivDeleteVideo = null;
    target.tvVideoStatus = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
    viewIvAddImage.setOnClickListener(null);
    viewIvAddImage = null;
    viewIvAddVideo.setOnClickListener(null);
    viewIvAddVideo = null;
    viewIvDeleteVideo.setOnClickListener(null);
    viewIvDeleteVideo = null;
  }
}
