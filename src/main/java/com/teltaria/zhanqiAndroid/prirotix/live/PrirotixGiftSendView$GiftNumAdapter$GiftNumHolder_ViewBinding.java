/*
 * Connects a gift-count row holder to its layout. The constructor finds the tv_num TextView inside
 * the row view and stores it in the holder's tvNum field, and unbind clears that field again.
 * findRequiredViewAsType throws when the view is missing or is not a TextView, and a second unbind
 * call throws because the target is already null.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class PrirotixGiftSendView$GiftNumAdapter$GiftNumHolder_ViewBinding implements Unbinder {
  private PrirotixGiftSendView.GiftNumAdapter.GiftNumHolder target;

  @UiThread
  public PrirotixGiftSendView$GiftNumAdapter$GiftNumHolder_ViewBinding(
      PrirotixGiftSendView.GiftNumAdapter.GiftNumHolder target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixGiftSendView.GiftNumAdapter.GiftNumHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
  }
}
