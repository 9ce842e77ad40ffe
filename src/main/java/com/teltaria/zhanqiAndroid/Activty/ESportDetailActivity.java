/*
 * Match detail screen with three tabs, each backed by a fragment built once in initView and kept
 * in the fragments array. onCreate reads the match id and name, builds the tabs, starts an
 * asynchronous detail fetch and registers with EventBus; onDestroy unregisters. The fetched JSON
 * is stored in matchDetail and used only by the share button to build richer share text; until it
 * arrives, sharing falls back to text built from the nickname. Register and cancel-register events
 * both reload the first tab's web page, which is why the fragment instances are held in a field.
 */
package com.teltaria.zhanqiAndroid.Activty;

import app.core.AppPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.core.ShareHelper;
import app.dialog.ShareDialog;
import app.eventbus.index.model.CancelRegisterEvent;
import app.eventbus.index.model.RegisterEvent;
import app.net.mapper.ApiSubscriber;
import app.util.DisplayUtil;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Fragment.MyMatchScheduleFragment;
import com.teltaria.zhanqiAndroid.Fragment.WebViewFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Match detail screen with three tabs: a detail web page, a round page and the user'FragmentStatePagerAdapter own matches.
 * It reads MATCH_ID and, optionally, MATCH_NAME from the starting intent.
 */
public class ESportDetailActivity extends BaseActivity {

    public static final String MATCH_ID = "match_id";
    public static final String MATCH_NAME = "match_name";

    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;

    @BindView(R.id.ctv_right_button)
    public CustomDrawableTextView ctvRightButton;

    @BindView(R.id.navigation_bar)
    public RelativeLayout navigationBar;

    @BindView(R.id.tab_esport_detail)
    public PagerSlidingTabStrip tabEsportDetail;

    @BindView(R.id.pager_details)
    public NestedViewPager pagerDetails;

    /**
     * Falls back to 0 when the intent has no MATCH_ID extra; every page URL and the detail request
     * are built from this value.
     */
    private int matchId;

    private String matchName;

    /**
     * Stays null until loadMatchDetail succeeds, so onClickRightButton must handle the null case.
     */
    private JSONObject matchDetail;

    /**
     * Index order must match the fragments built in initView, because the adapter reads the title
     * and fragment at the same position.
     */
    private String[] tabTitles = {
            "赛事详情",
            "对阵图",
            "我的比赛"
    };

    /**
     * Sized from tabTitles so the two arrays always have the same length (3).
     */
    private Fragment[] fragments = new Fragment[tabTitles.length];

    private void loadMatchDetail() {
        // Runs the request on the IO scheduler, delivers the result on the main thread and ties it
        // to the activity lifecycle via bindToLifecycle. Only onNext is overridden, so failures
        // are left to ApiSubscriber's own handling and matchDetail simply stays null.
        EsportApiProvider.getApi().getMatchDetail(matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        matchDetail = data;
                    }
                });
    }

    private void initView() {
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_background_dark));
        tvNavigationTitle.setText(matchName);
        ctvRightButton.setDrawableSize(DisplayUtil.dpToPx(24.0F), DisplayUtil.dpToPx(24.0F));
        ctvRightButton.setDrawableRight(ContextCompat.getDrawable(this, R.drawable.ic_navigation_more));

        // Tab 0 is the detail page; the event handlers cast fragments[0] to WebViewFragment, so it
        // must remain a WebViewFragment.
        fragments[0] = WebViewFragment.newInstance(ApiUrls.scheduleDetailPageUrl(matchId));
        fragments[1] = WebViewFragment.createWithPullRefresh(ApiUrls.scheduleRoundPageUrl(matchId), false);
        fragments[2] = MyMatchScheduleFragment.newInstance(matchId);
        // The adapter hands out the prebuilt instances rather than creating new ones, so
        // fragments[position] is the same object that is on screen.
        pagerDetails.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override @Nullable
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        tabEsportDetail.setViewPager(pagerDetails);
        // A limit equal to the page count (3) keeps every tab alive, so fragments[0] still exists
        // when a register event asks it to reload.
        pagerDetails.setOffscreenPageLimit(fragments.length);
        // 禁止手势滑动，只能通过标签切换
        pagerDetails.setScrollable(false);
        // Statistics are counted only for tabs 1 and 2; the first tab's load is counted once as
        // match_load in onCreate.
        tabEsportDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                if (position == 1){
                    ZhanqiApplication.getCountData("match_detail_againstplan", null);
                }else if (position == 2){
                    ZhanqiApplication.getCountData("match_detail_mymatch", null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_navigation_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.ctv_right_button)
    public void onClickRightButton() {
        // Default share text: the user's nickname, then the joining phrase, then the match name.
        String shareContent = AppPrefs.getInstance().getUserNickname() + "参加了" + matchName;
        // 赛事详情已加载时，分享内容改为赛事名称、赛制和奖励类型
        if (matchDetail != null) {
            String awardType = matchDetail.optString("awardType");
            // A type of 2 selects the team-match label and any other value the individual label;
            // for example, type 2 with awardType "A" gives "name, 战队赛, A".
            String matchMode = (matchDetail.optInt("type") == 2) ? "战队赛" : "个人赛";
            shareContent = matchName + ", " + matchMode  + ", " + awardType;
        }
        ShareHelper shareHelper = new ShareHelper(matchName);
        shareHelper.setDefaultContent(shareContent);
        // The shared link is the same detail page that tab 0 shows.
        shareHelper.setShareUrl(ApiUrls.scheduleDetailPageUrl(matchId));
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareHelper(shareHelper);
        shareDialog.setExtVisible(true);
        shareDialog.showShare();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_detail);
        ButterKnife.bind(this);
        Intent extra = getIntent();
        // Read before initView, because the title and page URLs need both the id and the name.
        this.matchId = extra.getIntExtra(MATCH_ID, 0);
        this.matchName = extra.getStringExtra(MATCH_NAME);
        // Covers both a missing extra (null) and an empty string, so the navigation title is never
        // blank.
        if (TextUtils.isEmpty(matchName)) {
            matchName = "赛事详情";
        }
        // initView runs before loadMatchDetail, so the pages load immediately while the detail
        // JSON is still in flight.
        initView();
        loadMatchDetail();
        ZhanqiApplication.getCountData("match_load", null);

        // Registered after the fragments exist, so the event handlers can always cast
        // fragments[0].
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so no events reach a
        // destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because reload touches the fragment's web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegsiter(RegisterEvent event) {
        ((WebViewFragment) fragments[0]).reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCancelRegister(CancelRegisterEvent event) {
        ((WebViewFragment) fragments[0]).reload();
    }
}
