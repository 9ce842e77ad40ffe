/*
 * Finds the rate label by zq_rate_textview in a RateViewHolder's item view and stores it in
 * zqRateTextview. unbind nulls the field again and throws if it is called twice.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class VideoChooseRateView$RateAdapter$RateViewHolder_ViewBinding implements Unbinder {
  private VideoChooseRateView.RateAdapter.RateViewHolder target;

  @UiThread
  public VideoChooseRateView$RateAdapter$RateViewHolder_ViewBinding(VideoChooseRateView.RateAdapter.RateViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not a TextView, so the
    // item layout must provide that label.
    target.zqRateTextview = Utils.findRequiredViewAsType(source, R.id.zq_rate_textview, "field 'zqRateTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChooseRateView.RateAdapter.RateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zqRateTextview = null;
  }
}
