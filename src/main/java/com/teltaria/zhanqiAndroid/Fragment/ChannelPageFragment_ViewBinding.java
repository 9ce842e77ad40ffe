/*
 * Fills ChannelPageFragment's three view fields from the inflated root by their ids, and nulls
 * them again on unbind. Butter Knife's findRequiredViewAsType throws if a view is missing or has
 * the wrong type, so a layout without these ids fails here rather than later. unbind works once;
 * the target reference is cleared first, so a second call throws.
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

public class ChannelPageFragment_ViewBinding implements Unbinder {
  private ChannelPageFragment target;

  @UiThread
  public ChannelPageFragment_ViewBinding(ChannelPageFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.channel_fragment_loading_view, "field 'loadingView'", LoadingView.class);
    target.refreshGridView = Utils.findRequiredViewAsType(source, R.id.channel_page_list_refresh_grid_view, "field 'refreshGridView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.refreshLayout = null;
    target.loadingView = null;
    target.refreshGridView = null;
  }
}
