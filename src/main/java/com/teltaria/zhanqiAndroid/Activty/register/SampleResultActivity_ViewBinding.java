/*
 * Links the certification result screen's seven view fields and four click handlers to its
 * activity through ButterKnife. Views that serve as both field and click target are found once,
 * cast to their type and remembered in a private field. The back button is kept only for its
 * listener. unbind clears the target's fields and detaches every stored listener, so it may be
 * called at most once.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public class SampleResultActivity_ViewBinding implements Unbinder {
  private SampleResultActivity target;

  private View appStatusDescView;

  private View btSureView;

  private View tvPromptView;

  private View backView;

  @UiThread
  public SampleResultActivity_ViewBinding(SampleResultActivity target) {
    // The one-argument form searches the window decor view, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleResultActivity_ViewBinding(final SampleResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.appStatus = Utils.findRequiredViewAsType(source, R.id.app_status, "field 'appStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_status_desc, "field 'appStatusDesc' and method 'onApplyStatusDesc'");
    target.appStatusDesc = Utils.castView(view, R.id.app_status_desc, "field 'appStatusDesc'", TextView.class);
    appStatusDescView = view;
    // Each listener debounces, so a rapid second tap is dropped rather than running the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyStatusDesc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onBtnClick'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt' and method 'onReCertificationClick'");
    target.tvPrompt = Utils.castView(view, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    tvPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReCertificationClick(p0);
      }
    });
    // Fields with no click handler are fetched directly as their type; findRequiredViewAsType
    // throws when the id is missing or the view has another class.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleResultActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching views
    // that were released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvNavigationTitle = null;
    target.appStatus = null;
    target.appStatusDesc = null;
    target.btSure = null;
    target.tvPrompt = null;
    target.container = null;
    target.loadingView = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity's handlers.
    appStatusDescView.setOnClickListener(null);
    appStatusDescView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    tvPromptView.setOnClickListener(null);
    tvPromptView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
