/*
 * Looks up the charge screen's views under a root view and stores them in the activity's fields,
 * then routes taps on the back icon, the pay button, the customer text and the detail icon to the
 * activity's handler methods. Those four clickable views are also kept in this binding, because
 * unbind clears the activity's fields before it removes the listeners. Construct the binding only
 * after the activity's layout is in place, because every lookup is required and fails otherwise.
 */
package com.teltaria.zhanqiAndroid.prirotix.charge.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.CustomDrawableRadioButton;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PrirotixChargeActivity's views onto its fields and wires four click handlers. unbind()
 * undoes both and may run only once per binding.
 */
public class PrirotixChargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is what makes a second unbind
   * call throw.
   */
  private PrirotixChargeActivity activity;

  /**
   * Kept only so unbind can detach the back view's listener after the activity's own field has
   * been cleared; the next three fields serve the same purpose for their views.
   */
  private View exitView;
  private View submitView;
  private View customerView;
  private View chargeDetailView;

  @UiThread
  public PrirotixChargeActivity_ViewBinding(PrirotixChargeActivity target) {
    // Uses the window's decor view as the search root, so the whole window hierarchy is searched
    // and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrirotixChargeActivity_ViewBinding(final PrirotixChargeActivity target, View source) {
    this.activity = target;

    View view;
    // The description text only appears in the error Butter Knife raises when the id is missing
    // from the layout; the view is then checked against ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivExit' and method 'onExit'");
    target.ivExit = Utils.castView(view, R.id.iv_back, "field 'ivExit'", ImageView.class);
    exitView = view;
    // A debouncing listener, so a burst of rapid taps normally produces a single onExit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onExit();
      }
    });
    // These views get no listener, so they are stored on the activity only and need no field in
    // the binding.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", RelativeLayout.class);
    target.tvTicketAmount = Utils.findRequiredViewAsType(source, R.id.tv_prirotix_amount, "field 'tvTicketAmount'", TextView.class);
    target.rcvRechargeItems = Utils.findRequiredViewAsType(source, R.id.rcv_recharge_items, "field 'rcvRechargeItems'",
        RecyclerView.class);
    target.crbAlipay = Utils.findRequiredViewAsType(source, R.id.crb_alipay, "field 'crbAlipay'", CustomDrawableRadioButton.class);
    target.crbWxpay = Utils.findRequiredViewAsType(source, R.id.crb_wxpay, "field 'crbWxpay'", CustomDrawableRadioButton.class);
    target.rgPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rg_payment_method, "field 'rgPaymentMethod'",
        RadioGroup.class);
    // Same pattern as the back view: required lookup, typed cast, a reference kept in the binding,
    // and a debounced handler.
    view = Utils.findRequiredView(source, R.id.recharge_pay_submit, "field 'rechargePaySubmit' and method 'onClickRecharge'");
    target.rechargePaySubmit = Utils.castView(view, R.id.recharge_pay_submit, "field 'rechargePaySubmit'",
        ImageButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickRecharge();
      }
    });
    target.rechargePayAgreement = Utils.findRequiredViewAsType(source, R.id.recharge_pay_agreement, "field 'rechargePayAgreement'", TextView.class);

    target.rechargeLayout = Utils.findRequiredViewAsType(source, R.id.recharge_layout, "field 'rechargeLayout'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.customer, "field 'customerText' and method 'onCustomerClick'");
    target.customerText = Utils.castView(view, R.id.customer, "field 'customerText'", TextView.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCustomerClick();
      }
    });

      // The detail icon is bound last; if its id is missing, the exception is thrown after the
      // earlier views have already been assigned to the activity.
      view = Utils.findRequiredView(source, R.id.prirotix_charge_detial, "field 'chargeDetialView' and method 'onChargeDetial'");
      target.chargeDetialView = Utils.castView(view, R.id.prirotix_charge_detial, "field 'chargeDetialView'", ImageView.class);

      chargeDetailView = view;

      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onChargeDetial();
          }
      });

  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the reference and nulling the field before any clearing means a repeated call fails
    // at the guard instead of touching the views twice.
    PrirotixChargeActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Dropping these references keeps the activity from holding views of the torn-down layout; any
    // later access to these fields sees null.
    target.ivExit = null;
    target.tlTitle = null;
    target.tvTicketAmount = null;
    target.rcvRechargeItems = null;

    target.crbAlipay = null;
    target.crbWxpay = null;
    target.rgPaymentMethod = null;
    target.rechargePaySubmit = null;
    target.rechargePayAgreement = null;

    target.rechargeLayout= null;
    target.customerText = null;
    target.chargeDetialView = null;

    // Listeners are removed through the binding's own references, which is why those four views
    // were kept.
    this.exitView.setOnClickListener(null);
    this.exitView = null;
    this.submitView.setOnClickListener(null);
    this.submitView = null;
    this.customerView.setOnClickListener(null);
    this.customerView = null;

    this.chargeDetailView.setOnClickListener(null);
    this.chargeDetailView = null;
  }
}
