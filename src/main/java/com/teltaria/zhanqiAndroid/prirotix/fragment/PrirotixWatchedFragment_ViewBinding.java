/*
 * Connects the three view fields of PrirotixWatchedFragment to the views in an inflated layout and
 * releases them again. The constructor finds each id under source and assigns it to target; unbind
 * nulls the same fields so the fragment no longer holds the views.
 */
package com.teltaria.zhanqiAndroid.prirotix.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixWatchedFragment_ViewBinding implements Unbinder {
  private PrirotixWatchedFragment target;

  @UiThread
  public PrirotixWatchedFragment_ViewBinding(PrirotixWatchedFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.rcvFollowList = Utils.findRequiredViewAsType(source, R.id.rcv_follow_list, "field 'rcvFollowList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixWatchedFragment target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.rcvFollowList = null;
    target.refreshLayout = null;
  }
}
