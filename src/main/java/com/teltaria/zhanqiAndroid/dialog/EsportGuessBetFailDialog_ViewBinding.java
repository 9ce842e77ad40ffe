/*
 * Binds the fail dialog's close icon, recharge button and hint text into EsportGuessBetFailDialog.
 * The two clickable views forward to onCloseClick and onRechargeClick through debouncing
 * listeners, and they are stored so that unbind can detach them. unbind then nulls every bound
 * field and refuses to run a second time.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class EsportGuessBetFailDialog_ViewBinding implements Unbinder {
  private EsportGuessBetFailDialog target;

  private View closeView;

  private View rechargeView;

  @UiThread
  public EsportGuessBetFailDialog_ViewBinding(final EsportGuessBetFailDialog target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onRechargeClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    // tvHint takes no clicks, so it is found and cast in one step and not kept for unbinding.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    EsportGuessBetFailDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvRecharge = null;
    target.tvHint = null;

    closeView.setOnClickListener(null);
    closeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
