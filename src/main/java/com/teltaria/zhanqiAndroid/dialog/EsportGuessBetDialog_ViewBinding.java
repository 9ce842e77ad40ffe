/*
 * Connects the bet dialog's layout to the fields of EsportGuessBetDialog. The constructor finds
 * each required id, casts it into the matching field and routes the four clickable views to
 * onCloseClick, onRechargeClick, onAllInClick and onSubmitClick. Those four views are kept so that
 * unbind can remove their listeners; unbind then nulls the dialog's view fields.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class EsportGuessBetDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private EsportGuessBetDialog target;

  private View closeView;

  private View rechargeView;

  private View allInView;

  private View submitView;

  /**
   * Runs on the UI thread. A missing id or a view of another type makes the lookup throw, and the
   * quoted field and method names appear in the message.
   */
  @UiThread
  public EsportGuessBetDialog_ViewBinding(final EsportGuessBetDialog target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener filters clicks that come in quick succession before forwarding to
    // the dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    target.tvQidouNumberBet = Utils.findRequiredViewAsType(source, R.id.tv_qidou_number_bet, "field 'tvQidouNumberBet'", TextView.class);
    target.tvQidouNumberAll = Utils.findRequiredViewAsType(source, R.id.tv_qidou_number_all, "field 'tvQidouNumberAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onRechargeClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    target.tvBetTitle = Utils.findRequiredViewAsType(source, R.id.tv_bet_title, "field 'tvBetTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_in, "field 'tvAllIn' and method 'onAllInClick'");
    target.tvAllIn = Utils.castView(view, R.id.tv_all_in, "field 'tvAllIn'", TextView.class);
    allInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllInClick(p0);
      }
    });
    target.etBetNumber = Utils.findRequiredViewAsType(source, R.id.et_bet_number, "field 'etBetNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onSubmitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Afterwards the dialog's view fields are null, so
   * any dialog code that still reads them would hit a NullPointerException.
   */
  @CallSuper
  public void unbind() {
    EsportGuessBetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvQidouNumberBet = null;
    target.tvQidouNumberAll = null;
    target.tvRecharge = null;
    target.tvBetTitle = null;
    target.tvAllIn = null;
    target.etBetNumber = null;
    target.tvSubmit = null;

    // Listeners are detached before the stored views are dropped, so the views no longer call into
    // the released dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    allInView.setOnClickListener(null);
    allInView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
