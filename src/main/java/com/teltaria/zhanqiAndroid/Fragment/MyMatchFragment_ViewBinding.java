/*
 * Finds MyMatchFragment's loading view, refresh layout and recycler by id and stores them in its
 * fields, then clears them again in unbind. Each lookup throws if the id is missing or if the view
 * has another type.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public class MyMatchFragment_ViewBinding implements Unbinder {
  private MyMatchFragment target;

  @UiThread
  public MyMatchFragment_ViewBinding(MyMatchFragment target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mLoadingView'", LoadingView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.prl_refresh, "field 'mRefreshView'", PullRefreshLayout.class);
    target.mESportRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_esport, "field 'mESportRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchFragment target = this.target;
    // unbind works only once. After target is nulled, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the three fields lets the fragment release its old views.
    target.mLoadingView = null;
    target.mRefreshView = null;
    target.mESportRecyclerView = null;
  }
}
