/*
 * Attaches the four views of a regular function cell (icon, countdown text, badge and name) to a
 * MoreItemViewHolder by resource id, and releases them on unbind. findRequiredViewAsType fails
 * when a view is missing from the item layout or has another class, so ic_more_item_layout must
 * keep these ids and view types.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class InteractiveTaskDialog$MoreItemAdapter$MoreItemViewHolder_ViewBinding implements Unbinder {
  private InteractiveTaskDialog.MoreItemAdapter.MoreItemViewHolder target;

  @UiThread
  public InteractiveTaskDialog$MoreItemAdapter$MoreItemViewHolder_ViewBinding(
      InteractiveTaskDialog.MoreItemAdapter.MoreItemViewHolder target, View source) {
    this.target = target;

    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.ivItemTips = Utils.findRequiredViewAsType(source, R.id.iv_item_tips, "field 'ivItemTips'", BadgeView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveTaskDialog.MoreItemAdapter.MoreItemViewHolder target = this.target;
    // Taking and nulling target first makes any repeat call throw, so each holder's fields are
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.tvCountdown = null;
    target.ivItemTips = null;
    target.tvItemName = null;
  }
}
