/*
 * Connects the ten widget fields of EsportGuessMatchAdapter's match-row holder, including two
 * FrescoImage team logos, to the views of an inflated row. The constructor resolves each id under
 * the source view and assigns the field, throwing with the field name in the message if a view is
 * absent or has another type. unbind reverses this once by nulling every field and the stored
 * holder.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class EsportGuessMatchAdapter$EsportGuessViewHolder_ViewBinding implements Unbinder {
  private EsportGuessMatchAdapter.EsportGuessViewHolder target;

  @UiThread
  public EsportGuessMatchAdapter$EsportGuessViewHolder_ViewBinding(
      EsportGuessMatchAdapter.EsportGuessViewHolder target, View source) {
    this.target = target;

    target.tvMatchTitle = Utils.findRequiredViewAsType(source, R.id.tv_match_title, "field 'tvMatchTitle'", TextView.class);
    // The team logos are looked up as FrescoImage, so setData can load them directly from a URI.
    target.fiIconTeam1 = Utils.findRequiredViewAsType(source, R.id.fi_icon_team_1, "field 'fiIconTeam1'", FrescoImage.class);
    target.tvNameTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_1, "field 'tvNameTeam1'", TextView.class);
    target.llTeam1 = Utils.findRequiredViewAsType(source, R.id.ll_team1, "field 'llTeam1'", LinearLayout.class);
    target.tvMatchScore = Utils.findRequiredViewAsType(source, R.id.tv_match_score, "field 'tvMatchScore'", TextView.class);
    target.fiIconTeam2 = Utils.findRequiredViewAsType(source, R.id.fi_icon_team_2, "field 'fiIconTeam2'", FrescoImage.class);
    target.tvNameTeam2 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_2, "field 'tvNameTeam2'", TextView.class);
    target.llTeam2 = Utils.findRequiredViewAsType(source, R.id.ll_team2, "field 'llTeam2'", LinearLayout.class);
    target.tvOngoing = Utils.findRequiredViewAsType(source, R.id.tv_ongoing, "field 'tvOngoing'", TextView.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsportGuessMatchAdapter.EsportGuessViewHolder target = this.target;
    // Guards against a second unbind: after the first call target is null, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatchTitle = null;
    target.fiIconTeam1 = null;
    target.tvNameTeam1 = null;
    target.llTeam1 = null;
    target.tvMatchScore = null;
    target.fiIconTeam2 = null;
    target.tvNameTeam2 = null;
    target.llTeam2 = null;
    target.tvOngoing = null;
    target.tvMatchTime = null;
  }
}
