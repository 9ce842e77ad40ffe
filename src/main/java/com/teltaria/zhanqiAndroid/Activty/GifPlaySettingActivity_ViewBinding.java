/*
 * Connects GifPlaySettingActivity's navigation and radio-button fields to views found under a
 * source view. A debounced back tap goes to onClickBack, and each of the three buttons' checked
 * changes goes to its own handler. Each view that gets a listener is also kept in a field of its
 * own, so unbind can detach that listener later. unbind releases every field and listener, and can
 * run only once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.R;

public class GifPlaySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. Null means the binding has already been
   * cleared.
   */
  private GifPlaySettingActivity target;

  /**
   * This field and the next three views are kept only so unbind can remove the listeners placed on
   * them.
   */
  private View backView;

  private View autoAllView;

  private View wifiOnlyView;

  private View closeView;

  @UiThread
  public GifPlaySettingActivity_ViewBinding(GifPlaySettingActivity target) {
    // Searching from the decor view requires the layout to be set already, as the activity's
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GifPlaySettingActivity_ViewBinding(final GifPlaySettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. If the id is missing, the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "field 'ivNavigationBack' and method 'onClickBack'");
    target.ivNavigationBack = Utils.castView(view, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        // No view is passed on because onClickBack takes no arguments.
        target.onClickBack();
      }
    });
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.ctvRightButton = Utils.findRequiredViewAsType(source, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    // The radio buttons get checked-change listeners rather than click listeners. These also fire
    // when code calls setChecked, which the activity's initView does.
    view = Utils.findRequiredView(source, R.id.rb_auto_all, "field 'rbAutoAll' and method 'onAutoAllChecked'");
    target.rbAutoAll = Utils.castView(view, R.id.rb_auto_all, "field 'rbAutoAll'", RadioButton.class);
    autoAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Passes the button and its new checked state straight through, and the handler decides
      // whether to act.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAutoAllChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_only_wifi, "field 'rbOnlyWifi' and method 'onWifiOnlyClick'");
    target.rbOnlyWifi = Utils.castView(view, R.id.rb_only_wifi, "field 'rbOnlyWifi'", RadioButton.class);
    wifiOnlyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onWifiOnlyClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_close, "field 'rbClose' and method 'onCloseClick'");
    target.rbClose = Utils.castView(view, R.id.rb_close, "field 'rbClose'", RadioButton.class);
    closeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCloseClick(p0, p1);
      }
    });
    // The group itself has no listener. Mode changes come only from the three buttons' handlers.
    target.rgPlayConfig = Utils.findRequiredViewAsType(source, R.id.rg_play_config, "field 'rgPlayConfig'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GifPlaySettingActivity target = this.target;
    // Using the binding again after unbind fails here instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigationBack = null;
    target.tvNavigationTitle = null;
    target.ctvRightButton = null;
    target.navigationBar = null;
    target.rbAutoAll = null;
    target.rbOnlyWifi = null;
    target.rbClose = null;
    target.rgPlayConfig = null;

    // Each listener is removed so the views stop holding anonymous classes that reference the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    ((CompoundButton) autoAllView).setOnCheckedChangeListener(null);
    autoAllView = null;
    ((CompoundButton) wifiOnlyView).setOnCheckedChangeListener(null);
    wifiOnlyView = null;
    ((CompoundButton) closeView).setOnCheckedChangeListener(null);
    closeView = null;
  }
}
