/*
 * Shows another user's profile page. onCreate binds the views, sets up the scroll and reload
 * listeners, reads the target uid from the launching intent, shows the loading state and starts
 * the profile request. When that request emits, bindUserInfo reads the result back from the view
 * model rather than from the emitted value. It then fills the header, order hours, skill list and
 * button states, and finally asks for the follow state using the uid from the loaded profile. The
 * scroll listener fades the navigation bar in and zooms the cover on overscroll, measuring view
 * sizes lazily the first time it sees nonzero values.
 */
package com.teltaria.xplay.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.XplayUserProfileGameAdapter;
import com.teltaria.xplay.bean.UserSkillItemData;

import app.util.DateUtils;
import app.util.DisplayUtil;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import app.net.ApiObserver;
import com.teltaria.framework.account.LoginStateUtil;
import com.teltaria.xplay.bean.UserLevelUtil;
import androidx.core.content.ContextCompat;
import com.teltaria.xplay.bean.OtherPlayerCenter;
import app.viewmodel.PlayerViewModel;
import com.teltaria.xplay.fragment.apply.ImageViewerFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class XPlayCenterOthersActivity extends XPlayBaseActivity {
    /**
     * Target user id from the "uid" extra, 0 when absent; only loadUserInfo reads this field,
     * while follow queries use the uid carried by the loaded profile.
     */
    private int uid;

    @BindView(R.id.fi_other_center_cover)
    public FrescoImage fiOtherCenterCover;
    @BindView(R.id.tv_other_center_nickname)
    public TextView tvOtherCenterNickname;
    @BindView(R.id.tv_other_center_live_status)
    public TextView tvOtherCenterLiveStatus;
    @BindView(R.id.tv_other_center_fans_num)
    public TextView tvOtherCenterFansNum;
    @BindView(R.id.tv_other_center_introduce)
    public TextView tvOtherCenterIntroduce;
    @BindView(R.id.tv_other_center_follow)
    public CustomDrawableTextView tvOtherCenterFollow;
    @BindView(R.id.tv_other_center_time)
    public TextView tvOtherCenterTime;
    @BindView(R.id.tv_last_active_time)
    public TextView tvLastActiveTime;
    @BindView(R.id.rl_other_skill)
    public RecyclerView rlOtherSkill;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.sv_detail_content)
    public ObservableScrollView svDetailContent;
    @BindView(R.id.iv_navigation_background)
    public View ivNavigationBackground;
    @BindView(R.id.iv_navigation_back)
    public ImageView ivNavigationBack;
    @BindView(R.id.iv_navigation_back_dark)
    public ImageView ivNavigationBackDark;
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.navigation_bar)
    public RelativeLayout navigationBar;
    @BindView(R.id.iv_other_center_share)
    public ImageView ivOtherCenterShare;
    @BindView(R.id.tv_chat_entry)
    public TextView tvChatEntry;
    @BindView(R.id.tv_order_entry)
    public TextView tvOrderEntry;
    @BindView(R.id.ll_other_center_buttons)
    public LinearLayout llOtherCenterButtons;

    private XplayUserProfileGameAdapter gameAdapter;
    /**
     * loadCenter issues the request and getCenter hands back its result, so bindUserInfo must only
     * run after loadCenter has emitted.
     */
    public PlayerViewModel userService = new PlayerViewModel();

    /**
     * Stays null until the first successful load; the cover, follow, chat and order handlers
     * return early while it is null.
     */
    private OtherPlayerCenter userInfo;
    /**
     * Both heights are 0 until the first scroll event after layout, and 0 is treated as "not
     * measured yet".
     */
    private int coverHeight;
    private int navigationBarHeight;
    /**
     * Left compound drawable captured from the layout before any state change, so it can be
     * restored when the follow state turns off.
     */
    private Drawable followDrawable;
    /**
     * Cover size recorded on the first scroll with nonzero values; used as the base for the
     * overscroll zoom ratio.
     */
    private int initialCoverWidth, initialCoverHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xplay_center_others);
        // Binding must come before setupViews, which reads tvOtherCenterFollow's drawables and
        // attaches listeners to bound views.
        ButterKnife.bind(this);
        setupViews();
        // A missing extra yields 0, and 0 is still sent to loadCenter.
        uid = getIntent().getIntExtra("uid", 0);
        loadingView.showLoading();
        loadUserInfo();
    }

    @OnClick(R.id.iv_navigation_back_dark)
    public void onBack() {
        finish();
    }

    /**
     * The parameter shadows the uid field; the selected flag set here is what onClickFollow
     * inverts to pick the next request.
     */
    private void checkFollowState(int uid) {
        LoginStateUtil.queryFollow(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean follow) {
                        tvOtherCenterFollow.setSelected(follow);
                        tvOtherCenterFollow.setText(follow ? "取消关注" : "关注");
                        tvOtherCenterFollow.setDrawableLeft(follow ? null : followDrawable);
                    }
                });
    }

    private void setupViews() {
        // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left drawable.
        followDrawable = tvOtherCenterFollow.getCompoundDrawables()[0];
        // 滑动处理
        svDetailContent.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                // Heights are measured here rather than in onCreate because views report 0 before
                // their first layout pass.
                if (coverHeight == 0) coverHeight = fiOtherCenterCover.getHeight();
                if (navigationBarHeight == 0) navigationBarHeight = navigationBar.getHeight();

                if (t > 0) {
                    // Alpha grows linearly over (cover height - bar height + 10) pixels; for a
                    // 600px cover and 150px bar the span is 460, so t = 230 gives 0.5, and t = 460
                    // or more is clamped to 1.
                    float alpha = t * 1.0f * (1 / ((coverHeight - navigationBarHeight + 10) * 1.0f));
                    if (alpha > 1.0f) {
                        alpha = 1.0f;
                    }

                    // Once scrolled, the dark back icon replaces the light one; only the dark one
                    // has a click handler.
                    ivNavigationBackDark.setVisibility(View.VISIBLE);
                    ivNavigationBack.setVisibility(View.GONE);
                    ivNavigationBackground.setAlpha(alpha);
                    tvNavigationTitle.setAlpha(alpha);
                } else {
                    ivNavigationBackDark.setVisibility(View.GONE);
                    ivNavigationBack.setVisibility(View.VISIBLE);
                    ivNavigationBackground.setAlpha(0);
                    tvNavigationTitle.setAlpha(0);
                }

                // Captured once both values are nonzero, so the zoom base stays fixed even while
                // the cover is scaled.
                if (initialCoverWidth == 0 || initialCoverHeight == 0) {
                    initialCoverWidth = fiOtherCenterCover.getWidth();
                    initialCoverHeight = fiOtherCenterCover.getHeight();
                }

                // 修改顶部放大效果
                fiOtherCenterCover.setPivotX(fiOtherCenterCover.getWidth() * 0.5f);
                // Pivot at bottom-center, so the zoom grows upward and sideways while the bottom
                // edge stays in line with the content below.
                fiOtherCenterCover.setPivotY(fiOtherCenterCover.getHeight());

                float ratio = 1.0f;
                if (t < 0) {
                    // t is negative while overscrolled downward; with a base height of 400 and t =
                    // -100 the ratio is 500 / 400 = 1.25, and any t >= 0 resets the scale to 1.
                    ratio = (initialCoverHeight - t) * 1.0f / initialCoverHeight;
                }
                fiOtherCenterCover.setScaleX(ratio);
                fiOtherCenterCover.setScaleY(ratio);
            }
        });

        // 加载
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                // Retries the same request for the same uid, whatever the earlier error was.
                loadUserInfo();
            }
        });
    }

    private void loadUserInfo() {
        userService.loadCenter(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<OtherPlayerCenter>() {
                    @Override
                    public void onNext(OtherPlayerCenter jsonObject) {
                        bindUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The checks run in order, so a network error takes precedence over a
                        // login error, and anything else counts as a data error.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else if (isNotLogin(e)) {
                            loadingView.showLoginHint();
                        } else {
                            loadingView.showDataError();
                        }
                    }
                });
    }

    /**
     * Each call builds a new adapter and rebinds every view, so a reload after an error starts
     * from a fresh state.
     */
    private void bindUserInfo() {
        // 展示
        loadingView.hide();

        userInfo = userService.getCenter();
        fiOtherCenterCover.setImageURI(userInfo.getCover());

        tvOtherCenterNickname.setText(userInfo.getNickname());
        tvNavigationTitle.setText(userInfo.getNickname());
        tvOtherCenterIntroduce.setText(userInfo.getIntroduce());

        // 接单时间
        long start = userInfo.getStartTime();
        long end = userInfo.getEndTime();
        // 1000*60*60*24 is 86,400,000 ms, which fits in an int. Equal start and end, such as both
        // 0, or exactly one day apart, counts as all-day.
        if (start == end || end - start == 1000 * 60 * 60 * 24) {
            tvOtherCenterTime.setText("接单时间：全天24小时");
        } else {
            String pattern = "HH:mm";
            String startTime = DateUtils.formatTimestamp(pattern, start);
            String endTime = DateUtils.formatTimestamp(pattern, end);
            // An end time formatted as 00:00 or 23:59 is shown as 24:00, so a 09:00 to 00:00
            // schedule reads "09:00 - 24:00".
            if (endTime.equals("00:00") || endTime.equals("23:59")) {
                endTime = "24:00";
            }
            tvOtherCenterTime.setText("接单时间：" + startTime + " - " + endTime);
        }

        // 上次活跃时间
        if (userInfo.getLastActiveTime() > 0) {
            tvLastActiveTime.setText(userInfo.getLastActiveText());
        }

        Drawable statusDrawable = ContextCompat.getDrawable(this, UserLevelUtil.getGenderResId(userInfo.getIconType()));
        // setCompoundDrawables uses the drawable's own bounds, so a 15dp square has to be set
        // first or nothing is drawn.
        statusDrawable.setBounds(0, 0, DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(15));
        tvOtherCenterNickname.setCompoundDrawables(null, null, statusDrawable, null);

        // 直播状态
        if (userInfo.isLiving()) {
            tvOtherCenterLiveStatus.setVisibility(View.VISIBLE);
        } else {
            tvOtherCenterLiveStatus.setVisibility(View.GONE);
        }

        // 粉丝数
        tvOtherCenterFansNum.setText("粉丝 " + userInfo.getFansNum());

        // 展示接的游戏
        final List<UserSkillItemData> skills = userInfo.getSkills();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlOtherSkill.setLayoutManager(manager);
        gameAdapter = new XplayUserProfileGameAdapter(this);
        gameAdapter.setDataSource(skills);
        rlOtherSkill.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                GameItemDetailActivity.start(XPlayCenterOthersActivity.this, skills.get(position).getId());
            }
        });

        // 关注
        checkFollowState(userInfo.getUid());

        // 抢单状态
        if (userInfo.isAcceptingOrder()) {
            tvOrderEntry.setText("下单");
            tvOrderEntry.setEnabled(true);
        } else {
            tvOrderEntry.setText("休息中");
            tvOrderEntry.setEnabled(false);
        }

        // 自己
        if (String.valueOf(userInfo.getUid()).equals(LoginStateUtil.getUid())) {
            llOtherCenterButtons.setVisibility(View.GONE);
            tvOtherCenterFollow.setVisibility(View.INVISIBLE);
        } else {
            llOtherCenterButtons.setVisibility(View.VISIBLE);
            tvOtherCenterFollow.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.fi_other_center_cover)
    public void onClickCover() {
        if (userInfo == null) {
            return;
        }
        ImageViewerFragment.newInstance(userInfo.getCover()).show(getSupportFragmentManager(), "XPlayImageViewer");
    }

    @OnClick(R.id.tv_other_center_live_status)
    public void onStartLive() {
        // Opens the room id from the loaded profile; the literal 1 is passed through as given.
        ComponentManager.getComponent(IZhanqiComponent.class).openLiveRoom(this, userInfo.getRoomId(), 1);
    }

    @OnClick(R.id.tv_other_center_follow)
    public void onClickFollow(View v) {
        if (userInfo == null) {
            showToast(getString(R.string.err_no_item_data));
            return;
        }

        // The request asks for the opposite of the current selected flag, and the button is then
        // updated from the state the server returns, not the one requested.
        final boolean follow = !v.isSelected();
        LoginStateUtil.setFollow(userInfo.getUid(), follow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean state) {
                        tvOtherCenterFollow.setSelected(state);
                        tvOtherCenterFollow.setText(state ? "取消关注" : "关注");
                        tvOtherCenterFollow.setDrawableLeft(state ? null : followDrawable);
                    }
                });
    }

    @OnClick(R.id.iv_other_center_share)
    public void onShare() {
        share();
    }

    @OnClick(R.id.tv_chat_entry)
    public void onChat() {
        if (userInfo == null) {
            showToast(getString(R.string.err_no_item_data));
            return;
        }
        ArrayMap<String, Object> extras = new ArrayMap<>();
        ComponentManager.getComponent(IZhanqiComponent.class)
                .openChat(this, userInfo.getUid(), extras);
    }

    @OnClick(R.id.tv_order_entry)
    public void onPlaceAnOrder() {
        if (userInfo == null) {
            showToast(getString(R.string.err_no_item_data));
            return;
        }

        // Users who are not logged in are sent to login, and no order screen opens in that case.
        if (LoginStateUtil.needsLogin()) {
            ComponentManager.getComponent(IZhanqiComponent.class).loginRequest(this);
        } else {
            // Guards the get(0) below against an empty skill list.
            if (userInfo.getSkills().isEmpty()) {
                showToast(getString(R.string.err_no_item_data));
                return;
            }
            Intent intent = new Intent(this, GenerateOrderActivity.class);
            // The order screen receives only the first skill's id, whatever skill the user was
            // viewing.
            intent.putExtra("game_item_id", userInfo.getSkills().get(0).getId());
            startActivity(intent);
        }
    }

    private void share() {
        // 暂无分享逻辑
    }
}
