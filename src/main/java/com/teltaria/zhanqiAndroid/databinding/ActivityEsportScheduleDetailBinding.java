/*
 * Holds typed references to the views of the activity_esport_schedule_detail layout, so callers
 * read them as fields instead of looking each one up by id. A caller gets an instance from
 * inflate, which inflates the layout and passes its root to bind, or calls bind directly on a view
 * tree it already has. bind resolves all eighteen child ids under the root, in a fixed order, and
 * only then calls the private constructor, so no instance exists with a view absent. The binding
 * keeps no other state; getRoot hands back the LinearLayout at the top of the tree.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportScheduleDetailBinding implements ViewBinding {
    /**
     * The top of the inflated tree and the same object that was passed to bind; it is private and
     * reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each public view field is final and assigned once in the constructor from a lookup that bind
     * has already checked, so callers can read it without a null check for the life of the
     * binding.
     */
    @NonNull
    public final Button btnAction;
    @NonNull
    public final FrescoImage fiIconTeam1;
    @NonNull
    public final FrescoImage fiIconTeam2;
    @NonNull
    public final ImageView ivNavigationBack;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final LinearLayout panelCenter;
    @NonNull
    public final LinearLayout panelRanking;
    @NonNull
    public final LinearLayout panelTeam1;
    @NonNull
    public final LinearLayout panelTeam2;
    @NonNull
    public final RecyclerView rcvMatchVideos;
    @NonNull
    public final TextView tvMatchName;
    @NonNull
    public final TextView tvMatchScore;
    @NonNull
    public final TextView tvMatchTime;
    @NonNull
    public final TextView tvNameTeam1;
    @NonNull
    public final TextView tvNameTeam2;
    @NonNull
    public final TextView tvNavigationTitle;
    @NonNull
    public final TextView tvRankingPlayers;
    @NonNull
    public final TextView tvScheduleName;

    /**
     * Only bind calls this, after every lookup has succeeded, so the non-null annotations on all
     * nineteen parameters hold by construction. Several parameters share the TextView or
     * LinearLayout type, so swapping two of them in bind's call would still compile and put the
     * wrong view in a field.
     */
    private ActivityEsportScheduleDetailBinding(@NonNull LinearLayout rootView,
                                                @NonNull Button btnAction,
                                                @NonNull FrescoImage fiIconTeam1,
                                                @NonNull FrescoImage fiIconTeam2,
                                                @NonNull ImageView ivNavigationBack,
                                                @NonNull LoadingView loadingView,
                                                @NonNull LinearLayout panelCenter,
                                                @NonNull LinearLayout panelRanking,
                                                @NonNull LinearLayout panelTeam1,
                                                @NonNull LinearLayout panelTeam2,
                                                @NonNull RecyclerView rcvMatchVideos,
                                                @NonNull TextView tvMatchName,
                                                @NonNull TextView tvMatchScore,
                                                @NonNull TextView tvMatchTime,
                                                @NonNull TextView tvNameTeam1,
                                                @NonNull TextView tvNameTeam2,
                                                @NonNull TextView tvNavigationTitle,
                                                @NonNull TextView tvRankingPlayers,
                                                @NonNull TextView tvScheduleName) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.fiIconTeam1 = fiIconTeam1;
        this.fiIconTeam2 = fiIconTeam2;
        this.ivNavigationBack = ivNavigationBack;
        this.loadingView = loadingView;
        this.panelCenter = panelCenter;
        this.panelRanking = panelRanking;
        this.panelTeam1 = panelTeam1;
        this.panelTeam2 = panelTeam2;
        this.rcvMatchVideos = rcvMatchVideos;
        this.tvMatchName = tvMatchName;
        this.tvMatchScore = tvMatchScore;
        this.tvMatchTime = tvMatchTime;
        this.tvNameTeam1 = tvNameTeam1;
        this.tvNameTeam2 = tvNameTeam2;
        this.tvNavigationTitle = tvNavigationTitle;
        this.tvRankingPlayers = tvRankingPlayers;
        this.tvScheduleName = tvScheduleName;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so the root gets no layout params from a parent and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityEsportScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params during inflation, because the inflater
     * is always called with attachToRoot false. Attaching happens afterwards through addView and
     * only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static ActivityEsportScheduleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_esport_schedule_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // addView runs before bind, so a layout that lacks one of the ids still ends up attached
        // to the parent when bind throws.
        return bind(root);
    }

    /**
     * Looks up each id with findViewById, which searches rootView and its descendants. The order
     * of the checks decides which id is reported when several are missing: only the earliest one
     * in this order is named.
     */
    @NonNull
    public static ActivityEsportScheduleDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // For example, if the layout lacks tv_match_time, the first twelve lookups succeed and id
        // is left holding R.id.tv_match_time. The break then skips the return, so the exception
        // names that id.
        missingId:
        {
            id = R.id.btn_action;
            Button btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.fi_icon_team_1;
            FrescoImage fiIconTeam1 = rootView.findViewById(id);
            if (fiIconTeam1 == null) {
                break missingId;
            }

            id = R.id.fi_icon_team_2;
            FrescoImage fiIconTeam2 = rootView.findViewById(id);
            if (fiIconTeam2 == null) {
                break missingId;
            }

            id = R.id.iv_navigation_back;
            ImageView ivNavigationBack = rootView.findViewById(id);
            if (ivNavigationBack == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.panel_center;
            LinearLayout panelCenter = rootView.findViewById(id);
            if (panelCenter == null) {
                break missingId;
            }

            id = R.id.panel_ranking;
            LinearLayout panelRanking = rootView.findViewById(id);
            if (panelRanking == null) {
                break missingId;
            }

            id = R.id.panel_team1;
            LinearLayout panelTeam1 = rootView.findViewById(id);
            if (panelTeam1 == null) {
                break missingId;
            }

            id = R.id.panel_team2;
            LinearLayout panelTeam2 = rootView.findViewById(id);
            if (panelTeam2 == null) {
                break missingId;
            }

            id = R.id.rcv_match_videos;
            RecyclerView rcvMatchVideos = rootView.findViewById(id);
            if (rcvMatchVideos == null) {
                break missingId;
            }

            id = R.id.tv_match_name;
            TextView tvMatchName = rootView.findViewById(id);
            if (tvMatchName == null) {
                break missingId;
            }

            id = R.id.tv_match_score;
            TextView tvMatchScore = rootView.findViewById(id);
            if (tvMatchScore == null) {
                break missingId;
            }

            id = R.id.tv_match_time;
            TextView tvMatchTime = rootView.findViewById(id);
            if (tvMatchTime == null) {
                break missingId;
            }

            id = R.id.tv_name_team_1;
            TextView tvNameTeam1 = rootView.findViewById(id);
            if (tvNameTeam1 == null) {
                break missingId;
            }

            id = R.id.tv_name_team_2;
            TextView tvNameTeam2 = rootView.findViewById(id);
            if (tvNameTeam2 == null) {
                break missingId;
            }

            id = R.id.tv_navigation_title;
            TextView tvNavigationTitle = rootView.findViewById(id);
            if (tvNavigationTitle == null) {
                break missingId;
            }

            id = R.id.tv_ranking_players;
            TextView tvRankingPlayers = rootView.findViewById(id);
            if (tvRankingPlayers == null) {
                break missingId;
            }

            id = R.id.tv_schedule_name;
            TextView tvScheduleName = rootView.findViewById(id);
            if (tvScheduleName == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a LinearLayout; any other root type fails
            // with ClassCastException rather than with the missing-view exception below.
            return new ActivityEsportScheduleDetailBinding((LinearLayout) rootView, btnAction, fiIconTeam1,
                    fiIconTeam2, ivNavigationBack, loadingView, panelCenter, panelRanking, panelTeam1, panelTeam2,
                    rcvMatchVideos, tvMatchName, tvMatchScore, tvMatchTime, tvNameTeam1, tvNameTeam2, tvNavigationTitle,
                    tvRankingPlayers, tvScheduleName);
        }
        // Turns the integer id into its resource name, of the form package:id/entry, so the
        // message names the view rather than a bare number. A local variable may reuse the label's
        // name because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch therefore fails at bind time with an unchecked exception instead of
        // leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
