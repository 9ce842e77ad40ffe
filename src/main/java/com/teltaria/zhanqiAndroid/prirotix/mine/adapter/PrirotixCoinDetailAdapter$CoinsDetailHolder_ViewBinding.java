/*
 * Binds and unbinds the coin-detail row holder: the constructor stores the four required text
 * views for name, time, value and rest in the holder, and unbind clears each of them.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class PrirotixCoinDetailAdapter$CoinsDetailHolder_ViewBinding implements Unbinder {
  private PrirotixCoinDetailAdapter.CoinsDetailHolder target;

  @UiThread
  public PrirotixCoinDetailAdapter$CoinsDetailHolder_ViewBinding(
      PrirotixCoinDetailAdapter.CoinsDetailHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks that id or holds a view that is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'tvRest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixCoinDetailAdapter.CoinsDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvValue = null;
    target.tvRest = null;
  }
}
