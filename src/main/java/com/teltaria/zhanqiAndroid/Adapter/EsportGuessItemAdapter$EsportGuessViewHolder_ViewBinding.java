/*
 * Binds and releases the ten widget fields of the guess-event row holder in
 * EsportGuessItemAdapter. The constructor looks up each view under the given root by id and stores
 * it in the holder's public field. unbind clears the same fields and drops the holder reference,
 * so it can run only once per binding.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class EsportGuessItemAdapter$EsportGuessViewHolder_ViewBinding implements Unbinder {
  private EsportGuessItemAdapter.EsportGuessViewHolder target;

  @UiThread
  public EsportGuessItemAdapter$EsportGuessViewHolder_ViewBinding(
      EsportGuessItemAdapter.EsportGuessViewHolder target, View source) {
    this.target = target;

    // If the layout lacks the id, or the view has another type, the lookup throws an exception
    // whose message names the field.
    target.tvMatchTitle = Utils.findRequiredViewAsType(source, R.id.tv_match_title, "field 'tvMatchTitle'", TextView.class);
    target.tvBetEndTime = Utils.findRequiredViewAsType(source, R.id.tv_bet_end_time, "field 'tvBetEndTime'", TextView.class);
    target.tvNameTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_1, "field 'tvNameTeam1'", TextView.class);
    target.tvGuessPercent1 = Utils.findRequiredViewAsType(source, R.id.tv_guess_percent1, "field 'tvGuessPercent1'", TextView.class);
    target.llTeam1 = Utils.findRequiredViewAsType(source, R.id.ll_team1, "field 'llTeam1'", LinearLayout.class);
    target.tvMatchStatus = Utils.findRequiredViewAsType(source, R.id.tv_match_status, "field 'tvMatchStatus'", TextView.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
    target.tvNameTeam2 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_2, "field 'tvNameTeam2'", TextView.class);
    target.tvGuessPercent2 = Utils.findRequiredViewAsType(source, R.id.tv_guess_percent2, "field 'tvGuessPercent2'", TextView.class);
    target.llTeam2 = Utils.findRequiredViewAsType(source, R.id.ll_team2, "field 'llTeam2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsportGuessItemAdapter.EsportGuessViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binder no longer holds the holder even
    // if the binder object itself stays reachable.
    this.target = null;

    target.tvMatchTitle = null;
    target.tvBetEndTime = null;
    target.tvNameTeam1 = null;
    target.tvGuessPercent1 = null;
    target.llTeam1 = null;
    target.tvMatchStatus = null;
    target.tvMatchTime = null;
    target.tvNameTeam2 = null;
    target.tvGuessPercent2 = null;
    target.llTeam2 = null;
  }
}
