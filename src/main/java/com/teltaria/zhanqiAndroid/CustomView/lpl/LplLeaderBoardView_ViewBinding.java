/*
 * Binds the views of an LplLeaderBoardView layout into that view's fields with ButterKnife
 * helpers, and routes clicks on seven of them to its onBtnClick method. The constructor looks up
 * each id under a source view and casts it to the field's type. For each clickable view, it also
 * keeps the found view in a private field so unbind can detach its listener later. unbind nulls
 * the target's fields, removes those listeners, and may be called only once per binding.
 */
package com.teltaria.zhanqiAndroid.CustomView.lpl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound view until unbind runs; a null target marks this binding as already cleared.
 */
public class LplLeaderBoardView_ViewBinding implements Unbinder {
    private LplLeaderBoardView target;

    /**
     * Each of these seven fields keeps a clickable view found during construction, so unbind can
     * still reach it to remove its listener after the target's own fields have been nulled.
     */
    private View redTeamView;

    private View blueTeamView;

    private View totalLeaderBoardView;

    private View currentMatchRankView;

    private View allMatchRankView;

    private View redTeamContainerView;

    private View blueTeamContainerView;

    /**
     * Uses the target view itself as the lookup root, for the case where the layout was inflated
     * into the view.
     */
    @UiThread
    public LplLeaderBoardView_ViewBinding(LplLeaderBoardView target) {
        this(target, target);
    }

    @UiThread
    public LplLeaderBoardView_ViewBinding(final LplLeaderBoardView target, View source) {
        // Stored before any lookup. If a required id is absent, findRequiredView throws and the
        // constructor never completes.
        this.target = target;

        View view;
        // The quoted field name is used only in the error message raised when the id is missing or
        // has the wrong type.
        target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
        // A view that is both a field and a click target is looked up once as a plain View, cast
        // separately for the field, and reused for the listener. The same pattern repeats for the
        // other six clickable ids.
        view = Utils.findRequiredView(source, R.id.tv_red_team, "field 'tvRedTeam' and method 'onBtnClick'");
        target.tvRedTeam = Utils.castView(view, R.id.tv_red_team, "field 'tvRedTeam'", TextView.class);
        redTeamView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
        // handled the previous debounced click. It passes the clicked view on, so onBtnClick can
        // branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blue_team, "field 'tvBlueTeam' and method 'onBtnClick'");
        target.tvBlueTeam = Utils.castView(view, R.id.tv_blue_team, "field 'tvBlueTeam'", TextView.class);
        blueTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_total_leader_board, "field 'tvTotalLeaderBoard' and method 'onBtnClick'");
        target.tvTotalLeaderBoard = Utils.castView(view, R.id.tv_total_leader_board, "field 'tvTotalLeaderBoard'", TextView.class);
        totalLeaderBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_current_match_rank, "field 'tvCurrentMatchRank' and method 'onBtnClick'");
        target.tvCurrentMatchRank = Utils.castView(view, R.id.tv_current_match_rank, "field 'tvCurrentMatchRank'", TextView.class);
        currentMatchRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_match_rank, "field 'tvAllMatchRank' and method 'onBtnClick'");
        target.tvAllMatchRank = Utils.castView(view, R.id.tv_all_match_rank, "field 'tvAllMatchRank'", TextView.class);
        allMatchRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        // These two are bound as plain fields with no click handling.
        target.llSwitchCurrentAll = Utils.findRequiredViewAsType(source, R.id.ll_switch_current_all, "field 'llSwitchCurrentAll'", LinearLayout.class);
        target.rlContainerList = Utils.findRequiredViewAsType(source, R.id.rl_container_list, "field 'rlContainerList'", RelativeLayout.class);
        // The two container ids are cast to RelativeLayout, not TextView, so their layout elements
        // must be RelativeLayouts or the cast fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_red_team_container, "field 'tvRedTeamContainer' and method 'onBtnClick'");
        target.tvRedTeamContainer = Utils.castView(view, R.id.tv_red_team_container, "field 'tvRedTeamContainer'", RelativeLayout.class);
        redTeamContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blue_team_container, "field 'tvBlueTeamContainer' and method 'onBtnClick'");
        target.tvBlueTeamContainer = Utils.castView(view, R.id.tv_blue_team_container, "field 'tvBlueTeamContainer'", RelativeLayout.class);
        blueTeamContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LplLeaderBoardView target = this.target;
        // A second call fails here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainView = null;
        target.rcvList = null;
        target.tvRedTeam = null;
        target.tvBlueTeam = null;
        target.tvTotalLeaderBoard = null;
        target.tvCurrentMatchRank = null;
        target.tvAllMatchRank = null;
        target.llSwitchCurrentAll = null;
        target.rlContainerList = null;
        target.tvRedTeamContainer = null;
        target.tvBlueTeamContainer = null;

        // Each listener is removed before its reference is dropped, so these views no longer hold
        // click handlers that point at the target.
        redTeamView.setOnClickListener(null);
        redTeamView = null;
        blueTeamView.setOnClickListener(null);
        blueTeamView = null;
        totalLeaderBoardView.setOnClickListener(null);
        totalLeaderBoardView = null;
        currentMatchRankView.setOnClickListener(null);
        currentMatchRankView = null;
        allMatchRankView.setOnClickListener(null);
        allMatchRankView = null;
        redTeamContainerView.setOnClickListener(null);
        redTeamContainerView = null;
        blueTeamContainerView.setOnClickListener(null);
        blueTeamContainerView = null;
    }
}
