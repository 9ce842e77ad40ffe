/*
 * Assigns SubscribeChildYuleFragment's grid and loading-view fields from its inflated layout,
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

public class SubscribeChildYuleFragment_ViewBinding implements Unbinder {
  private SubscribeChildYuleFragment target;

  @UiThread
  public SubscribeChildYuleFragment_ViewBinding(SubscribeChildYuleFragment target, View source) {
    this.target = target;

    target.rcvSubscribeYule = Utils.findRequiredViewAsType(source, R.id.rcv_subscribe_yule, "field 'rcvSubscribeYule'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeChildYuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw the exception above.
    this.target = null;

    target.rcvSubscribeYule = null;
    target.loadingView = null;
  }
}
