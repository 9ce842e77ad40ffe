/*
 * Binds an inflated v8_video_play_item_layout, rooted in a FrameLayout, to five typed child views,
 * one of them an IjkVideoView. inflate turns the layout into a view tree and passes its root to
 * bind. bind resolves each child by id and stops with a NullPointerException at the first one it
 * cannot find. Otherwise it stores all five, with the root, in final fields that callers read
 * directly.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import tv.danmaku.ijk.media.playerkit.IjkVideoView;

public final class V8VideoPlayItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImage imgThumb;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvTagAd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final IjkVideoView videoView;

  /**
   * Only bind calls this, and only after all five lookups have returned views.
   */
  private V8VideoPlayItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrescoImage imgThumb, @NonNull TextView tvDownload, @NonNull TextView tvTagAd,
      @NonNull TextView tvTitle, @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.imgThumb = imgThumb;
    this.tvDownload = tvDownload;
    this.tvTagAd = tvTagAd;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V8VideoPlayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V8VideoPlayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root instead of parent, so bind receives the root.
    // Attaching is done by hand, and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.v8_video_play_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V8VideoPlayItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.img_thumb;
      FrescoImage imgThumb = rootView.findViewById(id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_tag_ad;
      TextView tvTagAd = rootView.findViewById(id);
      if (tvTagAd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The lookup result is cast to IjkVideoView at this assignment, so another view class under
      // video_view throws ClassCastException rather than failing the null check.
      id = R.id.video_view;
      IjkVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout, the type getRoot returns.
      return new V8VideoPlayItemLayoutBinding((FrameLayout) rootView, imgThumb, tvDownload, tvTagAd,
          tvTitle, videoView);
    }
    // Lookups stop at the first miss. If both tv_title and video_view were absent, only tv_title
    // would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
