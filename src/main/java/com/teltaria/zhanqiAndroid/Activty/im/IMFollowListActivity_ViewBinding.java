/*
 * Binds the list activity's loading view, list and refresh layout by id for ButterKnife and routes
 * clicks on the back view to onClickBack. The one-argument constructor binds against the window's
 * decor view. unbind clears the fields and the click listener and can run only once.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public class IMFollowListActivity_ViewBinding implements Unbinder {
  private IMFollowListActivity target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View backView;

  @UiThread
  public IMFollowListActivity_ViewBinding(IMFollowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMFollowListActivity_ViewBinding(final IMFollowListActivity target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    // The debouncing listener forwards a click to onClickBack and ignores clicks that arrive
    // before it re-enables, so rapid taps do not call finish repeatedly.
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
    IMFollowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.rcvList = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // holds through the final target parameter.
    backView.setOnClickListener(null);
    backView = null;
  }
}
