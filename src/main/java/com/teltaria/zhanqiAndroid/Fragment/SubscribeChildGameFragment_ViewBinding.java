/*
 * Assigns SubscribeChildGameFragment's grid and loading-view fields from its inflated layout,
 * throwing when a view is missing or has the wrong type. unbind sets them back to null and may run
 * only once.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public class SubscribeChildGameFragment_ViewBinding implements Unbinder {
  private SubscribeChildGameFragment target;

  @UiThread
  public SubscribeChildGameFragment_ViewBinding(SubscribeChildGameFragment target, View source) {
    this.target = target;

    target.rcvSubscribeGames = Utils.findRequiredViewAsType(source, R.id.rcv_subscribe_games, "field 'rcvSubscribeGames'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeChildGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw the exception above.
    this.target = null;

    target.rcvSubscribeGames = null;
    target.loadingView = null;
  }
}
