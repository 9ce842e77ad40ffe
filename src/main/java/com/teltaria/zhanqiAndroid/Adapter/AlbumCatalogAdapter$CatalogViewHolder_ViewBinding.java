/*
 * Connects the catalog row views to a CatalogViewHolder when it is bound and clears them on
 * unbind. Three views are required and one is looked up optionally. Unbind drops the stored holder
 * before nulling the fields, so a second call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class AlbumCatalogAdapter$CatalogViewHolder_ViewBinding implements Unbinder {
  private AlbumCatalogAdapter.CatalogViewHolder holder;

  @UiThread
  public AlbumCatalogAdapter$CatalogViewHolder_ViewBinding(AlbumCatalogAdapter.CatalogViewHolder target,
      View source) {
    this.holder = target;

    target.tvCatalogName = Utils.findRequiredViewAsType(source, R.id.tv_catalog_name, "field 'tvCatalogName'", TextView.class);
    // tvCatalogLine is looked up as a plain View.
    target.tvCatalogLine = Utils.findOptionalViewAsType(source, R.id.tv_catalog_line, "field 'tvCatalogLine'", View.class);
    target.tvCatalogFirstView = Utils.findRequiredViewAsType(source, R.id.tv_catalog_first_view, "field 'tvCatalogFirstView'", LinearLayout.class);
    target.tvCatalogNameChild = Utils.findRequiredViewAsType(source, R.id.tv_catalog_name_child, "field 'tvCatalogNameChild'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AlbumCatalogAdapter.CatalogViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvCatalogName = null;
    holder.tvCatalogLine = null;
    holder.tvCatalogFirstView = null;
    holder.tvCatalogNameChild = null;
  }
}
