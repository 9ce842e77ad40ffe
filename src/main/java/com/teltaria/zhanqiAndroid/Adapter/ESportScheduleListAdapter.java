/*
 * Shows an esports schedule as a list of schedule items, each holding a nested list of matches.
 * The outer adapter fills in each item's day header, title and nested list. Each item's holder
 * owns an inner MatchListAdapter that draws every match as either a versus row or a ranking row.
 * The match type is stored in a single field of the outer adapter, so every inner adapter reads
 * and updates the same value. Booking, live and video buttons share three listeners that read
 * per-row data from view tags set during binding, and tapping a match opens the detail screen.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import com.teltaria.framework.account.LoginStateUtil;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.ESportScheduleDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.ESportScheduleItem;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.util.DateUtils;
import app.net.mapper.ApiSubscriber;
import app.core.ESportScheduleManager;
import app.recycler.ItemViewHolder;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESportScheduleListAdapter extends BaseRecyclerViewAdapter<ESportScheduleItem, ESportScheduleListAdapter.ScheduleItemHolder> {

    /**
     * These values are compared with the item type in setData and with the match mode in the inner
     * adapter. A mode read from match data is stored here directly.
     */
    public static final int TYPE_VERSUS = 1;
    public static final int TYPE_RANKING = 2;

    /**
     * Starts at 0, which matches neither type, so the first match bound works out the type from
     * its own data. Within this adapter it then changes only when a match has a mode, and the
     * value carries over across rows and items.
     */
    private int matchType = 0;

    /**
     * Identifies the whole schedule; every match opened from this adapter sends it to the detail
     * screen as MATCH_ID.
     */
    private int matchId;
    /**
     * Both colours are read once, here. The main colour marks the winning side of a versus score;
     * the title colour is used for all other names and scores.
     */
    private int mainColor, titleColor;

    public ESportScheduleListAdapter(Context context, int matchId) {
        super(context);
        this.matchId = matchId;
        titleColor = ContextCompat.getColor(context, R.color.lv_B_title_color);
        mainColor = ContextCompat.getColor(context, R.color.lv_A_main_color);
        // The no-more footer is added at construction and starts hidden.
        View footer = inflateItemView(R.layout.view_match_timeline_no_more, getFooterContainer());
        addFooterView(footer);
        setFooterVisible(false);
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getMatchType() {
        return matchType;
    }

    @NonNull
    @Override
    public ScheduleItemHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScheduleItemHolder(inflateItemView(R.layout.item_esport_schedule, parent));
    }

    @Override
    public void setData(@NonNull ScheduleItemHolder itemHolder, int position, @NonNull ESportScheduleItem data) {
        String dateText = DateUtils.formatTimestamp("MM.dd", data.getTime());
        // The date header appears on the first item and on any item whose month and day differ
        // from the previous item's. For example, two items at 10:00 and 15:00 on the same day show
        // the header only on the first of the two rows.
        boolean showDate = position == 0 || !TextUtils.equals(dateText, DateUtils.formatTimestamp("MM.dd", getFromDataSource(position - 1).getTime()));
        if (showDate) {
            String dayOfWeek = DateUtils.formatTimestamp("EEE", data.getTime());
            itemHolder.tvDate.setText(dateText);
            itemHolder.tvDayOfWeek.setText(dayOfWeek);
        }
        // Visibility is set on every bind, not only when the header is shown, because a recycled
        // holder may still show an earlier item's header.
        itemHolder.tvDate.setVisibility(showDate ? View.VISIBLE : View.GONE);
        itemHolder.tvDayOfWeek.setVisibility(showDate ? View.VISIBLE : View.GONE);

        // An item whose type equals TYPE_RANKING shows the no-match text and hides the title and
        // the match list. Any other type shows the title and the list.
        boolean nonePanelVisible = data.getType() == TYPE_RANKING;
        if (!nonePanelVisible) {
            itemHolder.tvNoneMatch.setText(R.string.match_no_match_schedule_today);
            itemHolder.tvMatchTitle.setText(data.getName());
            itemHolder.rcvMatchList.setVisibility(View.VISIBLE);
        }
        itemHolder.tvNoneMatch.setVisibility(nonePanelVisible ? View.VISIBLE : View.GONE);
        itemHolder.tvMatchTitle.setVisibility(nonePanelVisible ? View.GONE : View.VISIBLE);
        itemHolder.rcvMatchList.setVisibility(nonePanelVisible ? View.GONE : View.VISIBLE);

        // The holder's inner adapter is refilled with this item's matches on every bind, because
        // holders are reused across items. The name set here is what a tapped match sends as
        // MATCH_NAME.
        itemHolder.matchListAdapter.setMatchName(data.getName());
        itemHolder.matchListAdapter.setDataSource(data.getMatchList());
        itemHolder.rcvMatchList.setAdapter(itemHolder.matchListAdapter);
        itemHolder.tvSchedule.setVisibility(View.GONE);
    }

    public class ScheduleItemHolder extends ItemViewHolder {

        @BindView(R.id.tv_date) public TextView tvDate;
        @BindView(R.id.tv_day_of_week) public TextView tvDayOfWeek;

        @BindView(R.id.tv_match_title) public TextView tvMatchTitle;
        @BindView(R.id.tv_schedule) public TextView tvSchedule;

        @BindView(R.id.tv_none_match) public TextView tvNoneMatch;
        @BindView(R.id.rcv_match_list) public RecyclerView rcvMatchList;

        public MatchListAdapter matchListAdapter;

        public ScheduleItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list. The item animator is removed so refilling the list on each bind runs
            // without change animations.
            rcvMatchList.setNestedScrollingEnabled(false);
            rcvMatchList.setLayoutManager(new LinearLayoutManager(ESportScheduleListAdapter.this.getContext()));
            rcvMatchList.setItemAnimator(null);
            matchListAdapter = new MatchListAdapter(ESportScheduleListAdapter.this.getContext());
            rcvMatchList.setAdapter(matchListAdapter);
        }
    }

    //-------------------------------------------- 事件处理 --------------------------------------------

    private void onBookingClick(View view) {
        // The tag is the match id set in setData, which stores 0 when the match has no id. An id
        // of 0 is rejected before the login check.
        Object tag = view.getTag();
        int id = (int) tag;
        if (id == 0) {
            Toast.makeText(getContext(), "数据异常，请刷新页面", Toast.LENGTH_SHORT).show();
            return;
        }
        if (LoginStateUtil.needsLogin()) {
            LoginActivity.launch(getContext());
            return;
        }
        // The request toggles the current state: an already reserved match is cancelled and any
        // other match is reserved. The same flag picks the success message later.
        boolean reserve = !ESportScheduleManager.isReserved(id);
        // The request runs on the IO scheduler, and its result is delivered on the main thread,
        // where the toasts are shown.
        ESportScheduleManager.reserveMatch(id, reserve)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        String msg = reserve ? "预约成功" : "取消成功";
                        Toast.makeText(ESportScheduleListAdapter.this.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        String msg = getErrorMessage(throwable);
                        Toast.makeText(ESportScheduleListAdapter.this.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
        // The count event is sent right after subscribing, so it fires before the result arrives,
        // whether or not the request succeeds.
        ZhanqiApplication.getCountData("tab_match_schedule_item",null);
    }

    private void onLiveClick(View view) {
        // The tag is the roomInfo object set in setData, or null when the match has none. A room
        // id of 0 is also rejected; optInt returns 0 when the key is missing too.
        JSONObject roomInfo = (JSONObject) view.getTag();
        if (roomInfo == null) {
            Toast.makeText(getContext(), "未获取到直播间数据", Toast.LENGTH_SHORT).show();
            return;
        }
        int id = roomInfo.optInt("id");
        if (id == 0) {
            Toast.makeText(getContext(), "直播间数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        LiveRoomOpenHelper.operatorForRoomId(getContext(), id)
                .open();
        ZhanqiApplication.getCountData("tab_match_schedule_item",null);
    }

    private void onVideoClick(View view) {
        // Only the first entry of the videoInfo array is played. A missing or empty array, or a
        // first entry that is not an object, each stop with a toast.
        JSONArray videoInfo = (JSONArray)view.getTag();
        if (videoInfo == null || videoInfo.length() == 0) {
            Toast.makeText(getContext(), "暂无视频数据", Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject info = videoInfo.optJSONObject(0);
        if (info == null) {
            Toast.makeText(getContext(), "视频数据异常", Toast.LENGTH_SHORT).show();
            return;
        }

        int id = info.optInt("id");
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        intent.putExtra("videoId", id);
        getContext().startActivity(intent);

        ZhanqiApplication.getCountData("tab_match_schedule_item",null);
    }

    /**
     * One listener of each kind serves every row of every inner list. A listener learns which
     * match was tapped only from the view's tag, so setData must set the tags before a tap can be
     * handled.
     */
    private View.OnClickListener bookingClickListener = this::onBookingClick;
    private View.OnClickListener liveClickListener = this::onLiveClick;
    private View.OnClickListener videoClickListener = this::onVideoClick;

    //-------------------------------------------- Match List Adapter --------------------------------------------

    public class MatchListAdapter extends BaseRecyclerViewAdapter<JSONObject, MatchListAdapter.MatchItemHolder> {

        public String matchName;

        public MatchListAdapter(Context context) {
            super(context);
            setOnItemClickListener((adapter, v, position) -> onItemClick(adapter, v, position));
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        @NonNull
        @Override
        public MatchItemHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MatchItemHolder(inflateItemView(R.layout.view_schedule_match, parent));
        }

        @Override
        public void setData(@NonNull MatchItemHolder itemHolder, int position, @NonNull JSONObject data) {
            // startTime may be a number of milliseconds or a text timestamp. optLong returns -1
            // for text that is not a number, and the text is then parsed with the pattern shown,
            // so either form ends up shown as hours and minutes.
            long time =  data.optLong("startTime", -1);
            String timeStr = DateUtils.formatTimestamp("HH:mm",
                    time < 0 ? DateUtils.parseTimeMillis("yyyy-MM-dd HH:mm:ss", data.optString("startTime")) : time);
            itemHolder.tvMatchTime.setText(timeStr);

            // The type is worked out from the data only while the shared value matches neither
            // constant: a match with playerCnt gives TYPE_RANKING, and any other gives
            // TYPE_VERSUS. A mode field then overrides this, so a mode of 2 switches every later
            // row to ranking until another mode changes it.
            if (getMatchType() != TYPE_VERSUS && getMatchType() != TYPE_RANKING) {
                setMatchType(data.has("playerCnt") ? TYPE_RANKING : TYPE_VERSUS);
            }
            if (data.optInt("mode", -1) != -1) {
                setMatchType(data.optInt("mode", -1));
            }

            // A type other than the two constants matches neither case and leaves both panels as
            // they were. The status views below are still updated.
            switch (getMatchType()) {
                case TYPE_VERSUS: { // Versus
                    itemHolder.panelRanking.setVisibility(View.GONE);
                    itemHolder.panelVersus.setVisibility(View.VISIBLE);
                    JSONObject detail = data.optJSONObject("detail");
                    // This is break, not return, so the status views and click tags further down
                    // are still set for this match.
                    if (detail == null) break;

                    String icon1 = detail.optString("player1Logo");
                    // A logo URL containing avatar gets -big added to its end, so .../avatar/abc
                    // becomes .../avatar/abc-big. Other URLs are used unchanged.
                    icon1 = icon1.contains("avatar") ? icon1 + "-big" : icon1;
                    itemHolder.fiIconTeam1.setImageURI(icon1);
                    itemHolder.tvNameTeam1.setText(detail.optString("player1Name"));

                    String icon2 = detail.optString("player2Logo");
                    icon2 = icon2.contains("avatar") ? icon2 + "-big" : icon2;
                    itemHolder.fiIconTeam2.setImageURI(icon2);
                    itemHolder.tvNameTeam2.setText(detail.optString("player2Name"));

                    // The vs text is split on the colon. 3:1 gives scores 3 and 1 and marks team 1
                    // as winning; 2:2 marks neither side, so both keep the title colour.
                    boolean team1Winning = false, team2Winning = false;
                    try {
                        String vs = detail.optString("vs");
                        int scoreTeam1 = Integer.parseInt(vs.split(":")[0]);
                        int scoreTeam2 = Integer.parseInt(vs.split(":")[1]);
                        team1Winning = scoreTeam1 > scoreTeam2;
                        team2Winning = scoreTeam2 > scoreTeam1;
                        itemHolder.tvScoreTeam1.setText(String.valueOf(scoreTeam1));
                        itemHolder.tvScoreTeam2.setText(String.valueOf(scoreTeam2));
                    } catch (Exception e) {
                        // A missing colon or a non-numeric part ends up here. The name and score
                        // colours are reset to the non-winning colour before the break.
                        itemHolder.tvScoreTeam1.setText("-");
                        itemHolder.tvScoreTeam2.setText("-");
                        itemHolder.tvNameTeam1.setTextColor(titleColor);
                        itemHolder.tvNameTeam2.setTextColor(titleColor);
                        itemHolder.tvScoreTeam1.setTextColor(titleColor);
                        itemHolder.tvScoreTeam2.setTextColor(titleColor);
                        break;
                    }
                    // Only the side with the strictly higher score gets the main colour, on both
                    // its name and its score.
                    itemHolder.tvNameTeam1.setTextColor(team1Winning ? mainColor : titleColor);
                    itemHolder.tvNameTeam2.setTextColor(team2Winning ? mainColor : titleColor);
                    itemHolder.tvScoreTeam1.setTextColor(team1Winning ? mainColor : titleColor);
                    itemHolder.tvScoreTeam2.setTextColor(team2Winning ? mainColor : titleColor);
                    break;
                }

                case TYPE_RANKING: { // Ranking
                    itemHolder.panelRanking.setVisibility(View.VISIBLE);
                    itemHolder.panelVersus.setVisibility(View.GONE);
                    itemHolder.tvRankingPlayers.setText(String.format(Locale.getDefault(), "共 %d 名选手参赛", data.optInt("playerCnt")));
                    break;
                }
            }
            // scheduleStatus 1:可预约 2:进行中 3:直播中 4:有视频
            int status = data.optInt("scheduleStatus");
            itemHolder.ivBooking.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            itemHolder.tvInProgress.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
            itemHolder.tvLive.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
            itemHolder.ivPlayVideo.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
            // The tags hold what the shared click listeners need: the match id (0 if absent), the
            // room object and the video array (null if absent).
            itemHolder.ivBooking.setTag(data.optInt("id", 0));
            itemHolder.tvLive.setTag(data.optJSONObject("roomInfo"));
            itemHolder.ivPlayVideo.setTag(data.optJSONArray("videoInfo"));
        }

        private void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
            // The detail screen receives the outer schedule id, the name of the item this list
            // belongs to, and the full match JSON as text.
            JSONObject schedule = getFromDataSource(position);
            Intent intent = new Intent(getContext(), ESportScheduleDetailActivity.class);
            intent.putExtra("MATCH_ID", matchId);
            intent.putExtra("MATCH_NAME", matchName);
            intent.putExtra("SCHEDULE_JSON", schedule.toString());
            getContext().startActivity(intent);
            ZhanqiApplication.getCountData("tab_match_schedule_item",null);
        }

        public class MatchItemHolder extends ItemViewHolder {

            @BindView(R.id.tv_match_time) public TextView tvMatchTime;

            @BindView(R.id.panel_versus) public RelativeLayout panelVersus;
            @BindView(R.id.fi_icon_team_1) public FrescoImage fiIconTeam1;
            @BindView(R.id.tv_name_team_1) public TextView tvNameTeam1;
            @BindView(R.id.tv_score_team_1) public TextView tvScoreTeam1;
            @BindView(R.id.fi_icon_team_2) public FrescoImage fiIconTeam2;
            @BindView(R.id.tv_name_team_2) public TextView tvNameTeam2;
            @BindView(R.id.tv_score_team_2) public TextView tvScoreTeam2;

            @BindView(R.id.panel_ranking) public RelativeLayout panelRanking;
            @BindView(R.id.iv_ranking_icon) public ImageView ivRankingIcon;
            @BindView(R.id.tv_ranking_players) public TextView tvRankingPlayers;

            @BindView(R.id.panel_action) public FrameLayout panelAction;
            @BindView(R.id.tv_in_progress) public TextView tvInProgress;
            @BindView(R.id.tv_live) public TextView tvLive;
            @BindView(R.id.iv_play_video) public ImageView ivPlayVideo;
            @BindView(R.id.iv_booking) public ImageView ivBooking;

            public MatchItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Listeners are attached once per holder. The match they act on comes from the
                // tags rewritten on each bind.
                ivBooking.setOnClickListener(bookingClickListener);
                tvLive.setOnClickListener(liveClickListener);
                ivPlayVideo.setOnClickListener(videoClickListener);
            }
        }
    }

}
