/*
 * Binds QimiaoFragment's two annotated fields, the pull-refresh layout and the room list, from an
 * inflated layout, throwing if either view is missing or of another type. unbind clears both
 * fields and may run once; a second call throws. The fragment's loading view is not handled here.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class QimiaoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeat call throw.
   */
  private QimiaoFragment target;

  @UiThread
  public QimiaoFragment_ViewBinding(QimiaoFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.rcvQimiaoList = Utils.findRequiredViewAsType(source, R.id.qimiao_fregment_refresh_listview, "field 'rcvQimiaoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QimiaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvQimiaoList = null;
  }
}
