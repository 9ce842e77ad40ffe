/*
 * Binds ThresholdDialog's price field and prompt through ButterKnife. It routes both the cancel
 * and confirm views to onViewClicked, which tells them apart by view id. unbind clears the fields
 * and listeners, and a second unbind throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThresholdDialog_ViewBinding implements Unbinder {
  private ThresholdDialog target;

  /**
   * Cancel and confirm have no fields on the dialog, so these references exist only so unbind can
   * remove their listeners.
   */
  private View viewCancel;

  private View viewSure;

  @UiThread
  public ThresholdDialog_ViewBinding(final ThresholdDialog target, View source) {
    this.target = target;

    View view;
    target.etGiftPrice = Utils.findRequiredViewAsType(source, R.id.et_gift_price, "field 'etGiftPrice'", EditText.class);
    target.tvMinPricePrompt = Utils.findRequiredViewAsType(source, R.id.tv_min_price_prompt, "field 'tvMinPricePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // Debounced, so rapid repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThresholdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind is caught by the check above.
    this.target = null;

    target.etGiftPrice = null;
    target.tvMinPricePrompt = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
