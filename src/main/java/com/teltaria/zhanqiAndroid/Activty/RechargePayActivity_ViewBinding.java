/*
 * Binds RechargePayActivity's views and click handlers by id, looking them up in the supplied view
 * or, by default, the window's decor view. Clicks go through DebouncingOnClickListener, which
 * drops rapid repeat clicks, and call pay() or exit(). A missing view or a wrong type fails at
 * bind time. unbind nulls the activity's fields and detaches both listeners, and it may run only
 * once; a second call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class RechargePayActivity_ViewBinding implements Unbinder {
  private RechargePayActivity activity;

  /**
   * Also assigned to btPay, but kept here so unbind can detach its listener after the activity
   * field is cleared.
   */
  private View payButton;

  /**
   * Kept only here, because the activity has no field for the back button; unbind uses it to
   * remove the click listener.
   */
  private View backButton;

  @UiThread
  public RechargePayActivity_ViewBinding(RechargePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePayActivity_ViewBinding(final RechargePayActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recharge_pay_submit, "field 'btPay' and method 'pay'");
    target.btPay = Utils.castView(view, R.id.recharge_pay_submit, "field 'btPay'", Button.class);
    this.payButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.recharge_pay_account, "field 'tvPayAccount'", TextView.class);
    target.tvPayOrder = Utils.findRequiredViewAsType(source, R.id.recharge_pay_order, "field 'tvPayOrder'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.recharge_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.rgPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rg_payment_method, "field 'rgPaymentMethod'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.recharge_pay_back, "method 'exit'");
    this.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePayActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.btPay = null;
    target.tvPayAccount = null;
    target.tvPayOrder = null;
    target.tvPayAmount = null;
    target.rgPaymentMethod = null;

    this.payButton.setOnClickListener(null);
    this.payButton = null;
    this.backButton.setOnClickListener(null);
    this.backButton = null;
  }
}
