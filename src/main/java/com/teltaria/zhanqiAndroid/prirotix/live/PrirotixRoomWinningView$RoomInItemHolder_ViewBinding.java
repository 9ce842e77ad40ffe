/*
 * Fills the three view fields of a RoomInItemHolder with child views of the item's root, found by
 * id, and clears them again in unbind, which may run only once per binding.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class PrirotixRoomWinningView$RoomInItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private PrirotixRoomWinningView.RoomInItemHolder target;

  @UiThread
  public PrirotixRoomWinningView$RoomInItemHolder_ViewBinding(PrirotixRoomWinningView.RoomInItemHolder target,
      View source) {
    this.target = target;

    // Fails if the id is missing from the item layout or the view has another type; the quoted
    // text names the field in that error.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixRoomWinningView.RoomInItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.tvGiftContent = null;
    target.tvCoinNum = null;
  }
}
