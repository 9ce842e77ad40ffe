/*
 * Binds the six text fields of EsportGuessMatchRecordAdapter's record-row holder and wires the
 * change-order view to the holder's onModifyClick. That view is both a field and a click source,
 * so its lookup and cast are split. It is then kept in clickView so unbind can remove the
 * listener.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EsportGuessMatchRecordAdapter$EsportGuessViewHolder_ViewBinding implements Unbinder {
  private EsportGuessMatchRecordAdapter.EsportGuessViewHolder target;

  /**
   * Holds the change-order view so unbind can detach its click listener after the holder fields
   * are cleared.
   */
  private View clickView;

  @UiThread
  public EsportGuessMatchRecordAdapter$EsportGuessViewHolder_ViewBinding(
      final EsportGuessMatchRecordAdapter.EsportGuessViewHolder target, View source) {
    this.target = target;

    target.tvUserSelect = Utils.findRequiredViewAsType(source, R.id.tv_user_select, "field 'tvUserSelect'", TextView.class);
    target.tvBetNum = Utils.findRequiredViewAsType(source, R.id.tv_bet_num, "field 'tvBetNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_change_order, "field 'tvChangeOrder' and method 'onModifyClick'");
    target.tvChangeOrder = Utils.castView(view, R.id.tv_change_order, "field 'tvChangeOrder'", TextView.class);
    clickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onModifyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onModifyClick(clickedView);
      }
    });
    target.tvGuessTitle = Utils.findRequiredViewAsType(source, R.id.tv_guess_title, "field 'tvGuessTitle'", TextView.class);
    target.tvGuessResult = Utils.findRequiredViewAsType(source, R.id.tv_guess_result, "field 'tvGuessResult'", TextView.class);
    target.tvGuessTime = Utils.findRequiredViewAsType(source, R.id.tv_guess_time, "field 'tvGuessTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsportGuessMatchRecordAdapter.EsportGuessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserSelect = null;
    target.tvBetNum = null;
    target.tvChangeOrder = null;
    target.tvGuessTitle = null;
    target.tvGuessResult = null;
    target.tvGuessTime = null;

    // Removing the listener stops the view from calling back into a holder whose fields are now
    // null.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
