/*
 * Binds MyMatchScheduleFragment's timeline RecyclerView and LoadingView from the inflated layout,
 * and nulls them on unbind. A missing or mistyped view id fails the lookup, with the quoted field
 * name identifying which binding failed.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public class MyMatchScheduleFragment_ViewBinding implements Unbinder {

  private MyMatchScheduleFragment target;

  @UiThread
  public MyMatchScheduleFragment_ViewBinding(MyMatchScheduleFragment target, View source) {
    this.target = target;
    target.rcvMatchTimeline = Utils.findRequiredViewAsType(source, R.id.rcv_match_timeline, "field 'rcvMatchTimeline'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchScheduleFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMatchTimeline = null;
    target.loadingView = null;
  }
}
