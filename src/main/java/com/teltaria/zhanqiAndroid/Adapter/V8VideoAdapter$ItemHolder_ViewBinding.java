/*
 * Wires a V8VideoAdapter ItemHolder to one row's views. The constructor looks up six required
 * views by id and stores them in the holder fields, and unbind sets those fields back to null.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Adapter.V8VideoAdapter.ItemHolder;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class V8VideoAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ItemHolder target;

  @UiThread
  public V8VideoAdapter$ItemHolder_ViewBinding(ItemHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the row layout must supply
    // all six ids with these types.
    target.fiCover = Utils.findRequiredViewAsType(source, R.id.fi_cover, "field 'fiCover'", FrescoImage.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivTagAd = Utils.findRequiredViewAsType(source, R.id.tv_tag_ad, "field 'ivTagAd'", TextView.class);
    target.tvAdDownload = Utils.findRequiredViewAsType(source, R.id.tv_ad_download, "field 'tvAdDownload'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first, so a later unbind finds null and throws instead of clearing twice.
    this.target = null;

    target.fiCover = null;
    target.ivMore = null;
    target.ivTagAd = null;
    target.tvAdDownload = null;
    target.tvContent = null;
    target.tvPlayCount = null;
  }
}
