/*
 * Looks up the title label in a header row, stores it in TitleViewHolder.tvTitle, and nulls the
 * field and the holder reference on unbind.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class EsportGuessItemAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private EsportGuessItemAdapter.TitleViewHolder target;

  @UiThread
  public EsportGuessItemAdapter$TitleViewHolder_ViewBinding(EsportGuessItemAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsportGuessItemAdapter.TitleViewHolder target = this.target;
    // A null target means the bindings were already released, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
