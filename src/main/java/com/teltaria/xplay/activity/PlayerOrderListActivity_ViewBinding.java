/*
 * Finds the list, refresh layout and loading view of PlayerOrderListActivity by id and assigns
 * them to its fields, failing if any is missing or of the wrong type. unbind clears those fields,
 * and a second unbind throws because target is already null.
 */
package com.teltaria.xplay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;

import butterknife.internal.Utils;

public class PlayerOrderListActivity_ViewBinding implements Unbinder {
  private PlayerOrderListActivity target;

  @UiThread
  public PlayerOrderListActivity_ViewBinding(PlayerOrderListActivity target) {
    // When no root view is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerOrderListActivity_ViewBinding(PlayerOrderListActivity target, View source) {
    this.target = target;

    target.rcvOrderList = Utils.findRequiredViewAsType(source, R.id.rcv_order_list, "field 'rcvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOrderList = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
