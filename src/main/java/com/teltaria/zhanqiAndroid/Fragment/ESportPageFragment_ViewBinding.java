/*
 * Connects ESportPageFragment's three view fields to the views with matching ids inside the
 * inflated layout, and clears those fields again on unbind. The constructor fills all three
 * fields, and unbind may run only once: a second call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class ESportPageFragment_ViewBinding implements Unbinder {
  private ESportPageFragment target;

  @UiThread
  public ESportPageFragment_ViewBinding(ESportPageFragment target, View source) {
    this.target = target;

    // A missing view or one of another type makes this lookup fail, with the field name in its
    // message.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mLoadingView'", LoadingView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.prl_refresh, "field 'mRefreshView'", PullRefreshLayout.class);
    target.mESportRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_esport, "field 'mESportRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportPageFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mRefreshView = null;
    target.mESportRecyclerView = null;
  }
}
