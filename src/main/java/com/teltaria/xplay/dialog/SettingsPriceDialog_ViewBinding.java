/*
 * Connects the layout views of SettingsPriceDialog to its fields and the btn_sure click to onSure,
 * then undoes both in unbind. The constructor runs when ButterKnife.bind is called with the
 * dialog. unbind may run only once, because it throws if the target is already cleared.
 */
package com.teltaria.xplay.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.xplay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsPriceDialog_ViewBinding implements Unbinder {
  private SettingsPriceDialog target;

  private View viewSure;

  @UiThread
  public SettingsPriceDialog_ViewBinding(final SettingsPriceDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the expected
    // type, and the message names the field.
    target.rcvPriceList = Utils.findRequiredViewAsType(source, R.id.rcv_price_list, "field 'rcvPriceList'", RecyclerView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.rcvRebate = Utils.findRequiredViewAsType(source, R.id.rcv_rebate, "field 'rcvRebate'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.llSettings = Utils.findRequiredViewAsType(source, R.id.ll_settings, "field 'llSettings'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onSure'");
    // Held so unbind can remove the listener.
    viewSure = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a quick double tap does not call onSure twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsPriceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.rcvPriceList = null;
    target.tvRealPrice = null;
    target.rcvRebate = null;
    target.loadingView = null;
    target.llSettings = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
