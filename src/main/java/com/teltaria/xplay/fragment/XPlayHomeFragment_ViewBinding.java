/*
 * Binds the home fragment's section list, refresh layout and loading view from the inflated
 * layout, and releases them on unbind. Each lookup is by id and expected type and fails when the
 * view is absent. unbind clears the target first, so a repeat call throws IllegalStateException
 * instead of nulling the fields twice.
 */
package com.teltaria.xplay.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;

public class XPlayHomeFragment_ViewBinding implements Unbinder {
  private XPlayHomeFragment target;

  @UiThread
  public XPlayHomeFragment_ViewBinding(XPlayHomeFragment target, View source) {
    this.target = target;

    target.rcvHomeSection = Utils.findRequiredViewAsType(source, R.id.rcv_home_recommend, "field 'rcvHomeSection'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XPlayHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvHomeSection = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
