/*
 * Wires a V8VideoPlayListAdapter ItemHolder to one row. It stores the video view, thumbnail, tag,
 * title and download views in the holder, and it routes clicks on the download view to onDownload.
 * unbind undoes both, clearing the fields and removing the click listener.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Adapter.V8VideoPlayListAdapter.ItemHolder;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.danmaku.ijk.media.playerkit.IjkVideoView;

public class V8VideoPlayListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ItemHolder target;

  private View downloadView;

  @UiThread
  public V8VideoPlayListAdapter$ItemHolder_ViewBinding(final ItemHolder target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", FrescoImage.class);
    target.ivTagAd = Utils.findRequiredViewAsType(source, R.id.tv_tag_ad, "field 'ivTagAd'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The download view is kept in downloadView so unbind can still remove its listener after
    // target is cleared.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onDownload'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    downloadView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // call onDownload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.imgThumb = null;
    target.ivTagAd = null;
    target.tvTitle = null;
    target.tvDownload = null;

    // Removing the listener drops the anonymous class that holds the final target, so the view no
    // longer keeps the holder reachable.
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
