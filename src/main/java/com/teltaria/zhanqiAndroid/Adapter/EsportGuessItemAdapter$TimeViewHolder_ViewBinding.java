/*
 * Binds the single time label of EsportGuessItemAdapter's time-row holder from the row view, and
 * clears it again on unbind.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class EsportGuessItemAdapter$TimeViewHolder_ViewBinding implements Unbinder {
  private EsportGuessItemAdapter.TimeViewHolder target;

  @UiThread
  public EsportGuessItemAdapter$TimeViewHolder_ViewBinding(EsportGuessItemAdapter.TimeViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsportGuessItemAdapter.TimeViewHolder target = this.target;
    // Throws on a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
