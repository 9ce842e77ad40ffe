/*
 * Butter Knife binding for AccountManageActivity. The constructor finds every required view under
 * a root and stores each one in the activity's public field. Seven clickable views also get a
 * private reference and a debounced listener calling onBack, onShowExplain,
 * onClickWithdrawDeposits or, for the four list rows, onClickList with the clicked view. The
 * balance and coupon text views are bound as fields only. unbind runs once: it nulls the
 * activity's fields, then detaches each kept listener and drops its reference, and a second call
 * throws.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.xplay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  /**
   * These seven references exist so unbind can remove the click listeners after the activity's
   * fields are nulled.
   */
  private View viewAccountBack;

  private View viewAccountExplain;

  private View viewApply;

  private View viewWithdrawDeposits;

  private View viewBillDetail;

  private View viewCoupon;

  private View viewContactCustomerService;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    // Uses the decor view, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the description names the field and handler for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_account_back, "field 'ivAccountBack' and method 'onBack'");
    target.ivAccountBack = Utils.castView(view, R.id.iv_account_back, "field 'ivAccountBack'", ImageView.class);
    viewAccountBack = view;
    // The debounced listener ignores a click that arrives before its reset runs, so a fast double
    // tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_account_explain, "field 'ivAccountExplain' and method 'onShowExplain'");
    target.ivAccountExplain = Utils.castView(view, R.id.iv_account_explain, "field 'ivAccountExplain'", ImageView.class);
    viewAccountExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowExplain();
      }
    });
    // Bound without a listener because it has no click handler, and tvMyCoupon below is bound the
    // same way.
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_deposits, "field 'tvWithdrawDeposits' and method 'onClickWithdrawDeposits'");
    target.tvWithdrawDeposits = Utils.castView(view, R.id.tv_withdraw_deposits, "field 'tvWithdrawDeposits'", TextView.class);
    viewWithdrawDeposits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithdrawDeposits();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bill_detail, "field 'rlBillDetail' and method 'onClickList'");
    target.rlBillDetail = Utils.castView(view, R.id.rl_bill_detail, "field 'rlBillDetail'", RelativeLayout.class);
    viewBillDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClickList can switch on its id; the coupon, apply and
        // customer-service rows below reuse the same handler.
        target.onClickList(p0);
      }
    });
    target.tvMyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_my_coupon, "field 'tvMyCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onClickList'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply, "field 'rlApply' and method 'onClickList'");
    target.rlApply = Utils.castView(view, R.id.rl_apply, "field 'rlApply'", RelativeLayout.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_customer_service, "field 'rlContactCustomerService' and method 'onClickList'");
    target.rlContactCustomerService = Utils.castView(view, R.id.rl_contact_customer_service, "field 'rlContactCustomerService'", RelativeLayout.class);
    viewContactCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickList(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManageActivity target = this.target;
    // Makes a second unbind throw instead of calling setOnClickListener on references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAccountBack = null;
    target.ivAccountExplain = null;
    target.tvAvailableBalance = null;
    target.tvWithdrawDeposits = null;
    target.rlBillDetail = null;
    target.tvMyCoupon = null;
    target.rlCoupon = null;
    target.rlApply = null;
    target.rlContactCustomerService = null;

    // Listeners are cleared through the kept references because the activity's fields were nulled
    // above. Clearing them stops the old listeners from calling into the activity.
    viewAccountBack.setOnClickListener(null);
    viewAccountBack = null;
    viewAccountExplain.setOnClickListener(null);
    viewAccountExplain = null;
    viewWithdrawDeposits.setOnClickListener(null);
    viewWithdrawDeposits = null;
    viewBillDetail.setOnClickListener(null);
    viewBillDetail = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewContactCustomerService.setOnClickListener(null);
    viewContactCustomerService = null;
  }
}
