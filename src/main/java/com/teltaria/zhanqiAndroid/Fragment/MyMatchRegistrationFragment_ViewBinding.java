/*
 * Copies the three views from the inflated layout into MyMatchRegistrationFragment's @BindView
 * fields and clears them again on unbind. findRequiredViewAsType fails when an id is absent or has
 * the wrong type, and the quoted field name identifies the failing binding.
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

public class MyMatchRegistrationFragment_ViewBinding implements Unbinder {

  private MyMatchRegistrationFragment target;

  @UiThread
  public MyMatchRegistrationFragment_ViewBinding(MyMatchRegistrationFragment target, View source) {
    this.target = target;
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mLoadingView'", LoadingView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.prl_refresh, "field 'mRefreshView'", PullRefreshLayout.class);
    target.mRegistrationRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_registration, "field 'mRegistrationRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchRegistrationFragment target = this.target;
    // Unbinding is one-shot; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding cannot be reused afterwards.
    this.target = null;

    target.mLoadingView = null;
    target.mRefreshView = null;
    target.mRegistrationRecyclerView = null;
  }
}
