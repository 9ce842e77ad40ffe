/*
 * Binds the activity's own views. The one-argument constructor uses the window's decor view as the
 * search root and passes it to the two-argument one. That constructor fills the title, right
 * button, loading view and both ViewStub fields, and routes back arrow clicks to exit through a
 * debounced listener. unbind nulls those fields, detaches the back listener, and throws
 * IllegalStateException on a repeated call.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.xplay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XPlayUserCashActivity_ViewBinding implements Unbinder {
  private XPlayUserCashActivity target;

  private View backButtonView;

  @UiThread
  public XPlayUserCashActivity_ViewBinding(XPlayUserCashActivity target) {
    // The decor view holds the content only after setContentView, which is why binding comes after
    // it in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XPlayUserCashActivity_ViewBinding(final XPlayUserCashActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.ctvRightButton = Utils.findRequiredViewAsType(source, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // These fields hold the stubs themselves. The inner classes call setLayoutResource and inflate
    // on them, and once inflated a stub is gone from the layout.
    target.vsCashForm = Utils.findRequiredViewAsType(source, R.id.vs_cash_form, "field 'vsCashForm'", ViewStub.class);
    target.vsCashInfo = Utils.findRequiredViewAsType(source, R.id.vs_cash_info, "field 'vsCashInfo'", ViewStub.class);
    // The back arrow has no field on the activity, only a click binding, so its view is kept here
    // to clear the listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'exit'");
    backButtonView = view;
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
    XPlayUserCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavigationTitle = null;
    target.ctvRightButton = null;
    target.loadingView = null;
    target.vsCashForm = null;
    target.vsCashInfo = null;

    // The listener captures target, so detaching it lets the activity be released once bindings
    // are cleared.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
