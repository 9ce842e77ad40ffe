/*
 * Binds the read-only cash status layout into a CashInfoViewStub. Eight text views are looked up
 * and cast into the target's fields, and the result button gets a debounced click listener that
 * calls the target's exit. unbind nulls those fields, detaches the listener through the view kept
 * in resultButtonView, and throws IllegalStateException if it is called a second time.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.xplay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XPlayUserCashActivity$CashInfoViewStub_ViewBinding implements Unbinder {
  private XPlayUserCashActivity.CashInfoViewStub target;

  private View resultButtonView;

  @UiThread
  public XPlayUserCashActivity$CashInfoViewStub_ViewBinding(final XPlayUserCashActivity.CashInfoViewStub target,
      View source) {
    this.target = target;

    View view;
    target.tvAccountHolder = Utils.findRequiredViewAsType(source, R.id.tv_account_holder, "field 'tvAccountHolder'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvIdCardNum = Utils.findRequiredViewAsType(source, R.id.tv_id_card_num, "field 'tvIdCardNum'", TextView.class);
    target.tvAccountBank = Utils.findRequiredViewAsType(source, R.id.tv_account_bank, "field 'tvAccountBank'", TextView.class);
    target.tvCashStatus = Utils.findRequiredViewAsType(source, R.id.tv_cash_status, "field 'tvCashStatus'", TextView.class);
    // The target's tvCashPrompt is bound from the tv_cash_status_prompt id, which differs from the
    // tv_cash_prompt id used by the form layout.
    target.tvCashPrompt = Utils.findRequiredViewAsType(source, R.id.tv_cash_status_prompt, "field 'tvCashPrompt'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // btnResult needs both a field and a click handler, so it is looked up once and the same view
    // is used for both.
    view = Utils.findRequiredView(source, R.id.btn_result, "field 'btnResult' and method 'exit'");
    target.btnResult = Utils.castView(view, R.id.btn_result, "field 'btnResult'", Button.class);
    // The view is kept here so unbind can still clear its listener after target.btnResult has been
    // nulled.
    resultButtonView = view;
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
    XPlayUserCashActivity.CashInfoViewStub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountHolder = null;
    target.tvCardNum = null;
    target.tvAmount = null;
    target.tvIdCardNum = null;
    target.tvAccountBank = null;
    target.tvCashStatus = null;
    target.tvCashPrompt = null;
    target.tvTime = null;
    target.btnResult = null;

    // Detaching the listener releases the reference the anonymous listener holds to target.
    resultButtonView.setOnClickListener(null);
    resultButtonView = null;
  }
}
