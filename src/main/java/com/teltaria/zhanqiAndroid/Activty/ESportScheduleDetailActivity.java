/*
 * Shows one e-sport schedule entry: either team logos with a score or a player count, plus the
 * start time, a grid of related videos and an action button whose label and click depend on the
 * schedule status. The schedule arrives either as JSON in the launching Intent or, when only the
 * match and schedule ids are given, from getMatchScheduleDetail. Both paths end in initView, which
 * reads the shared scheduleInfo object and fills the views. The action button either reserves or
 * cancels a reservation through ESportScheduleManager, or opens the live room stored in its tag.
 * VideoListAdapter renders each video JSON object, and videos keeps the same list so a click
 * position maps to a video id.
 */
package com.teltaria.zhanqiAndroid.Activty;

import app.core.AppPrefs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.util.DateUtils;
import app.core.ESportScheduleManager;
import app.core.StatusBarUtil;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.prefs.cleanup.VideoUtils;
import app.recycler.ItemViewHolder;

import androidx.core.content.ContextCompat;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ESportScheduleDetailActivity extends BaseActivity {
    /**
     * These keys are upper case, unlike the lowercase keys of ESportScheduleActivity, so callers
     * must use these constants.
     */
    public static final String EXTRA_MATCH_ID = "MATCH_ID";
    public static final String EXTRA_SCHEDULE_ID = "SCHEDULE_ID";
    public static final String EXTRA_MATCH_NAME = "MATCH_NAME";
    public static final String EXTRA_SCHEDULE_JSON = "SCHEDULE_JSON";
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.iv_navigation_back)
    public ImageView ivNavigationBack;
    @BindView(R.id.tv_match_name)
    public TextView tvMatchName;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.rcv_match_videos)
    public RecyclerView rcvMatchVideos;
    @BindView(R.id.tv_schedule_name)
    public TextView tvScheduleName;
    @BindView(R.id.tv_match_score)
    public TextView tvMatchScore;
    @BindView(R.id.fi_icon_team_1)
    public FrescoImage fiIconTeam1;
    @BindView(R.id.fi_icon_team_2)
    public FrescoImage fiIconTeam2;
    @BindView(R.id.tv_name_team_1)
    public TextView tvNameTeam1;
    @BindView(R.id.tv_name_team_2)
    public TextView tvNameTeam2;
    @BindView(R.id.panel_team1)
    public LinearLayout panelTeam1;
    @BindView(R.id.panel_team2)
    public LinearLayout panelTeam2;
    @BindView(R.id.tv_match_time)
    public TextView tvMatchTime;
    @BindView(R.id.btn_action)
    public Button btnAction;
    @BindView(R.id.panel_ranking)
    public LinearLayout panelRanking;
    @BindView(R.id.tv_ranking_players)
    public TextView tvRankingPlayers;
    /**
     * normalColor is used for the score separator and for scores that did not win.
     */
    private int normalColor;
    /**
     * highlightColor marks the strictly higher score; a draw highlights neither side.
     */
    private int highlightColor;
    private int matchId;
    private int scheduleId;
    private String matchName;
    /**
     * Set either from the Intent JSON or from the detail response, and read only by initView.
     */
    private JSONObject scheduleInfo;
    /**
     * The same list is given to the adapter, so click positions index into it directly.
     */
    private List<JSONObject> videos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this, false);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#24262A"));

        setContentView(R.layout.activity_esport_schedule_detail);
        ButterKnife.bind(this);

        normalColor = ContextCompat.getColor(this, R.color.lv_G_pure_white);
        highlightColor = ContextCompat.getColor(this, R.color.lv_A_main_color);

        Intent intent = getIntent();
        matchId = intent.getIntExtra(EXTRA_MATCH_ID, 0);
        scheduleId = intent.getIntExtra(EXTRA_SCHEDULE_ID, 0);
        matchName = intent.getStringExtra(EXTRA_MATCH_NAME);
        String scheduleInfoString = intent.getStringExtra(EXTRA_SCHEDULE_JSON);
        // Inline JSON takes priority, and the ids are used only when no JSON was passed.
        if (!TextUtils.isEmpty(scheduleInfoString)) {
            try {
                scheduleInfo = new JSONObject(scheduleInfoString);
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("数据异常，请刷新页面");
                finish();
            }
            // initView also runs when parsing failed; scheduleInfo is then still null, and
            // initView's own null check handles it.
            initView();
        } else if (matchId != 0 && scheduleId != 0) {
            loadDetail();
        } else {
            showToast("数据异常，请刷新页面");
            finish();
        }
    }

    private void onVideoItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        // optInt yields 0 for a video without an id, and that 0 is still passed to
        // VideoPlayActivity.
        int videoId = videos.get(position).optInt("id");
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("videoId", videoId);
        startActivity(intent);
    }

    private void onReserveClick(View view) {
        // The tag is the Integer that initView stores for a not-yet-started schedule, unboxed
        // here.
        final int scheduleId = (int) view.getTag();
        // A 0 here means the schedule JSON had no "id", because initView used 0 as the optInt
        // default.
        if (scheduleId == 0) {
            Toast.makeText(this, "数据异常，请刷新页面", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reserving needs a valid login, so an invalid token sends the user to LoginActivity and
        // the request is not sent.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            LoginActivity.launch(this);
            return;
        }
        // The request toggles the current state: a reserved schedule is cancelled, and any other
        // is reserved. The flag is captured before the call, so the toast reports the action that
        // was requested.
        final boolean subscribe = !ESportScheduleManager.isReserved(scheduleId);
        // This request has no lifecycle binding, so its callbacks can still run after the screen
        // closes.
        ESportScheduleManager.reserveMatch(scheduleId, subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast(getErrorMessage(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        // After success the label is read back from the manager's state rather
                        // than derived from the subscribe flag.
                        btnAction.setText(ESportScheduleManager.isReserved(scheduleId) ? "已预约" : "预约");
                        String textRes = subscribe ? "预约成功" : "取消成功";
                        showToast(textRes);
                    }
                });
    }

    private void onLiveClick(View view) {
        // The tag comes from optJSONObject("roomInfo") and is null when that key is absent or not
        // an object.
        JSONObject roomInfo = (JSONObject) view.getTag();
        if (roomInfo == null) {
            Toast.makeText(this, "未获取到直播间数据", Toast.LENGTH_SHORT).show();
            return;
        }

        // optInt returns 0 for a missing or non-numeric id, and that case is rejected below.
        int roomId = roomInfo.optInt("id");
        if (roomId == 0) {
            Toast.makeText(this, "直播间数据异常", Toast.LENGTH_SHORT).show();
            return;
        }

        LiveRoomOpenHelper.operatorForRoomId(this, roomId).open();
    }

    private void loadDetail() {
        // Only reached when no JSON extra was passed and both ids are non-zero.
        EsportApiProvider.getApi().getMatchScheduleDetail(matchId, scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // The dialog cannot be cancelled by back or an outside touch, so its only
                        // exit is the confirm button, which also closes the activity.
                        Dialog dialog = new ZhanqiAlertDialog.Builder(ESportScheduleDetailActivity.this)
                                .setTitle("获取赛事详情数据异常")
                                .setPositiveButton("确认", (d, which) -> onConfirmDialog(d, which))
                                .create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        showToast(getErrorMessage(e));
                    }

                    private void onConfirmDialog(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ESportScheduleDetailActivity.this.finish();
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        // The response replaces scheduleInfo entirely, and initView then builds
                        // the views from it.
                        scheduleInfo = data;
                        initView();
                    }
                });
    }

    /**
     * Wraps text in one foreground color span; null or empty text gives an empty builder, so
     * appending it adds nothing.
     */
    private SpannableStringBuilder buildColoredText(CharSequence text, int color) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        if (text == null || text.equals("")) {
            return span;
        }
        span.append(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text appended later in the
        // same builder.
        span.setSpan(colorSpan, 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Needs a non-null scheduleInfo with a "detail" object; without either, the screen shows a
     * toast and closes.
     */
    private void initView() {
        if (scheduleInfo == null) {
            showToast("数据异常，请刷新页面");
            finish();
            return;
        }

        tvMatchName.setText(matchName);
        tvScheduleName.setText(scheduleInfo.optString("catalogName"));
        // The time is parsed with the full "yyyy-MM-dd HH:mm:ss" pattern and re-formatted as
        // "MM-dd HH:mm", which drops the year and the seconds.
        String startTime = scheduleInfo.optString("startTime");
        long time = DateUtils.parseTimeMillis("yyyy-MM-dd HH:mm:ss", startTime);
        startTime = DateUtils.formatTimestamp("MM-dd HH:mm", time);
        tvMatchTime.setText(startTime);

        JSONObject detail = scheduleInfo.optJSONObject("detail");
        if (detail == null) {
            showToast("数据异常，请刷新页面");
            finish();
            return;
        }

        // A missing mode gives -1, and the mode is then inferred: a "playerCnt" key means ranking
        // mode 2, otherwise team-versus-team mode 1. Any other explicit mode matches no case and
        // leaves the panels as the layout defines them.
        int viewMode = detail.optInt("mode", -1);
        if (viewMode < 0) {
            viewMode = scheduleInfo.has("playerCnt") ? 2 : 1;
        }
        switch (viewMode) {
            case 1:
                panelRanking.setVisibility(View.GONE);
                panelTeam1.setVisibility(View.VISIBLE);
                panelTeam2.setVisibility(View.VISIBLE);
                tvMatchScore.setVisibility(View.VISIBLE);

                String icon_1 = detail.optString("player1Logo");
                // A logo URL containing "avatar" gets "-big" appended before it is loaded.
                if (icon_1.contains("avatar")) {
                    icon_1 += "-big";
                }
                fiIconTeam1.setImageURI(icon_1);
                tvNameTeam1.setText(detail.optString("player1Name"));

                String icon_2 = detail.optString("player2Logo");
                if (icon_2.contains("avatar")) {
                    icon_2 += "-big";
                }
                fiIconTeam2.setImageURI(icon_2);
                tvNameTeam2.setText(detail.optString("player2Name"));

                String vsResult = detail.optString("vs");
                if (TextUtils.isEmpty(vsResult)) {
                    tvMatchScore.setText("- : -");
                } else {
                    // 解析结果比分，决定文字的颜色
                    int scoreLeft = 0;
                    int scoreRight = 0;
                    // The "vs" value is split on the colon: "3:1" gives 3 and 1, so the left score
                    // is highlighted. If a part fails to parse, the parsed values so far are kept
                    // and the rest stay 0, so "2" shows as 2 : 0.
                    try {
                        scoreLeft = Integer.parseInt(vsResult.split(":")[0]);
                        scoreRight = Integer.parseInt(vsResult.split(":")[1]);
                    } catch (Exception e) {
                    }
                    boolean leftSideWin = scoreLeft > scoreRight;
                    boolean rightSideWin = scoreRight > scoreLeft;

                    SpannableStringBuilder resultSpan = new SpannableStringBuilder();
                    resultSpan.append(buildColoredText(String.valueOf(scoreLeft),
                            leftSideWin ? highlightColor : normalColor));
                    resultSpan.append(buildColoredText(" : ", normalColor));
                    resultSpan.append(buildColoredText(String.valueOf(scoreRight),
                            rightSideWin ? highlightColor : normalColor));
                    tvMatchScore.setText(resultSpan);
                }
                break;
            case 2:
                panelRanking.setVisibility(View.VISIBLE);
                panelTeam1.setVisibility(View.GONE);
                panelTeam2.setVisibility(View.GONE);
                tvMatchScore.setVisibility(View.GONE);

                // Defaults to 0 when the key is missing, giving a count of zero players.
                int playerCnt = scheduleInfo.optInt("playerCnt");
                tvRankingPlayers.setText(String.format(Locale.getDefault(), "共 %d 名选手参赛", playerCnt));
                break;
        }

        // video list
        videos = GsonHelper.parseList(scheduleInfo.optJSONArray("videoInfo"), JSONObject.class);
        rcvMatchVideos.setLayoutManager(new GridLayoutManager(this, 2));
        BaseRecyclerViewAdapter adapter = new VideoListAdapter(this);
        adapter.setDataSource(videos);
        adapter.setOnItemClickListener(this::onVideoItemClick);
        rcvMatchVideos.setAdapter(adapter);
        // Here the LoadingView reflects only the video list; the schedule header is already
        // filled.
        if (videos.isEmpty()) {
            loadingView.showNone();
        } else {
            loadingView.hide();
        }

        // button
        int scheduleStatus = scheduleInfo.optInt("scheduleStatus");
        btnAction.setVisibility(scheduleStatus == 0 ? View.GONE : View.VISIBLE);
        // Clearing the listener first means the in-progress and ended statuses end up with no
        // click handler.
        btnAction.setOnClickListener(null);
        switch (scheduleStatus) {
            case 1:
                // 未开始
                btnAction.setText(ESportScheduleManager.isReserved(scheduleInfo.optInt("id", 0)) ? "已预约" : "预约");
                btnAction.setEnabled(true);
                btnAction.setOnClickListener(onReserveClickListener);
                // onReserveClick reads this id back from the tag.
                btnAction.setTag(scheduleInfo.optInt("id", 0));
                break;
            case 2:
                // 进行中
                btnAction.setText("进行中");
                break;
            case 3:
                // 直播
                btnAction.setText("直播中");
                btnAction.setEnabled(true);
                btnAction.setOnClickListener(onLiveClickListener);
                // onLiveClick reads this room object back from the tag, and it may be null.
                btnAction.setTag(scheduleInfo.optJSONObject("roomInfo"));
                break;
            case 4:
                // 结束
                btnAction.setText("已结束");
                btnAction.setEnabled(false);
                break;
        }
    }

    /**
     * Both listeners are created once per activity instance, so the button reuses them and never
     * allocates new ones.
     */
    private View.OnClickListener onReserveClickListener = this::onReserveClick;
    private View.OnClickListener onLiveClickListener = this::onLiveClick;

    @OnClick(R.id.iv_navigation_back)
    public void onClickBack() {
        finish();
    }

    /**
     * Fills the shared room video item layout with a cover, title and duration only; the holder
     * hides the layout's other fields.
     */
    public static class VideoListAdapter extends BaseRecyclerViewAdapter<JSONObject, VideoListAdapter.ItemHolder> {

        public VideoListAdapter(Context context) {
            super(context);
        }

        @Override
        public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(inflateItemView(R.layout.room_video_item_view_layout, parent));
        }

        @Override
        public void setData(ItemHolder holder, int position, JSONObject o) {
            // The cover comes from "bpic" and the title from "title"; a missing key shows an empty
            // string.
            holder.videoItemCover.setImageURI(o.optString("bpic"));
            holder.videoItemTitle.setText(o.optString("title"));
            // "duration" is in seconds and is multiplied by 1000 into milliseconds before
            // formatting; for example, 90 becomes 90000. It is shown in the view named for the
            // online count.
            holder.videoItemOnlineCount.setText(VideoUtils.formatDuration(o.optLong("duration", 0) * 1000));
        }

        public class ItemHolder extends ItemViewHolder {

            @BindView(R.id.video_item_cover)
            public FrescoImage videoItemCover;
            @BindView(R.id.video_item_tag)
            public TextView videoItemTag;
            @BindView(R.id.video_item_nickName)
            public TextView videoItemNickName;
            @BindView(R.id.video_item_online_count)
            public TextView videoItemOnlineCount;
            @BindView(R.id.video_item_title)
            public TextView videoItemTitle;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Removes the count view's icon, because this view shows a duration here.
                videoItemOnlineCount.setCompoundDrawables(null, null, null, null);
                // INVISIBLE rather than GONE keeps the item's layout spacing unchanged.
                videoItemNickName.setVisibility(View.INVISIBLE);
                videoItemTag.setVisibility(View.INVISIBLE);
            }
        }
    }
}
