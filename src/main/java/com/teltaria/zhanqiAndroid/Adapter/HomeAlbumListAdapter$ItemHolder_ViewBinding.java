/*
 * Implements ButterKnife's Unbinder for HomeAlbumListAdapter.ItemHolder. The constructor finds the
 * album cover, title and lock icon in the row view, casts each to its type and stores it on the
 * holder. unbind clears them all.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class HomeAlbumListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private HomeAlbumListAdapter.ItemHolder b;

  @UiThread
  public HomeAlbumListAdapter$ItemHolder_ViewBinding(HomeAlbumListAdapter.ItemHolder target,
      View source) {
    this.b = target;

    target.fiAlbumIcon = Utils.findRequiredViewAsType(source, R.id.fi_album_icon, "field 'fiAlbumIcon'", FrescoImage.class);
    target.fiAlbumTitle = Utils.findRequiredViewAsType(source, R.id.fi_album_title, "field 'fiAlbumTitle'", TextView.class);
    target.ivLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_lock_icon, "field 'ivLockIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAlbumListAdapter.ItemHolder b = this.b;
    // The holder reference is nulled on the first unbind, so a second call throws instead of
    // silently doing nothing.
    if (b == null) throw new IllegalStateException("Bindings already cleared.");
    this.b = null;

    b.fiAlbumIcon = null;
    b.fiAlbumTitle = null;
    b.ivLockIcon = null;
  }
}
