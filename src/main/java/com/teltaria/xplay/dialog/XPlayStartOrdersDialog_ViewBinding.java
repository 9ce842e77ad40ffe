/*
 * Wires the close icon to onClose and the start button to onStartOrders on XPlayStartOrdersDialog,
 * and keeps both views so unbind can detach their listeners. No view fields are assigned on the
 * target, so unbind only clears listeners and its own references.
 */
package com.teltaria.xplay.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.xplay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XPlayStartOrdersDialog_ViewBinding implements Unbinder {
  private XPlayStartOrdersDialog target;

  private View viewClose;

  private View viewStartOrders;

  @UiThread
  public XPlayStartOrdersDialog_ViewBinding(final XPlayStartOrdersDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    viewClose = view;
    // A debounced listener ignores a repeat click that lands before the previous one is handled,
    // so a double tap cannot fire two start requests back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_orders, "method 'onStartOrders'");
    viewStartOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartOrders();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewStartOrders.setOnClickListener(null);
    viewStartOrders = null;
  }
}
