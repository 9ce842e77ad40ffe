/*
 * Connects a RoomInItemHolder to the two text views inside its item layout and releases them
 * again. The constructor looks up each view by id and expected type and fails if one is absent,
 * and unbind clears the same two fields.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class PrirotixOtherRoomWinningView$RoomInItemHolder_ViewBinding implements Unbinder {
  private PrirotixOtherRoomWinningView.RoomInItemHolder target;

  @UiThread
  public PrirotixOtherRoomWinningView$RoomInItemHolder_ViewBinding(PrirotixOtherRoomWinningView.RoomInItemHolder target,
                                                                 View source) {
    this.target = target;

    target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixOtherRoomWinningView.RoomInItemHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGiftContent = null;
    target.tvCoinNum = null;
  }
}
