/*
 * Binds the success dialog's close icon, detail link and result text into
 * EsportGuessBetSuccessDialog. Clicks on the first two are forwarded to onCloseClick and
 * onShowDetailClick through debouncing listeners. Those two views are remembered so that unbind
 * can detach their listeners and null every bound field; unbind may run only once.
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

public class EsportGuessBetSuccessDialog_ViewBinding implements Unbinder {
  private EsportGuessBetSuccessDialog target;

  private View closeView;

  private View showDetailView;

  /**
   * Called on the UI thread with the inflated layout as source. A required id that is missing, or
   * that holds another view type, throws.
   */
  @UiThread
  public EsportGuessBetSuccessDialog_ViewBinding(final EsportGuessBetSuccessDialog target,
      View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_show_detail, "field 'tvShowDetail' and method 'onShowDetailClick'");
    target.tvShowDetail = Utils.castView(view, R.id.tv_show_detail, "field 'tvShowDetail'", TextView.class);
    showDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDetailClick(p0);
      }
    });
    // tvResult takes no clicks, so it is looked up with its type directly and not stored.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    EsportGuessBetSuccessDialog target = this.target;
    // A cleared target shows that the binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvShowDetail = null;
    target.tvResult = null;

    closeView.setOnClickListener(null);
    closeView = null;
    showDetailView.setOnClickListener(null);
    showDetailView = null;
  }
}
