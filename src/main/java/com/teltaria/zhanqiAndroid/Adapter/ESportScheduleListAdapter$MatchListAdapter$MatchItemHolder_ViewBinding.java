/*
 * Connects the views of one match row in the schedule's inner match list to the holder's public
 * fields, and later releases them. The constructor finds each view under the row's source view by
 * its resource id and casts it to the field's type. unbind drops the holder reference and sets
 * every field to null. Each binding can be unbound once only: a second call finds the reference
 * already cleared and throws.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class ESportScheduleListAdapter$MatchListAdapter$MatchItemHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind. unbind checks this field for null to tell
     * that it has already run.
     */
    private ESportScheduleListAdapter.MatchListAdapter.MatchItemHolder target;

    @UiThread
    public ESportScheduleListAdapter$MatchListAdapter$MatchItemHolder_ViewBinding(ESportScheduleListAdapter.MatchListAdapter.MatchItemHolder target, View source) {
        this.target = target;
        // Each lookup uses the optional variant, so an id missing from the inflated layout leaves
        // the field null instead of failing. The quoted field name appears only in the error
        // raised when the view found has the wrong type.
        target.panelVersus = Utils.findOptionalViewAsType(source, R.id.panel_versus, "field 'panelVersus'", RelativeLayout.class);
        target.tvMatchTime = Utils.findOptionalViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
        target.fiIconTeam1 = Utils.findOptionalViewAsType(source, R.id.fi_icon_team_1, "field 'fiIconTeam1'", FrescoImage.class);
        target.tvNameTeam1 = Utils.findOptionalViewAsType(source, R.id.tv_name_team_1, "field 'tvNameTeam1'", TextView.class);
        target.tvScoreTeam1 = Utils.findOptionalViewAsType(source, R.id.tv_score_team_1, "field 'tvScoreTeam1'", TextView.class);
        target.fiIconTeam2 = Utils.findOptionalViewAsType(source, R.id.fi_icon_team_2, "field 'fiIconTeam2'", FrescoImage.class);
        target.tvNameTeam2 = Utils.findOptionalViewAsType(source, R.id.tv_name_team_2, "field 'tvNameTeam2'", TextView.class);
        target.tvScoreTeam2 = Utils.findOptionalViewAsType(source, R.id.tv_score_team_2, "field 'tvScoreTeam2'", TextView.class);
        target.panelRanking = Utils.findOptionalViewAsType(source, R.id.panel_ranking, "field 'panelRanking'", RelativeLayout.class);
        target.ivRankingIcon = Utils.findOptionalViewAsType(source, R.id.iv_ranking_icon, "field 'ivRankingIcon'", ImageView.class);
        target.tvRankingPlayers = Utils.findOptionalViewAsType(source, R.id.tv_ranking_players, "field 'tvRankingPlayers'", TextView.class);
        target.panelAction = Utils.findOptionalViewAsType(source, R.id.panel_action, "field 'panelAction'", FrameLayout.class);
        target.tvInProgress = Utils.findOptionalViewAsType(source, R.id.tv_in_progress, "field 'tvInProgress'", TextView.class);
        target.tvLive = Utils.findOptionalViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
        target.ivPlayVideo = Utils.findOptionalViewAsType(source, R.id.iv_play_video, "field 'ivPlayVideo'", ImageView.class);
        target.ivBooking = Utils.findOptionalViewAsType(source, R.id.iv_booking, "field 'ivBooking'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied to a local before the field is cleared, so the holder's fields
        // can still be reached below. The check makes a second call fail instead of doing nothing.
        ESportScheduleListAdapter.MatchListAdapter.MatchItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Setting the view fields to null means the holder no longer keeps these views reachable
        // after unbinding.
        target.panelVersus = null;
        target.tvMatchTime = null;
        target.fiIconTeam1 = null;
        target.tvNameTeam1 = null;
        target.tvScoreTeam1 = null;
        target.fiIconTeam2 = null;
        target.tvNameTeam2 = null;
        target.tvScoreTeam2 = null;
        target.panelRanking = null;
        target.ivRankingIcon = null;
        target.tvRankingPlayers = null;
        target.panelAction = null;
        target.tvInProgress = null;
        target.tvLive = null;
        target.ivPlayVideo = null;
        target.ivBooking = null;
    }
}
