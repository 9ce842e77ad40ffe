/*
 * Looks up an album row's cover image, name text and lock icon by id when an AlbumViewHolder is
 * bound. On unbind it drops the holder and then nulls those three fields, so a second unbind
 * throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class AlbumAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.AlbumViewHolder holder;

  @UiThread
  public AlbumAdapter$AlbumViewHolder_ViewBinding(AlbumAdapter.AlbumViewHolder target, View source) {
    this.holder = target;

    // Required lookups: a missing id or a view of another type fails here, naming the field in the
    // message.
    target.fiAlbumCover = Utils.findRequiredViewAsType(source, R.id.fi_album_cover, "field 'fiAlbumCover'", FrescoImage.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    target.ivLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_lock_icon, "field 'ivLockIcon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AlbumAdapter.AlbumViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first is what lets the null check above catch a repeated unbind.
    this.holder = null;

    holder.fiAlbumCover = null;
    holder.tvAlbumName = null;
    holder.ivLockIcon = null;
  }
}
