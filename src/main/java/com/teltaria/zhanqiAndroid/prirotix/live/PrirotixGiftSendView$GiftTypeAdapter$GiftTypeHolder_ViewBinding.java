/*
 * Wires a gift-tab row holder to its layout: the constructor assigns the tab name TextView and the
 * indicator ImageView, found by id in the row view, and unbind nulls both fields after clearing
 * the target.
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

public class PrirotixGiftSendView$GiftTypeAdapter$GiftTypeHolder_ViewBinding implements Unbinder {
  private PrirotixGiftSendView.GiftTypeAdapter.GiftTypeHolder target;

  @UiThread
  public PrirotixGiftSendView$GiftTypeAdapter$GiftTypeHolder_ViewBinding(
      PrirotixGiftSendView.GiftTypeAdapter.GiftTypeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has
    // another class, so the layout and the field types must stay in step.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.ivTypeIndicator = Utils.findRequiredViewAsType(source, R.id.iv_type_indicator, "field 'ivTypeIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixGiftSendView.GiftTypeAdapter.GiftTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
    target.ivTypeIndicator = null;
  }
}
