/*
 * Connects the back, medal and car views of SelectManagerActivity to its OnClick method through
 * debouncing click listeners. It keeps each view so unbind can detach them later. The one-argument
 * constructor searches the window's decor view. unbind can run only once: it clears the target
 * first and throws if the target is already cleared.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class SelectManagerActivity_ViewBinding implements Unbinder {
  private SelectManagerActivity target;

  private View backView;
  private View medalView;
  private View carView;

  @UiThread
  public SelectManagerActivity_ViewBinding(SelectManagerActivity target) {
    // The decor view is used as the root, so all three ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectManagerActivity_ViewBinding(final SelectManagerActivity activity, View source) {
    this.target = activity;

    View view;
    // findRequiredView throws if the id is missing. The description string names the method for
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    this.backView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medal, "method 'OnClick'");
    this.medalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "method 'OnClick'");
    this.carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectManagerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second call fails at the null check above.
    this.target = null;

    // Removing the listeners and views drops their references to the activity held through these
    // anonymous classes.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.medalView.setOnClickListener(null);
    this.medalView = null;
    this.carView.setOnClickListener(null);
    this.carView = null;
  }
}
