/*
 * Binds RechargePayDialog's view fields and click handlers to its layout, and unbind() releases
 * them. The constructor looks up each required view, and each lookup throws if the view is
 * missing. tv_ok and tv_go_pay are both fields and click targets. The two cancel views and the
 * next view are only click targets, so this class keeps its own references to all five clickable
 * views for unbind().
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class RechargePayDialog_ViewBinding implements Unbinder {
  private RechargePayDialog target;

  private View okView;

  private View goPayView;

  private View cancel1View;

  private View cancelView;

  private View nextView;

  @UiThread
  public RechargePayDialog_ViewBinding(final RechargePayDialog target, View source) {
    this.target = target;

    View view;
    target.ll_result = Utils.findRequiredView(source, R.id.ll_result, "field 'll_result'");
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    // The view is found once and then cast, so tv_ok serves both as the target's field and as the
    // view that calls onOKClick.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onOKClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClick(p0);
      }
    });
    target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.tv_album = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tv_album'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.ll_charge = Utils.findRequiredView(source, R.id.ll_charge, "field 'll_charge'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.rg_pay_way = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rg_pay_way'", RadioGroup.class);
    target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    target.rb_wxpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rb_wxpay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tv_go_pay' and method 'onPayClick'");
    target.tv_go_pay = Utils.castView(view, R.id.tv_go_pay, "field 'tv_go_pay'", TextView.class);
    goPayView = view;
    // The debouncing listener drops a second tap before the first is handled; onPayClick also
    // disables the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
    // The two cancel ids are bound separately, but both call onCancelClick, which dismisses the
    // dialog.
    view = Utils.findRequiredView(source, R.id.tv_cancel1, "method 'onCancelClick'");
    cancel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePayDialog target = this.target;
    // Calling unbind() twice fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are cleared so the fragment no longer holds views from a layout that has
    // been released.
    target.ll_result = null;
    target.tv_result = null;
    target.tv_ok = null;
    target.ll_info = null;
    target.tv_album = null;
    target.tv_amount = null;
    target.ll_charge = null;
    target.tv_message = null;
    target.rg_pay_way = null;
    target.rb_alipay = null;
    target.rb_wxpay = null;
    target.tv_go_pay = null;

    // Listeners are removed through the saved references, because the two cancel views and the
    // next view have no field on the target.
    okView.setOnClickListener(null);
    okView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    cancel1View.setOnClickListener(null);
    cancel1View = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
