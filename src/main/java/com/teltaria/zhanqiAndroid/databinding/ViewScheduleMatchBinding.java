/*
 * Binds the view_schedule_match layout to one object with a final field per view. The layout is a
 * FrameLayout root holding two team icons, names and scores, action, ranking and versus panels,
 * and several status texts. Both inflate overloads end in bind, which looks up the sixteen child
 * views by id in a fixed order inside a labeled block. The first lookup that returns null leaves
 * the block with that id still in the local variable, and the method throws naming it. The holder
 * is built only when every lookup succeeds, after which callers read the public fields instead of
 * calling findViewById themselves.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Every field is set once in the private constructor, so instances come only from bind and never
 * hold a null view.
 */
public final class ViewScheduleMatchBinding implements ViewBinding {

    @NonNull

    private final android.widget.FrameLayout rootView;

    /**
     * Required like every other field here: bind throws before construction if a view with this id
     * is absent.
     */
    @NonNull
    public final com.teltaria.framework.widgets.FrescoImage fiIconTeam1;

    @NonNull
    public final com.teltaria.framework.widgets.FrescoImage fiIconTeam2;

    @NonNull
    public final android.widget.ImageView ivBooking;

    @NonNull
    public final android.widget.ImageView ivPlayVideo;

    @NonNull
    public final android.widget.ImageView ivRankingIcon;

    @NonNull
    public final android.widget.FrameLayout panelAction;

    @NonNull
    public final android.widget.RelativeLayout panelRanking;

    @NonNull
    public final android.widget.RelativeLayout panelVersus;

    @NonNull
    public final android.widget.TextView tvInProgress;

    @NonNull
    public final android.widget.TextView tvLive;

    @NonNull
    public final android.widget.TextView tvMatchTime;

    @NonNull
    public final android.widget.TextView tvNameTeam1;

    @NonNull
    public final android.widget.TextView tvNameTeam2;

    @NonNull
    public final android.widget.TextView tvRankingPlayers;

    @NonNull
    public final android.widget.TextView tvScoreTeam1;

    @NonNull
    public final android.widget.TextView tvScoreTeam2;

    /**
     * Private, so a binding can only come from bind after each argument has been checked for null.
     * The parameters follow the same order as the lookups in bind.
     */
    private ViewScheduleMatchBinding(@NonNull android.widget.FrameLayout rootView,

            @NonNull com.teltaria.framework.widgets.FrescoImage fiIconTeam1,

            @NonNull com.teltaria.framework.widgets.FrescoImage fiIconTeam2,

            @NonNull android.widget.ImageView ivBooking,

            @NonNull android.widget.ImageView ivPlayVideo,

            @NonNull android.widget.ImageView ivRankingIcon,

            @NonNull android.widget.FrameLayout panelAction,

            @NonNull android.widget.RelativeLayout panelRanking,

            @NonNull android.widget.RelativeLayout panelVersus,

            @NonNull android.widget.TextView tvInProgress,

            @NonNull android.widget.TextView tvLive,

            @NonNull android.widget.TextView tvMatchTime,

            @NonNull android.widget.TextView tvNameTeam1,

            @NonNull android.widget.TextView tvNameTeam2,

            @NonNull android.widget.TextView tvRankingPlayers,

            @NonNull android.widget.TextView tvScoreTeam1,

            @NonNull android.widget.TextView tvScoreTeam2) {

        this.rootView = rootView;

        this.fiIconTeam1 = fiIconTeam1;

        this.fiIconTeam2 = fiIconTeam2;

        this.ivBooking = ivBooking;

        this.ivPlayVideo = ivPlayVideo;

        this.ivRankingIcon = ivRankingIcon;

        this.panelAction = panelAction;

        this.panelRanking = panelRanking;

        this.panelVersus = panelVersus;

        this.tvInProgress = tvInProgress;

        this.tvLive = tvLive;

        this.tvMatchTime = tvMatchTime;

        this.tvNameTeam1 = tvNameTeam1;

        this.tvNameTeam2 = tvNameTeam2;

        this.tvRankingPlayers = tvRankingPlayers;

        this.tvScoreTeam1 = tvScoreTeam1;

        this.tvScoreTeam2 = tvScoreTeam2;

    }

    /**
     * Returns the FrameLayout that bind received and cast. This is the view a caller shows or adds
     * to a parent.
     */
    @NonNull
    @Override

    public android.widget.FrameLayout getRoot() {

        return rootView;

    }


    /**
     * With no parent and no attach, the root gets no layout params from a parent, and the caller
     * must add it somewhere itself.
     */
    @NonNull

    public static ViewScheduleMatchBinding inflate(@NonNull android.view.LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }


    @NonNull

    public static ViewScheduleMatchBinding inflate(@NonNull android.view.LayoutInflater inflater,

            @Nullable android.view.ViewGroup parent, boolean attachToParent) {

        // Passes false for attachToRoot so the inflater returns the layout root rather than the
        // parent. A non-null parent still gives the root matching layout params.
        View root = inflater.inflate(R.layout.view_schedule_match, parent, false);

        if (attachToParent) {

            // Added only after inflation and only when asked. A true flag with a null parent fails
            // here.
            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull

    public static ViewScheduleMatchBinding bind(@NonNull View rootView) {

        // Assigned before each findViewById so that, on a break, it names the view that was
        // missing.
        int id;

        // Labeled block: each break skips the return and falls through to the throw below, so a
        // later lookup never runs once an earlier one fails.
        missingId: {

            id = R.id.fi_icon_team_1;

            com.teltaria.framework.widgets.FrescoImage fiIconTeam1 = rootView.findViewById(id);

            if (fiIconTeam1 == null) {

                break missingId;

            }


            id = R.id.fi_icon_team_2;

            com.teltaria.framework.widgets.FrescoImage fiIconTeam2 = rootView.findViewById(id);

            if (fiIconTeam2 == null) {

                break missingId;

            }


            id = R.id.iv_booking;

            android.widget.ImageView ivBooking = rootView.findViewById(id);

            if (ivBooking == null) {

                break missingId;

            }


            id = R.id.iv_play_video;

            android.widget.ImageView ivPlayVideo = rootView.findViewById(id);

            if (ivPlayVideo == null) {

                break missingId;

            }


            id = R.id.iv_ranking_icon;

            android.widget.ImageView ivRankingIcon = rootView.findViewById(id);

            if (ivRankingIcon == null) {

                break missingId;

            }


            id = R.id.panel_action;

            android.widget.FrameLayout panelAction = rootView.findViewById(id);

            if (panelAction == null) {

                break missingId;

            }


            id = R.id.panel_ranking;

            android.widget.RelativeLayout panelRanking = rootView.findViewById(id);

            if (panelRanking == null) {

                break missingId;

            }


            id = R.id.panel_versus;

            android.widget.RelativeLayout panelVersus = rootView.findViewById(id);

            if (panelVersus == null) {

                break missingId;

            }


            id = R.id.tv_in_progress;

            android.widget.TextView tvInProgress = rootView.findViewById(id);

            if (tvInProgress == null) {

                break missingId;

            }


            id = R.id.tv_live;

            android.widget.TextView tvLive = rootView.findViewById(id);

            if (tvLive == null) {

                break missingId;

            }


            id = R.id.tv_match_time;

            android.widget.TextView tvMatchTime = rootView.findViewById(id);

            if (tvMatchTime == null) {

                break missingId;

            }


            id = R.id.tv_name_team_1;

            android.widget.TextView tvNameTeam1 = rootView.findViewById(id);

            if (tvNameTeam1 == null) {

                break missingId;

            }


            id = R.id.tv_name_team_2;

            android.widget.TextView tvNameTeam2 = rootView.findViewById(id);

            if (tvNameTeam2 == null) {

                break missingId;

            }


            id = R.id.tv_ranking_players;

            android.widget.TextView tvRankingPlayers = rootView.findViewById(id);

            if (tvRankingPlayers == null) {

                break missingId;

            }


            id = R.id.tv_score_team_1;

            android.widget.TextView tvScoreTeam1 = rootView.findViewById(id);

            if (tvScoreTeam1 == null) {

                break missingId;

            }


            id = R.id.tv_score_team_2;

            android.widget.TextView tvScoreTeam2 = rootView.findViewById(id);

            if (tvScoreTeam2 == null) {

                break missingId;

            }


            // The cast expects the layout's root element to be a FrameLayout. A different root
            // type raises ClassCastException here, not the missing-view exception.
            return new ViewScheduleMatchBinding((android.widget.FrameLayout) rootView, fiIconTeam1, fiIconTeam2,

                    ivBooking, ivPlayVideo, ivRankingIcon, panelAction, panelRanking, panelVersus, tvInProgress,

                    tvLive, tvMatchTime, tvNameTeam1, tvNameTeam2, tvRankingPlayers, tvScoreTeam1, tvScoreTeam2);

        }

        // Example: if tv_live is absent, the first nine lookups succeed and id equals R.id.tv_live
        // at the break. The message is then "Missing required view with ID: " followed by a name
        // of the form package:id/tv_live.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
