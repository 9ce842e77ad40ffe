/*
 * Looks up rcv_rate in the popup's content view, stores it in VideoChooseRateView.rcvRate, and
 * nulls it again on unbind.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class VideoChooseRateView_ViewBinding implements Unbinder {
  private VideoChooseRateView target;

  @UiThread
  public VideoChooseRateView_ViewBinding(VideoChooseRateView target, View source) {
    this.target = target;

    target.rcvRate = Utils.findRequiredViewAsType(source, R.id.rcv_rate, "field 'rcvRate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChooseRateView target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRate = null;
  }
}
