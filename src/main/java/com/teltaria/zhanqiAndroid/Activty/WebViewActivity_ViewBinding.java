/*
 * Connects a WebViewActivity to the views in its layout: the constructor looks up each required
 * view by id, stores five of them in the activity's fields and attaches debounced click listeners
 * that call onClickClose, onClickChinaMobileBack or onShareClick. The four clickable views are
 * also kept here so that unbind, which may run only once after construction, can clear both the
 * activity's fields and those listeners.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners; backView and shareView are
   * never copied into the activity.
   */
  private View chinaMobileBackView;

  private View titleCloseView;

  private View backView;

  private View shareView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws an IllegalStateException whose message names the field or
    // method when the id is absent, so a layout missing one of these ids fails at bind time.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.webview_activity_top_bar, "field 'navigationBar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_title_close, "field 'mTvTitleClose' and method 'onClickClose'");
    target.mTvTitleClose = Utils.castView(view, R.id.tv_title_close, "field 'mTvTitleClose'", TextView.class);
    titleCloseView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not fire onClickClose
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.zq_webview, "field 'mWebView'", ZhanqiWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_china_mobile_back, "field 'mIvChinaMobileBack' and method 'onClickChinaMobileBack'");
    target.mIvChinaMobileBack = Utils.castView(view, R.id.iv_china_mobile_back, "field 'mIvChinaMobileBack'", ImageView.class);
    chinaMobileBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChinaMobileBack();
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.webview_activity_title, "field 'mTitleText'", TextView.class);
    // Both this back view and the title close text trigger onClickClose, giving two ways to close
    // the page.
    view = Utils.findRequiredView(source, R.id.webview_activity_back, "method 'onClickClose'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_activity_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mTvTitleClose = null;
    target.mWebView = null;
    target.mIvChinaMobileBack = null;
    target.mTitleText = null;

    titleCloseView.setOnClickListener(null);
    titleCloseView = null;
    chinaMobileBackView.setOnClickListener(null);
    chinaMobileBackView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
