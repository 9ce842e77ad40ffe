/*
 * A RelativeLayout that shows an LPL leaderboard, drawing whichever ranking list is active in one
 * RecyclerView through a single LplLeaderBoardAdapter. refreshMatchRank must run first. It reads
 * the current match's two teams from the LiveRoomInfo singleton, clears the cached lists, loads
 * the team logos and selects the red tab with its current-match list. onBtnClick then switches
 * between the red, blue and total tabs. On the team tabs it also switches between current-match
 * and all-match lists. All-match and total lists are built lazily by loadRankings and cached until
 * the next refresh, while selectedTab decides which team's list the current/all switch shows.
 */
package com.teltaria.zhanqiAndroid.CustomView.lpl;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.zhanqiAndroid.Adapter.LplLeaderBoardAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间 英雄联盟 LPL 赛事排行榜view
 */

public class LplLeaderBoardView extends RelativeLayout {

    /**
     * Values held in selectedTab: TAB_RED and TAB_BLUE pick which team's list the current/all
     * switch shows, and TAB_TOTAL marks the combined list, when the switch is hidden.
     */
    private static final int TAB_RED = 1;
    private static final int TAB_BLUE = 2;
    private static final int TAB_TOTAL = 3;

    /**
     * The views below are bound by ButterKnife in initView from view_lpl_leader_board and stay
     * null until that bind runs.
     */
    @BindView(R.id.tv_all_match_rank)
    public TextView tvAllMatchRank;

    @BindView(R.id.tv_current_match_rank)
    public TextView tvCurrentMatchRank;

    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    @BindView(R.id.rl_container_list)
    public RelativeLayout rlContainerList;

    @BindView(R.id.tv_total_leader_board)
    public TextView tvTotalLeaderBoard;

    /**
     * The red tab labels team1 and the blue tab labels team2, and each label carries its team's
     * logo as a left compound drawable.
     */
    @BindView(R.id.tv_red_team)
    public TextView tvRedTeam;
    @BindView(R.id.tv_blue_team)
    public TextView tvBlueTeam;

    /**
     * The current-match / all-match switch, shown on the team tabs and hidden on the total tab.
     */
    @BindView(R.id.ll_switch_current_all)
    public LinearLayout llSwitchCurrentAll;

    /**
     * Each container reacts to clicks and takes background colours together with its label, so
     * both act as one tab.
     */
    @BindView(R.id.tv_red_team_container)
    public RelativeLayout tvRedTeamContainer;
    @BindView(R.id.tv_blue_team_container)
    public RelativeLayout tvBlueTeamContainer;
    @BindView(R.id.main_view)
    public RelativeLayout mainView;

    private Unbinder unbinder;
    private View rootView;
    /**
     * Snapshots of the LiveRoomInfo singleton: rankInfo and allRankInfo are taken in loadRankings,
     * matchRankInfo in refreshMatchRank.
     */
    private LiveRoomInfo.RankInfo rankInfo;
    private LiveRoomInfo.RankInfo matchRankInfo;
    private LiveRoomInfo.AllRankInfo allRankInfo;
    private LiveRoomInfo.RankInfo spareRankInfo;
    /**
     * Set only by refreshMatchRank when both teams are present, and read by loadRankings,
     * loadTeamLogos and the team-tab clicks.
     */
    private LiveRoomInfo.RankInfo.TeamBean team1;
    private LiveRoomInfo.RankInfo.TeamBean team2;
    /**
     * Current-match rankings taken straight from the team beans; a null list is shown as an empty
     * one.
     */
    private List<LiveRoomInfo.RankInfo.RankingsBean> currentTeam1Rankings;
    private List<LiveRoomInfo.RankInfo.RankingsBean> currentTeam2Rankings;
    /**
     * All-match rankings per team. Null means either not loaded since the last refresh, or that
     * rankInfo's team description did not match. Either way the next all-match click calls
     * loadRankings again.
     */
    private List<LiveRoomInfo.RankInfo.RankingsBean> rankInfoTeam1Rankings;
    private List<LiveRoomInfo.RankInfo.RankingsBean> rankInfoTeam2Rankings;
    /**
     * Combined list, converted to RankInfo.RankingsBean so the same adapter can show it; null
     * until loaded, or while allRankInfo has no entries.
     */
    private List<LiveRoomInfo.RankInfo.RankingsBean> allRankings;
    /**
     * Starts on red so the current/all switch works on the red list before any tab is clicked.
     */
    private int selectedTab = TAB_RED;

    /**
     * One adapter serves every list; switching tabs calls setDataSource on it rather than creating
     * a new adapter.
     */
    private LplLeaderBoardAdapter adapter;

    /**
     * Every constructor goes through initView, so the layout is inflated and bound whichever one
     * the framework or calling code uses.
     */
    public LplLeaderBoardView(Context context) {
        super(context);
        initView(context);
    }

    public LplLeaderBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LplLeaderBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from Lollipop on, hence the API
     * requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LplLeaderBoardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the layout is added as a child and inflate returns this view, so
        // rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_lpl_leader_board, this, true);
        // The bind must come before rcvList is used below, since the field is null until then. It
        // also wires onBtnClick to the seven clickable ids.
        unbinder = ButterKnife.bind(this, rootView);
        adapter = new LplLeaderBoardAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rcvList.setLayoutManager(linearLayoutManager);
        rcvList.setAdapter(adapter);
        // Turns off the overscroll edge effect on the list.
        rcvList.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Re-reads rankInfo and allRankInfo from the singleton, then fills rankInfoTeam1Rankings,
     * rankInfoTeam2Rankings and allRankings. team1 and team2 must already be set by a successful
     * refreshMatchRank, because both are dereferenced whenever rankInfo is complete. Every call
     * rebuilds allRankings when entries exist, even when only a team list was wanted.
     */
    private void loadRankings() {
        rankInfo = LiveRoomInfo.getInstance().rankInfo;
        allRankInfo = LiveRoomInfo.getInstance().allRankInfo;

        if (rankInfo != null
                && rankInfo.getTeam1() != null && rankInfo.getTeam1().getRankings() != null
                && rankInfo.getTeam2() != null && rankInfo.getTeam2().getRankings() != null) {

            // A team's all-match list is taken only when its description equals that of the
            // current match's team. This keeps the all-match view from showing another team's
            // rankings; TextUtils.equals treats two nulls as equal. On a mismatch the field stays
            // null and the tab shows an empty list.
            if (TextUtils.equals(team1.getTeamDes(), rankInfo.getTeam1().getTeamDes())) {
                rankInfoTeam1Rankings = rankInfo.getTeam1().getRankings();
            }
            if (TextUtils.equals(team2.getTeamDes(), rankInfo.getTeam2().getTeamDes())) {
                rankInfoTeam2Rankings = rankInfo.getTeam2().getRankings();
            }
        }

        if (allRankInfo != null) {
            List<LiveRoomInfo.AllRankInfo.RankingsBean> infoAllRankings = allRankInfo.getRankings();
            // A null or empty ranking list leaves allRankings as it was; the total tab only calls
            // this while it is null, so it then shows an empty list.
            if (infoAllRankings != null && infoAllRankings.size() != 0) {
                allRankings = new ArrayList<>();
                for (LiveRoomInfo.AllRankInfo.RankingsBean bean : infoAllRankings) {
                    // RankingsBean is an inner class of RankInfo, itself inner to LiveRoomInfo, so
                    // it needs enclosing instances. The seven copied fields let the single adapter
                    // type render combined entries.
                    LiveRoomInfo.RankInfo.RankingsBean target = LiveRoomInfo.getInstance().new RankInfo().new RankingsBean();
                    target.setImg(bean.getImg());
                    target.setTopPos(bean.getTopPos());
                    target.setUserExp(bean.getUserExp());
                    target.setUserID(bean.getUserID());
                    target.setUserLevel(bean.getUserLevel());
                    target.setUserName(bean.getUserName());
                    target.setUserRank(bean.getUserRank());
                    allRankings.add(target);
                }
            }
        }
    }

    /**
     * 加载 队伍 logo
     */
    private void loadTeamLogos() {

        // Each URL is fetched with FrescoUtil.loadBitmap, and its subscriber places the result as
        // the tab label's left icon.
        String red = team1.getTeamLogo();
        String blue = team2.getTeamLogo();

        FrescoUtil.loadBitmap(red, true, new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // A null result leaves the label without an icon.
                if (bitmap == null) {
                    return;
                }

                int srcHeight = bitmap.getHeight();
                int srcWidth = bitmap.getWidth();
                int tarHeight = ZhanqiApplication.dip2px(16);
                // Scales to 16dp tall, keeping the aspect ratio in integer math. For example, if
                // dip2px(16) gives 48, a logo 200 wide and 100 tall becomes 48 * 200 / 100 = 96
                // wide and 48 tall.
                int tarWidth = tarHeight * srcWidth / srcHeight;
                Bitmap target = Bitmap.createScaledBitmap(bitmap, tarWidth, tarHeight, true);
                Drawable drawable = new BitmapDrawable(ZhanqiApplication.mContext.getResources(), target);
                // setCompoundDrawables draws with the drawable's bounds as given, so they must be
                // set here to the scaled size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvRedTeam.setCompoundDrawablePadding(ZhanqiApplication.dip2px(3));
                tvRedTeam.setCompoundDrawables(drawable, null, null, null);
            }

            // On failure the label keeps no icon, since refreshMatchRank already removed the
            // previous one.
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });

        // The same scaling and placement, applied to the blue team's logo and label.
        FrescoUtil.loadBitmap(blue, true, new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }

                int srcHeight = bitmap.getHeight();
                int srcWidth = bitmap.getWidth();
                int tarHeight = ZhanqiApplication.dip2px(16);
                int tarWidth = tarHeight * srcWidth / srcHeight;
                Bitmap target = Bitmap.createScaledBitmap(bitmap, tarWidth, tarHeight, true);
                Drawable drawable = new BitmapDrawable(ZhanqiApplication.mContext.getResources(), target);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvBlueTeam.setCompoundDrawablePadding(ZhanqiApplication.dip2px(3));
                tvBlueTeam.setCompoundDrawables(drawable, null, null, null);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });
    }

    /**
     * 调整主视图布局
     *
     * @param orientation
     */
    public void adjustMainViewLayout(int orientation) {
        // Returns without change when the inflated layout has no main_view.
        if (findViewById(R.id.main_view) == null) {
            return;
        }

        LayoutParams params = (LayoutParams) findViewById(R.id.main_view).getLayoutParams();
        // Landscape drops the portrait bottom rule and margin. Orientation values other than the
        // landscape and portrait constants leave the params untouched.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // A value of 0 removes the bottom-alignment rule, so CENTER_IN_PARENT can centre the
            // panel vertically as well.
            params.addRule(ALIGN_PARENT_BOTTOM, 0);
            params.bottomMargin = 0;
            params.addRule(CENTER_IN_PARENT);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Portrait centres the panel horizontally and pins it to the bottom with a 100dp gap.
            params.addRule(CENTER_HORIZONTAL);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.bottomMargin = ZhanqiApplication.dip2px(100);
        }
    }

    /**
     * Takes the current match's data from the singleton. If the info or either team is missing, a
     * toast is shown and the previous teams and lists stay in place. Otherwise it resets the view
     * to the red tab on its current-match list. Call this before any tab click or loadRankings, as
     * both read team1 and team2.
     */
    public void refreshMatchRank() {
        LiveRoomInfo.RankInfo info = LiveRoomInfo.getInstance().matchRankInfo;
        this.matchRankInfo = info;

        if (matchRankInfo == null) {
            Toast.makeText(getContext(), "排行榜数据错误!", Toast.LENGTH_SHORT).show();
            return;
        }

        LiveRoomInfo.RankInfo.TeamBean newTeam1 = matchRankInfo.getTeam1();
        LiveRoomInfo.RankInfo.TeamBean newTeam2 = matchRankInfo.getTeam2();

        if (newTeam1 == null
                || newTeam2 == null) {
            Toast.makeText(getContext(), "排行榜数据错误!", Toast.LENGTH_SHORT).show();
            return;
        } else {
            team1 = newTeam1;
            team2 = newTeam2;
            // Clearing the caches forces loadRankings on the next all-match or total click, so the
            // previous match's lists are not reused.
            rankInfoTeam1Rankings = null;
            rankInfoTeam2Rankings = null;
            allRankings = null;

            // Removes the old logos at once, so they don't linger while new ones load or if
            // loading fails.
            tvRedTeam.setCompoundDrawables(null, null, null, null);
            tvBlueTeam.setCompoundDrawables(null, null, null, null);

            currentTeam1Rankings = team1.getRankings();
            currentTeam2Rankings = team2.getRankings();

            if (currentTeam1Rankings != null) {
                adapter.setDataSource(currentTeam1Rankings);
            } else {
                adapter.setDataSource(new ArrayList<LiveRoomInfo.RankInfo.RankingsBean>());
            }
            // Concatenating with an empty string shows a null description as the text "null"
            // instead of throwing.
            tvRedTeam.setText("" + team1.getTeamDes());
            tvBlueTeam.setText("" + team2.getTeamDes());

        }

        // The logos are requested after the labels are set, and their callbacks only touch the
        // labels' compound drawables.
        loadTeamLogos();

        // The active red tab takes the live_lpl_leader_board_unselected_text colours, while blue
        // and total take selected_text_bg. This is the same scheme as a red-tab click, so a
        // refresh lands in that visual state.
        tvBlueTeam.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
        tvBlueTeam.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));

        tvRedTeam.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text));
        tvRedTeam.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text_bg));

        tvTotalLeaderBoard.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
        tvTotalLeaderBoard.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));

        // Resets to the red tab with the current-match side of the switch highlighted, matching
        // the adapter data set above.
        selectedTab = TAB_RED;
        tvCurrentMatchRank.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_team_current_all_selected));
        tvCurrentMatchRank.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text));
        tvAllMatchRank.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_team_current_all_unselected));
        tvAllMatchRank.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));

        tvBlueTeam.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
        tvBlueTeam.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));
        tvBlueTeamContainer.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));

        tvRedTeam.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text));
        tvRedTeam.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text_bg));
        tvRedTeamContainer.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text_bg));

        // The switch is shown and the list pushed down 75dp to leave room for it; the total tab
        // uses 40dp instead.
        llSwitchCurrentAll.setVisibility(View.VISIBLE);
        LayoutParams listLayoutParams = (LayoutParams) rlContainerList.getLayoutParams();
        listLayoutParams.topMargin = ZhanqiApplication.dip2px(75);
        // Reassigning the params makes the container lay out again with the new margin.
        rlContainerList.setLayoutParams(listLayoutParams);
    }

    /**
     * Clicking a tab's label or its container has the same effect.
     */
    @OnClick({R.id.tv_red_team, R.id.tv_blue_team, R.id.tv_total_leader_board, R.id.tv_red_team_container,
            R.id.tv_blue_team_container, R.id.tv_all_match_rank, R.id.tv_current_match_rank})
    public void onBtnClick(View view) {

        switch (view.getId()) {
            case R.id.tv_red_team:
            case R.id.tv_red_team_container:

                // A team tab always opens on its current-match list with that side of the switch
                // highlighted, whichever side was chosen before.
                selectedTab = TAB_RED;
                tvRedTeam.setText("" + team1.getTeamDes());
                if (currentTeam1Rankings != null) {
                    adapter.setDataSource(currentTeam1Rankings);
                } else {
                    adapter.setDataSource(new ArrayList<LiveRoomInfo.RankInfo.RankingsBean>());
                }

                tvBlueTeam.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
                tvBlueTeam.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));
                tvBlueTeamContainer.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));

                tvRedTeam.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text));
                tvRedTeam.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text_bg));
                tvRedTeamContainer.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text_bg));

                tvTotalLeaderBoard.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
                tvTotalLeaderBoard.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));

                tvCurrentMatchRank.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_team_current_all_selected));
                tvCurrentMatchRank.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text));
                tvAllMatchRank.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_team_current_all_unselected));
                tvAllMatchRank.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));

                // Brings back the switch the total tab hid and restores the 75dp list offset.
                llSwitchCurrentAll.setVisibility(View.VISIBLE);
                LayoutParams layoutParams1 = (LayoutParams) rlContainerList.getLayoutParams();
                layoutParams1.topMargin = ZhanqiApplication.dip2px(75);
                rlContainerList.setLayoutParams(layoutParams1);
                break;
            case R.id.tv_blue_team:
            case R.id.tv_blue_team_container:

                // Mirrors the red case with team2, its lists and the colour roles swapped.
                selectedTab = TAB_BLUE;
                tvBlueTeam.setText("" + team2.getTeamDes());
                if (currentTeam2Rankings != null) {
                    adapter.setDataSource(currentTeam2Rankings);
                } else {
                    adapter.setDataSource(new ArrayList<LiveRoomInfo.RankInfo.RankingsBean>());
                }

                tvRedTeam.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
                tvRedTeam.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));
                tvRedTeamContainer.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));

                tvBlueTeam.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text));
                tvBlueTeam.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text_bg));
                tvBlueTeamContainer.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text_bg));

                tvTotalLeaderBoard.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
                tvTotalLeaderBoard.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));


                tvCurrentMatchRank.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_team_current_all_selected));
                tvCurrentMatchRank.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text));
                tvAllMatchRank.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_team_current_all_unselected));
                tvAllMatchRank.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));

                llSwitchCurrentAll.setVisibility(View.VISIBLE);
                LayoutParams layoutParams2 = (LayoutParams) rlContainerList.getLayoutParams();
                layoutParams2.topMargin = ZhanqiApplication.dip2px(75);
                rlContainerList.setLayoutParams(layoutParams2);
                break;
            case R.id.tv_total_leader_board:

                selectedTab = TAB_TOTAL;
                // Built lazily on the first total click after a refresh, then reused from the
                // cache.
                if (allRankings == null) {
                    loadRankings();
                }
                if (allRankings != null) {
                    adapter.setDataSource(allRankings);
                } else {
                    adapter.setDataSource(new ArrayList<LiveRoomInfo.RankInfo.RankingsBean>());
                }

                tvBlueTeam.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
                tvBlueTeam.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));
                tvBlueTeamContainer.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));

                tvRedTeam.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
                tvRedTeam.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));
                tvRedTeamContainer.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_selected_text_bg));

                tvTotalLeaderBoard.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text));
                tvTotalLeaderBoard.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text_bg));

                // The switch does not apply to the combined list, so it is hidden and the list
                // moves up to a 40dp offset.
                llSwitchCurrentAll.setVisibility(View.GONE);
                LayoutParams layoutParams = (LayoutParams) rlContainerList.getLayoutParams();
                layoutParams.topMargin = ZhanqiApplication.dip2px(40);
                rlContainerList.setLayoutParams(layoutParams);
                break;
            case R.id.tv_current_match_rank:

                // A selectedTab of 0 is treated as red. On TAB_TOTAL neither branch matches and
                // the adapter keeps its list, but only the highlight changes, and the switch is
                // hidden on that tab.
                if (selectedTab == 0 || selectedTab == TAB_RED) {
                    if (currentTeam1Rankings != null) {
                        adapter.setDataSource(currentTeam1Rankings);
                    } else {
                        adapter.setDataSource(new ArrayList<LiveRoomInfo.RankInfo.RankingsBean>());
                    }
                }
                if (selectedTab == TAB_BLUE) {
                    if (currentTeam2Rankings != null) {
                        adapter.setDataSource(currentTeam2Rankings);
                    } else {
                        adapter.setDataSource(new ArrayList<LiveRoomInfo.RankInfo.RankingsBean>());
                    }
                }

                tvCurrentMatchRank.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_team_current_all_selected));
                tvCurrentMatchRank.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text));
                tvAllMatchRank.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_team_current_all_unselected));
                tvAllMatchRank.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
                break;
            case R.id.tv_all_match_rank:

                // Loads lazily. One loadRankings call fills both team lists and the total, so a
                // later blue or total click may find its list already cached.
                if (selectedTab == 0 || selectedTab == TAB_RED) {
                    if (rankInfoTeam1Rankings == null) {
                        loadRankings();
                    }
                    if (rankInfoTeam1Rankings != null) {
                        adapter.setDataSource(rankInfoTeam1Rankings);
                    } else {
                        adapter.setDataSource(new ArrayList<LiveRoomInfo.RankInfo.RankingsBean>());
                    }
                }
                if (selectedTab == TAB_BLUE) {
                    if (rankInfoTeam2Rankings == null) {
                        loadRankings();
                    }
                    if (rankInfoTeam2Rankings != null) {
                        adapter.setDataSource(rankInfoTeam2Rankings);
                    } else {
                        adapter.setDataSource(new ArrayList<LiveRoomInfo.RankInfo.RankingsBean>());
                    }
                }

                // Moves the highlight to the all-match side of the switch.
                tvAllMatchRank.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_team_current_all_selected));
                tvAllMatchRank.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_unselected_text));
                tvCurrentMatchRank.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_leader_board_team_current_all_unselected));
                tvCurrentMatchRank.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
                break;
        }
    }

    /**
     * Adds nothing to RelativeLayout's own detach handling.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
