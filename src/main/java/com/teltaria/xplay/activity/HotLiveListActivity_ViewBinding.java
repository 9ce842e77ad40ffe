/*
 * Binds the loading view, player grid and refresh layout of HotLiveListActivity to its fields; no
 * click handlers are wired. The one-argument constructor starts its lookup from the window's decor
 * view, so it must run after the content view is set. unbind clears the three fields once.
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

public class HotLiveListActivity_ViewBinding implements Unbinder {
  private HotLiveListActivity target;

  @UiThread
  public HotLiveListActivity_ViewBinding(HotLiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotLiveListActivity_ViewBinding(HotLiveListActivity target, View source) {
    this.target = target;

    // Each lookup fails with its field description if the id is absent or the view has another
    // type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.rcvPlayers = Utils.findRequiredViewAsType(source, R.id.rcv_players, "field 'rcvPlayers'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotLiveListActivity target = this.target;
    // A second unbind call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.rcvPlayers = null;
    target.refreshLayout = null;
  }
}
