/*
 * Looks up the ten views of a schedule row by id and stores them on the holder's public fields;
 * unbind nulls those same fields so the holder no longer keeps the row's views. One binding object
 * serves one holder: after unbind its target is gone and a further unbind throws.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class SportHomeFragment$ScheduleListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SportHomeFragment.ScheduleListAdapter.ItemHolder target;

  @UiThread
  public SportHomeFragment$ScheduleListAdapter$ItemHolder_ViewBinding(SportHomeFragment.ScheduleListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws here with the field
    // named in the message, so renaming a view in the layout means changing both this class and
    // the holder's annotations.
    target.tvMatchTitle = Utils.findRequiredViewAsType(source, R.id.tv_match_title, "field 'tvMatchTitle'", TextView.class);
    target.panelPk = Utils.findRequiredViewAsType(source, R.id.panel_pk, "field 'panelPk'", ViewGroup.class);
    target.fiIconTeam1 = Utils.findRequiredViewAsType(source, R.id.fi_icon_team_1, "field 'fiIconTeam1'", FrescoImage.class);
    target.tvNameTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_1, "field 'tvNameTeam1'", TextView.class);
    target.tvMatchScore = Utils.findRequiredViewAsType(source, R.id.tv_match_score, "field 'tvMatchScore'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
    target.fiIconTeam2 = Utils.findRequiredViewAsType(source, R.id.fi_icon_team_2, "field 'fiIconTeam2'", FrescoImage.class);
    target.tvNameTeam2 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_2, "field 'tvNameTeam2'", TextView.class);
    target.tvMatchDesc = Utils.findRequiredViewAsType(source, R.id.tv_match_desc, "field 'tvMatchDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportHomeFragment.ScheduleListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the check above
    // instead of clearing twice.
    this.target = null;

    target.tvMatchTitle = null;
    target.panelPk = null;
    target.fiIconTeam1 = null;
    target.tvNameTeam1 = null;
    target.tvMatchScore = null;
    target.tvStatus = null;
    target.tvMatchTime = null;
    target.fiIconTeam2 = null;
    target.tvNameTeam2 = null;
    target.tvMatchDesc = null;
  }
}
