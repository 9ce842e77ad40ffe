/*
 * Assigns the game page fragment's list, refresh and loading views from an inflated view tree, and
 * clears them again on unbind. The constructor looks up each view by id and expected type and
 * fails if one is missing. unbind nulls the fields and clears the target first, so a second call
 * throws IllegalStateException.
 */
package com.teltaria.xplay.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;

public class XPlayGamePageFragment_ViewBinding implements Unbinder {
  private XPlayGamePageFragment target;

  @UiThread
  public XPlayGamePageFragment_ViewBinding(XPlayGamePageFragment target, View source) {
    this.target = target;

    target.rcvGameList = Utils.findRequiredViewAsType(source, R.id.rcv_game_list, "field 'rcvGameList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XPlayGamePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGameList = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
