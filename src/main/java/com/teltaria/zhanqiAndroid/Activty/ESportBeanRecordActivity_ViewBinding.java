/*
 * Connects ESportBeanRecordActivity's title, loading view, refresh layout and list to views by id,
 * routes back-button clicks to onClickBack, and clears all of these on unbind. The one-argument
 * constructor searches the activity's decor view.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public class ESportBeanRecordActivity_ViewBinding implements Unbinder {
  private ESportBeanRecordActivity target;

  /**
   * The back button has no field in the activity, so only this reference lets unbind remove its
   * listener.
   */
  private View navigationBackView;

  @UiThread
  public ESportBeanRecordActivity_ViewBinding(ESportBeanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportBeanRecordActivity_ViewBinding(final ESportBeanRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the type differs, and the message names
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvTitle'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'onClickBack'");
    navigationBackView = view;
    // Repeat clicks in quick succession are filtered before onClickBack runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportBeanRecordActivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.loadingView = null;
    target.refreshLayout = null;
    target.rcvList = null;

    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
  }
}
