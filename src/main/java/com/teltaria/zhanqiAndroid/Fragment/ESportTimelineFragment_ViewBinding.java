/*
 * Connects ESportTimelineFragment's refresh layout, timeline list and loading view fields to the
 * views with matching ids in the inflated layout, and clears those fields on unbind. unbind may
 * run only once; a second call throws IllegalStateException.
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

public class ESportTimelineFragment_ViewBinding implements Unbinder {
  private ESportTimelineFragment target;

  @UiThread
  public ESportTimelineFragment_ViewBinding(ESportTimelineFragment target, View source) {
    this.target = target;

    // A missing view or one of another type makes this lookup fail, with the field name in its
    // message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.prl_refresh, "field 'refreshLayout'", PullRefreshLayout.class);
    target.rcvTimeline = Utils.findRequiredViewAsType(source, R.id.rcv_timeline, "field 'rcvTimeline'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportTimelineFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvTimeline = null;
    target.loadingView = null;
  }
}
