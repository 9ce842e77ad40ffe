/*
 * Binds the fragment's record list, pull-to-refresh layout and loading view from its root view
 * into the fragment's fields; unbind sets them back to null. As with the row binding, a second
 * unbind throws because target is already null.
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

public class ESportGuessRecordFragment_ViewBinding implements Unbinder {
  private ESportGuessRecordFragment target;

  @UiThread
  public ESportGuessRecordFragment_ViewBinding(ESportGuessRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the source view lacks the id or holds a view of another type.
    target.rcvRecordList = Utils.findRequiredViewAsType(source, R.id.rcv_record_list, "field 'rcvRecordList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportGuessRecordFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing the fields makes any later unbind fail at once.
    this.target = null;

    target.rcvRecordList = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
