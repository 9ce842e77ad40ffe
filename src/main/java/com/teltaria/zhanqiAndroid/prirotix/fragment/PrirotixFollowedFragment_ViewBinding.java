/*
 * Fills the fragment's three public view fields by id from the source view; findRequiredViewAsType
 * fails at bind time if an id is missing or the view has a different type. The lookup order does
 * not matter, since each field is set on its own.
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

/**
 * Binds the loading view, list and refresh layout of PrirotixFollowedFragment. unbind nulls them all
 * and throws IllegalStateException if called a second time.
 */
public class PrirotixFollowedFragment_ViewBinding implements Unbinder {
  private PrirotixFollowedFragment target;

  @UiThread
  public PrirotixFollowedFragment_ViewBinding(PrirotixFollowedFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.rcvFollowList = Utils.findRequiredViewAsType(source, R.id.rcv_follow_list, "field 'rcvFollowList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixFollowedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even the first unbind leaves this binder with no
    // reference to the fragment.
    this.target = null;

    target.loadingView = null;
    target.rcvFollowList = null;
    target.refreshLayout = null;
  }
}
