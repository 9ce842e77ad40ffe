/*
 * Shows one topic whose id arrives as the int extra "topicId" (0 when absent). onCreate binds the
 * views and reads the id before init, which builds three AnchorMomentsFragment tabs ("reply",
 * "add", "hot") in a ViewPager with a tab strip, wires the collapsing app bar and then requests
 * the topic details. The reply fills the header and is kept in topicData, which sharing needs. The
 * add button opens the post editor for the topic, or the login screen when the token is invalid,
 * and share results return through onActivityResult to UMShareAPI.
 */
package com.teltaria.zhanqiAndroid.Activty;

import app.core.AppPrefs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.TopicData;
import com.teltaria.zhanqiAndroid.CustomView.TouchableToolbar;
import com.teltaria.zhanqiAndroid.Fragment.AnchorMomentsFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.AppBarStateChangeListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.umeng.socialize.UMShareAPI;

import app.net.mapper.ApiSubscriber;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.ui.adapter.FragmentTabAdapter;
import app.core.ShareHelper;
import app.core.StatusBarUtil;
import app.dialog.ShareDialog;
import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends BaseActivity implements OnScrollChangedListener {

    @BindView(R.id.iv_topic_cover)
    public FrescoImage ivTopicCover;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_topic_title)
    public TextView tvTopicTitle;
    @BindView(R.id.tv_topic_content)
    public TextView tvTopicContent;
    @BindView(R.id.tv_topic_number)
    public TextView tvTopicNumber;
    @BindView(R.id.ll_topic_info)
    public LinearLayout llTopicInfo;
    @BindView(R.id.tv_topic_time)
    public TextView tvTopicTime;
    @BindView(R.id.fl_topic_top)
    public FrameLayout flTopicTop;
    @BindView(R.id.fake_back_view)
    public ImageView fakeBackView;
    @BindView(R.id.tv_topic_title_top)
    public TextView tvTopicTitleTop;
    @BindView(R.id.fake_title_view)
    public FrameLayout fakeTitleView;
    @BindView(R.id.toolbar)
    public TouchableToolbar toolbar;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.topic_tab_layout)
    public PagerSlidingTabStrip topicTabLayout;
    @BindView(R.id.topic_view_pager)
    public ViewPager topicViewPager;
    @BindView(R.id.fl_topic_share)
    public FrameLayout flTopicShare;
    @BindView(R.id.fl_topic_add)
    public FrameLayout flTopicAdd;


    /**
     * Parallel lists: the title at each index labels the fragment at the same index in the pager,
     * so the two must always grow together.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    private FragmentTabAdapter pagerAdapter;

    /**
     * shareHelper holds a ShareDialog and shareContent a ShareHelper; both are created on the
     * first share click and reused after that.
     */
    private ShareDialog shareHelper;
    /**
     * Null until the first successful load; onShareClick does nothing while it is null.
     */
    private TopicData topicData;
    /**
     * Set together with topicData, so it is still null if the add button is pressed before the
     * load finishes.
     */
    private String topicName;
    private ShareHelper shareContent;

    private int topicId;

    /**
     * The request runs on the io scheduler and its result comes back on the main thread, where the
     * views are set; a name "abc" shows as "#abc#" in both title views. An error only shows a
     * toast and leaves topicData as it was.
     */
    private void loadTopicData() {
        EsportApiProvider.getApi().getTopicDetail(topicId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiSubscriber<TopicData>() {
            @Override
            public void onNext(TopicData response) {
                topicData = response;
                topicName = response.getName();
                tvTopicTitle.setText("#" + response.getName() + "#");
                tvTopicTitleTop.setText("#" + response.getName() + "#");
                tvTopicContent.setText(response.getDetail());
                tvTopicNumber.setText(response.getNumber() + "参与");
                tvTopicTime.setText(response.getUpdateTime());
                FrescoUtil.loadBlurImage(ivTopicCover, response.getLogo(), 1, 5);
            }

            @Override
            public void onError(Throwable e) {
                showToast(getErrorMessage(e));
            }
        });
    }

    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Needs topicId and the bound views, so it runs after ButterKnife.bind and after the extra is
     * read. Each fragment reports its scrolling to this activity.
     */
    private void init() {

        AnchorMomentsFragment Fragment1 = AnchorMomentsFragment.newTopicInstance("reply", topicId);
        Fragment1.setOnScrollChangedListener(this);
        fragments.add(Fragment1);
        titles.add("最新回复");
        AnchorMomentsFragment Fragment2 = AnchorMomentsFragment.newTopicInstance("add", topicId);
        Fragment2.setOnScrollChangedListener(this);
        fragments.add(Fragment2);
        titles.add("最新发布");
        AnchorMomentsFragment Fragment3 = AnchorMomentsFragment.newTopicInstance("hot", topicId);
        Fragment3.setOnScrollChangedListener(this);
        fragments.add(Fragment3);
        titles.add("热门");

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.setTabs(titles, fragments);

        // A limit equal to the tab count (3) keeps all three pages attached to the pager while
        // switching tabs.
        topicViewPager.setOffscreenPageLimit(titles.size());
        topicViewPager.setAdapter(pagerAdapter);
        topicTabLayout.setViewPager(topicViewPager);

        // The selected tab is bold at size 18 and the others normal at 14. The analytics event is
        // chosen by comparing the tab text with the same title strings added above, so renaming a
        // title means changing the matching comparison too.
        topicTabLayout.setItemSelectChangeListener(new PagerSlidingTabStrip.OnItemSelectChangeListener() {
            @Override
            public void onItemUnselected(TextView textView) {
                textView.setTypeface(null, Typeface.NORMAL);
                textView.setTextSize(14);
            }

            @Override
            public void onItemSelected(TextView textView) {
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTextSize(18);
                if (textView.getText().equals("最新回复")) {
                    ZhanqiApplication.getCountData("topicdetail_latestreply", null);
                } else if (textView.getText().equals("最新发布")) {
                    ZhanqiApplication.getCountData("topicdetail_latestrelease", null);
                } else if (textView.getText().equals("热门")) {
                    ZhanqiApplication.getCountData("topicdetail_popular", null);
                }
            }
        });

        // SCROLL plus EXIT_UNTIL_COLLAPSED lets the collapsing layout scroll away only down to its
        // collapsed height, so the toolbar stays on screen.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        toolbarLayout.setLayoutParams(params);
        // Only the COLLAPSED state makes the toolbar touchable and shows the fake title; expanded
        // and in-between states hide it.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                toolbar.setTouchable(state == State.COLLAPSED);
                fakeTitleView.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.GONE);
            }
        });

        loadTopicData();
    }

    /**
     * Forwarded to UMShareAPI so the share SDK receives the results of the screens it opens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An invalid token sends the user to login and stops there. Otherwise the editor gets
     * TOPIC_NAME and TOPIC_ID, and the analytics event is logged only on this path.
     */
    @OnClick(R.id.fl_topic_add)
    public void onAddClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            openLogin();
            return;
        }
        Intent intent = new Intent(this, MomentsEditActivity.class);
        intent.putExtra("TOPIC_NAME", topicName);
        intent.putExtra("TOPIC_ID", topicId);
        startActivity(intent);
        ZhanqiApplication.getCountData("topicdetail_participatetopic",null);
    }

    /**
     * Both back views lead here and simply close the screen.
     */
    @OnClick({R.id.iv_back, R.id.fake_back_view})
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this, false);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.lv_B_title_color));
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        Intent data = getIntent();
        topicId = data.getIntExtra("topicId", 0);
        init();
    }

    /**
     * Empty callback for the interface the three fragments report to, so scrolling changes nothing
     * on this screen.
     */
    @Override
    public void onScrollChanged(ScrollObservable scrollObservable, int x, int y) {
    }

    /**
     * The ShareHelper title is built from topicData only when the helper is first created, while
     * the detail text, logo and share link are reset from topicData on every click.
     */
    @OnClick(R.id.fl_topic_share)
    public void onShareClick(View view) {
        if (topicData == null) {
            return;
        }
        if (shareContent == null)
            shareContent = new ShareHelper("#" + topicData.getName() + "#");
        if (shareHelper == null)
            shareHelper = new ShareDialog(this);
        shareContent.setDefaultContent(topicData.getDetail());
        shareContent.setImageUrl(topicData.getLogo());
        shareContent.setShareUrl(topicData.getShareLink());
        shareHelper.setShareHelper(shareContent);
        shareHelper.showShare();
        ZhanqiApplication.getCountData("topicdetail_sharetopic",null);
    }


}
