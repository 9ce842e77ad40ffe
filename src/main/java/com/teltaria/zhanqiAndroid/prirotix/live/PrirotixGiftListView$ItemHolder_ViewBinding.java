/*
 * Connects one gift-grid item view to a PrirotixGiftListView.ItemHolder. The constructor finds
 * each of the eight child views by id inside the given row view and stores it in the holder's
 * matching field. unbind later clears those fields again. The constructor must run before any
 * holder field is read. A missing id or a view of the wrong type throws during lookup rather than
 * leaving a null field.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixGiftListView$ItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null so that a second unbind can be detected.
   */
  private PrirotixGiftListView.ItemHolder target;

  @UiThread
  public PrirotixGiftListView$ItemHolder_ViewBinding(PrirotixGiftListView.ItemHolder target,
      View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.fiIcon = Utils.findRequiredViewAsType(source, R.id.fi_icon, "field 'fiIcon'", FrescoImage.class);
    target.ivLuck = Utils.findRequiredViewAsType(source, R.id.iv_luck, "field 'ivLuck'", ImageView.class);
    target.ivWard = Utils.findRequiredViewAsType(source, R.id.iv_ward, "field 'ivWard'", ImageView.class);
    target.ivFans = Utils.findRequiredViewAsType(source, R.id.iv_fans, "field 'ivFans'", ImageView.class);
    target.rlGiftItem = Utils.findRequiredViewAsType(source, R.id.rl_gift_item, "field 'rlGiftItem'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixGiftListView.ItemHolder target = this.target;
    // A repeated unbind fails here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvName = null;
    target.fiIcon = null;
    target.ivLuck = null;
    target.ivWard = null;
    target.ivFans = null;
    target.rlGiftItem = null;
    target.tvNum = null;
  }
}
