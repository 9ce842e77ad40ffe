/*
 * Connects an ESportGuessViewHolder's gameName field to the tv_game_name view in its row and
 * clears that field again on unbind.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class ESportGuessGameAdapter$ESportGuessViewHolder_ViewBinding implements Unbinder {
  private ESportGuessGameAdapter.ESportGuessViewHolder target;

  @UiThread
  public ESportGuessGameAdapter$ESportGuessViewHolder_ViewBinding(ESportGuessGameAdapter.ESportGuessViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no tv_game_name view or it is not a TextView.
    target.gameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'gameName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportGuessGameAdapter.ESportGuessViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameName = null;
  }
}
