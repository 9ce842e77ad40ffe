/*
 * Binds the visitor list, pull-to-refresh layout and loading view of the recent-visitor activity.
 * Each view is looked up by ID in a root view and cast to its expected type, and unbind later
 * clears those fields again.
 */
package com.teltaria.xplay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;

public class XPlayRecentVisitorActivity_ViewBinding implements Unbinder {
  private XPlayRecentVisitorActivity target;

  @UiThread
  public XPlayRecentVisitorActivity_ViewBinding(XPlayRecentVisitorActivity target) {
    // Uses the window's decor view as the search root, so any view inside the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XPlayRecentVisitorActivity_ViewBinding(XPlayRecentVisitorActivity target, View source) {
    this.target = target;

    target.rcvVisitorList = Utils.findRequiredViewAsType(source, R.id.rcv_visitor_list, "field 'rcvVisitorList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XPlayRecentVisitorActivity target = this.target;
    // A second unbind call fails here, which works only because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvVisitorList = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
