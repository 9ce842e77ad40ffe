/*
 * Looks up the activity's loading view, refresh layout and car list by id and assigns them into
 * its fields. It also routes clicks on iv_back to the activity's onClick through a debouncing
 * listener. unbind clears those fields and the listener, and it may run only once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarManagerActivity_ViewBinding implements Unbinder {
  private CarManagerActivity activity;

  private View backView;

  @UiThread
  public CarManagerActivity_ViewBinding(CarManagerActivity target) {
    // Uses the window's decor view as the root, so it must be called after setContentView or the
    // required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarManagerActivity_ViewBinding(final CarManagerActivity target, View source) {
    activity = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mLoadingView'", LoadingView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.prl_refresh, "field 'mRefreshView'", PullRefreshLayout.class);
    target.mCarRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'mCarRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManagerActivity target = activity;
    // activity doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mLoadingView = null;
    target.mRefreshView = null;
    target.mCarRecyclerView = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
