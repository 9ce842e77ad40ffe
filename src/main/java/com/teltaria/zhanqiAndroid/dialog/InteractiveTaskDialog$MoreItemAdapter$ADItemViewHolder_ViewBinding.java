/*
 * Looks up the image and name views of an ad cell inside its item view and stores them on the
 * ADItemViewHolder, then clears those fields on unbind. The constructor fills the fields, so it
 * must run before the holder's views are used.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class InteractiveTaskDialog$MoreItemAdapter$ADItemViewHolder_ViewBinding implements Unbinder {
  private InteractiveTaskDialog.MoreItemAdapter.ADItemViewHolder target;

  @UiThread
  public InteractiveTaskDialog$MoreItemAdapter$ADItemViewHolder_ViewBinding(
      InteractiveTaskDialog.MoreItemAdapter.ADItemViewHolder target, View source) {
    this.target = target;

    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", FrescoImage.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveTaskDialog.MoreItemAdapter.ADItemViewHolder target = this.target;
    // Nulling target before clearing the fields means a second unbind throws instead of silently
    // releasing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.tvItemName = null;
  }
}
