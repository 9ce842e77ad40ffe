/*
 * Shows a live room's fans-club leaderboard and guard leaderboard in two tabs, topped by a header
 * card for the current user. onCreate reads the room uid and display strings from the Intent, then
 * initData, loadGuardRank and initView run as a chain: the fans-rank response starts the ward-list
 * request, and the pager is built only once both beans are stored, because initView reads both.
 * loadRenewStatus runs alongside and fills the guard-tab renew fields. The fansTabSelected flag,
 * switched by the page listener, decides what the header shows and what a tap on ll_open does.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.prirotix.bean.JoinClubBean;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.FansRankBean;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.GuardRankBean;
import com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixWardActivity;
import com.google.gson.Gson;

import app.util.DisplayUtil;
import app.core.AppPrefs;
import app.core.StatusBarUtil;
import app.live.model.UidHolder;
import app.fans.club.UserCardHelper;
import app.live.player.RoomEvent;
import app.rank.adapter.TabFragmentAdapter;
import app.esport.api.EsportApiProvider;
import app.prirotix.api.PrirotixApi;
import app.statusbar.CurrencyNameUtil;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 群列表与守护列表
 */

public class BottomFansActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.fans_tab)
    public SlidingTabLayout fansTab;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.fans_vp)
    public ViewPager fansVp;
    @BindView(R.id.tv_rank_no)
    public TextView tvRankNo;
    @BindView(R.id.iv_avatar)
    public FrescoImage ivAvatar;
    @BindView(R.id.cv_avatar)
    public ZQCardView cvAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_wealth_level)
    public ImageView ivWealthLevel;
    @BindView(R.id.iv_club_level)
    public ImageView ivClubLevel;
    @BindView(R.id.tv_club_name)
    public TextView tvClubName;
    @BindView(R.id.fl_club)
    public FrameLayout flClub;
    @BindView(R.id.iv_guard)
    public ImageView ivGuard;
    @BindView(R.id.tv_exp)
    public TextView tvExp;
    @BindView(R.id.tv_score_detail)
    public TextView tvScoreDetail;
    @BindView(R.id.tv_now_level)
    public TextView tvNowLevel;
    @BindView(R.id.pb_progressbar)
    public ProgressBar pbProgressbar;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.tv_next_level)
    public TextView tvNextLevel;
    @BindView(R.id.ll_progress)
    public LinearLayout llProgress;
    @BindView(R.id.rl_user_info)
    public RelativeLayout rlUserInfo;
    @BindView(R.id.tv_renew)
    public TextView tvRenew;
    @BindView(R.id.tv_renew_content)
    public TextView tvRenewContent;
    /**
     * Title and price message for the join confirmation dialog, taken from the third and fourth
     * '&'-separated pieces of clubContent in initView; they stay null when clubContent is empty.
     */
    public String dialogMessage;
    public String joinPrice;
    /**
     * Guard-tab header texts from loadRenewStatus: renewText is the button label, and renewStatus
     * is either the placeholder or the expiry wrapped in parentheses. Both are null until that
     * request succeeds.
     */
    public String renewText;
    public String renewStatus;
    public TabFragmentAdapter pagerAdapter;
    /**
     * True when the renew-status response carried a non-empty status; on the guard tab it decides
     * whether the user card is shown.
     */
    private boolean guardOpen;
    /**
     * Header string from the launcher whose '&'-separated pieces are label, validity text, dialog
     * title and join price. After a successful join it is rebuilt with only the first two pieces.
     */
    private String clubContent;
    private String fansName;
    /**
     * Guard level name of the current Prirotix uid in the ward list. It stays null when that uid
     * is absent, which keeps the guard rank number from being shown and leaves the guard icon
     * unset.
     */
    private String guardLevelName;
    private String uid;
    private String nickName;
    private String avatar;
    /**
     * 1-based position of the current Prirotix uid in the ward list; 0 if it was never found.
     */
    private int myWardRank;
    /**
     * Parsed responses of the two rank requests. initView dereferences both, and the request chain
     * sets them before it runs.
     */
    private GuardRankBean guardRank;
    private FansRankBean fansRank;
    /**
     * Starts true because the ViewPager opens on page 0. It decides the ll_open action and whether
     * a late renew response updates the header at once.
     */
    private boolean fansTabSelected = true;
    /**
     * Fans-rank position text, cached so the fans tab can restore tvRankNo after the guard tab has
     * overwritten it.
     */
    private String rankSort;

    /**
     * 获取显示续费按钮的文字状态
     */
    private void loadRenewStatus() {
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // may touch views directly.
        EsportApiProvider.getApi().get(PrirotixApi.getWardStatus("room", uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            if (response.body() == null) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // optJSONObject returns null when "data" is missing. The next
                            // optString call then throws NullPointerException, the catch absorbs
                            // it, and the renew fields stay as they were.
                            JSONObject data = jsonObject.optJSONObject("data");
                            renewText = data.optString("text");
                            renewStatus = data.optString("status");
                            // An empty status means no active guard, so the placeholder replaces
                            // it; a value X becomes "(有效期至X)".
                            if (TextUtils.isEmpty(renewStatus)) {
                                guardOpen = false;
                                renewStatus = "（开通守护特权）";
                            } else {
                                guardOpen = true;
                                renewStatus = "(有效期至" + renewStatus + ")";
                            }
                            // The header is updated now only if the guard tab is already showing;
                            // otherwise onPageSelected applies these fields when page 1 is chosen.
                            if (!fansTabSelected) {
                                tvRenew.setText(CurrencyNameUtil.normalizeCurrencyName(renewText));
                                tvRenewContent.setText(renewStatus);
                                rlUserInfo.setVisibility(guardOpen ? View.VISIBLE : View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取守护列表
     */
    private void loadGuardRank() {
        EsportApiProvider.getApi().get(PrirotixApi.getWardList(uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            if (response.body() == null) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            Gson gson = new Gson();
                            // The body is parsed as a JSONObject first, so anything that is not a
                            // JSON object fails here and never reaches Gson or initView.
                            guardRank = gson.fromJson(jsonObject.toString(), GuardRankBean.class);
                            // Both rank beans now exist, so initView can run. The renew request is
                            // not awaited; its fields are read in onPageSelected, or applied on
                            // arrival if the guard tab is already showing.
                            loadRenewStatus();
                            initView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加入粉丝团
     *
     * @param uid
     */
    private void joinClub(String uid) {
        EsportApiProvider.getApi().get(PrirotixApi.joinFansClubFrom("room", uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            if (response.body() == null) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JoinClubBean joinClubBean = GsonHelper.parseObject(jsonObject.toString(), JoinClubBean.class);
                            // Only an "ok" status changes the UI. The toast depends on whether
                            // clubContent mentions joining or renewing, so a clubContent with
                            // neither word shows no toast.
                            if ("ok".equals(joinClubBean.getStatus())) {
                                if (clubContent.contains("加入")) {
                                    showToast("加入粉丝团成功");
                                } else if (clubContent.contains("续费")) {
                                    showToast("续费粉丝团成功");
                                }
                                tvRenew.setText(CurrencyNameUtil.normalizeCurrencyName(joinClubBean.getJoin_price()));
                                String content = "(有效期至" + joinClubBean.getEnd_at() + ")";
                                tvRenewContent.setText(content);
                                // Rebuilds clubContent as price&validity so that switching back to
                                // the fans tab shows the new values. dialogMessage and joinPrice
                                // are not updated, so the next dialog still uses the launch-time
                                // texts.
                                clubContent = joinClubBean.getJoin_price() + "&" + content;
                                // Posts a RoomEvent tagged "coins_change" to EventBus subscribers.
                                EventBus.getDefault().post(new RoomEvent("coins_change"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Positive-button action of the join dialog: it sends the join request for this room's uid,
     * then closes the dialog without waiting for the response.
     */
    private void onJoinConfirmed(DialogInterface dialog, int which) {
        joinClub(uid);
        dialog.dismiss();
    }

    /**
     * 获取数据
     */
    private void initData() {
        // First link of the load chain: requests the fans rank sorted by "exp", and on a parsed
        // response starts loadGuardRank. A null body or a parse failure stops the chain, and the
        // pager is then never built.
        EsportApiProvider.getApi().get(PrirotixApi.getFansClubRank(uid, "exp"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            if (response.body() == null) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            Gson gson = new Gson();
                            fansRank = gson.fromJson(jsonObject.toString(), FansRankBean.class);
                            loadGuardRank();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the header and builds the two-tab pager. It runs only from loadGuardRank, after
     * fansRank and guardRank are both set.
     */
    private void initView() {
        // clubContent needs at least four '&'-separated pieces here. With fewer, the array index
        // throws, the catch in loadGuardRank absorbs it, and the pager is not built.
        if (!TextUtils.isEmpty(clubContent)) {
            String[] tempList = clubContent.split("&");
            tvRenew.setText(CurrencyNameUtil.normalizeCurrencyName(tempList[0]));
            tvRenewContent.setText(tempList[1]);
            dialogMessage = tempList[2];
            joinPrice = tempList[3];
        }

        // The first user_rank entry supplies the header card. With an empty list the card keeps
        // its layout visibility and its default contents.
        if (fansRank.getUser_rank().size() > 0) {
            rlUserInfo.setVisibility(View.VISIBLE);
            FansRankBean.UserRankBean userRankBean = fansRank.getUser_rank().get(0);
            UserCardHelper.setImageUrl(userRankBean.getUser_data().getAvatar(), ivAvatar);
            tvName.setText(userRankBean.getUser_data().getNickname());
            UserCardHelper.setLevelIconResource(this, ivWealthLevel, Integer.parseInt(userRankBean.getUser_data().getUser_level()), 1);
            UserCardHelper.setLevelIconResource(this, ivClubLevel, Integer.parseInt(userRankBean.getUser_data().getClub_level()), 3);
            tvScoreDetail.setText(userRankBean.getUser_data().getSignin_text());
            tvNowLevel.setText("Lv." + userRankBean.getUser_data().getClub_level());
            tvNextLevel.setText("Lv." + userRankBean.getUser_data().getClub_next_level());
            tvExp.setText(userRankBean.getUser_data().getExp());
            rankSort = userRankBean.getUser_data().getSort();
            tvRankNo.setText(rankSort);
            // Rounds the percent string to a whole number; for example, "66.6" becomes 67.
            int percent = Integer.parseInt(Math.round(Double.valueOf(userRankBean.getUser_data().getClub_level_percent())) + "");
            pbProgressbar.setProgress(percent);
            // Places the percent label over the bar. If dpToPx(60) is 120 and dpToPx(15) is 30,
            // then 50% gives 60-30=30 px, while 10% gives 12-30=-18, which is clamped to 0.
            // Multiplying before dividing keeps the integer result precise.
            int translateX = DisplayUtil.dpToPx(60.0F) * percent / 100 - DisplayUtil.dpToPx(15.0F);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(20.0F),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = translateX < 0 ? 0 : translateX;
            tvProgress.setLayoutParams(layoutParams);
            tvProgress.setText(percent + "%");
        }
        List<GuardRankBean.WardListBean> wardListBeanList = guardRank.getWard_list();
        if (wardListBeanList.size() > 0) {
            String myUid = AppPrefs.getInstance().getPrirotixUid();
            // The loop has no break, so if the uid appears more than once the last match sets the
            // rank and level. With no match, myWardRank stays 0.
            for (int i = 0; i < wardListBeanList.size(); i++) {
                if (wardListBeanList.get(i).getUid().equals(myUid)) {
                    myWardRank = i + 1;
                    guardLevelName = wardListBeanList.get(i).getWard_data().getName();
                }
            }
            // A level name that matches none of the three cases, including null, leaves ivGuard's
            // image unchanged.
            if ("王者守护".equals(guardLevelName)) {
                ivGuard.setImageResource(R.drawable.icon_king_big);
            } else if ("黄金守护".equals(guardLevelName)) {
                ivGuard.setImageResource(R.drawable.icon_gold_big);
            } else if ("白银守护".equals(guardLevelName)) {
                ivGuard.setImageResource(R.drawable.icon_silver_big);
            }
        }
        // Tab titles carry the counts from the two responses; for example, a rank_count of 12
        // gives "粉丝(12)".
        String[] tagArray = {
                "粉丝(" + fansRank.getRank_count() + ")",
                "守护(" + guardRank.getWard_count() + ")"};
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fansRank.setFansName(fansName);
        guardRank.setFansName(fansName);
        fragmentList.add(FansFragment.newFansInstance(fansRank, 1));
        fragmentList.add(FansFragment.newGuardInstance(guardRank, 2));
        tvClubName.setText(fansName);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), 1, fragmentList);
        // Keeping both pages alive means switching tabs does not recreate either fragment.
        fansVp.setOffscreenPageLimit(fragmentList.size());
        fansVp.setAdapter(pagerAdapter);
        fansTab.setViewPager(fansVp, tagArray);
        // Page 0 restores the fans header and page 1 swaps in the guard rank, icon and renew
        // texts. No call is made for the initial page, so page 0 relies on the state initView has
        // just set.
        fansVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if (fansRank.getUser_rank().size() > 0) {
                        rlUserInfo.setVisibility(View.VISIBLE);
                    }
                    fansTabSelected = true;
                    llProgress.setVisibility(View.VISIBLE);
                    tvRankNo.setText(rankSort);
                    tvExp.setVisibility(View.VISIBLE);
                    ivGuard.setVisibility(View.INVISIBLE);
                    // Only the first two pieces are read, so the two-piece clubContent written by
                    // joinClub also works here.
                    if (!TextUtils.isEmpty(clubContent)) {
                        String[] tempList = clubContent.split("&");
                        tvRenew.setText(CurrencyNameUtil.normalizeCurrencyName(tempList[0]));
                        tvRenewContent.setText(tempList[1]);
                    }
                } else if (position == 1) {
                    fansTabSelected = false;
                    if (!TextUtils.isEmpty(guardLevelName)) {
                        tvRankNo.setText(myWardRank + "");
                    }
                    ivGuard.setVisibility(View.VISIBLE);
                    llProgress.setVisibility(View.GONE);
                    tvExp.setVisibility(View.GONE);
                    // renewText and renewStatus are still null if the renew request has not
                    // returned. Its callback fills them in later because fansTabSelected is now
                    // false.
                    tvRenew.setText(CurrencyNameUtil.normalizeCurrencyName(renewText));
                    tvRenewContent.setText(renewStatus);
                    if (guardOpen == true) {
                        rlUserInfo.setVisibility(View.VISIBLE);
                    } else {
                        rlUserInfo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 开始界面
     */
    public static void launch(Context context, String uid, String clubContent, String fansName, String nickName, String avatar) {
        // These extra keys are the ones onCreate reads back; the count event is logged after the
        // start request.
        Intent starter = new Intent(context, BottomFansActivity.class);
        starter.putExtra("uid", uid);
        starter.putExtra("clubContent", clubContent);
        starter.putExtra("fansName", fansName);
        starter.putExtra("nickName", nickName);
        starter.putExtra("avatar", avatar);
        context.startActivity(starter);
        ZhanqiApplication.getCountData("prirotix_live_room_click", null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this, false);
        // The status bar is made translucent so the layout draws beneath it, and the screen is
        // kept on while this activity is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_bottom_fans);
        // Binding has to come before initData, because its callbacks write to the bound view
        // fields.
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        clubContent = getIntent().getStringExtra("clubContent");
        fansName = getIntent().getStringExtra("fansName");
        nickName = getIntent().getStringExtra("nickName");
        avatar = getIntent().getStringExtra("avatar");

        initData();
    }

    @OnClick({R.id.iv_back, R.id.ll_open, R.id.view_blank})
    public void onViewClicked(View view) {
        // The blank area and the back button both close the screen and post the room uid on the
        // EventBus.
        switch (view.getId()) {
            case R.id.view_blank:
            case R.id.iv_back:
                finish();
                EventBus.getDefault().post(new UidHolder(uid));
                break;
            case R.id.ll_open:
                // On the fans tab, a dialog built from the texts parsed from clubContent asks for
                // confirmation before joining. On the guard tab, PrirotixWardActivity opens with
                // this room's uid, nickname and avatar.
                if (fansTabSelected == true) {
                    //加入粉丝团
                    ZhanqiApplication.getCountData("prirotix_room_fansclub_join_click", null);
                    new ZhanqiAlertDialog.Builder(this)
                            .setTitle(dialogMessage)
                            .setMessage(CurrencyNameUtil.normalizeCurrencyName(joinPrice))
                            .setPositiveButton("确定", (dialog, which) -> {
                                onJoinConfirmed(dialog, which);
                            })
                            .setNegativeButton("取消", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            })
                            .create()
                            .show();
                } else {
                    //开通守护特权
                    ZhanqiApplication.getCountData("prirotix_room_fansclub_guard_click", null);
                    startActivity(new Intent(this, PrirotixWardActivity.class)
                            .putExtra("uid", uid)
                            .putExtra("nickname", nickName)
                            .putExtra("avatar", avatar));
                }
                break;
        }
    }
}
