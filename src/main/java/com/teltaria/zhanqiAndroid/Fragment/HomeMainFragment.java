/*
 * Builds the home screen's tabbed pager. It first fills the shared titles and fragments lists with
 * four fixed tabs; two network requests then add more tabs when they return. One inserts a video
 * tab, built from fetched categories, at the recorded videoTabIndex, and the other appends one web
 * tab per current top ad. After each change it refreshes the pager adapter, the offscreen limit
 * and the tab strip, and re-sends the visible hint to the current page. It also shows a floating
 * button and an optional floating ad only on the first page, and supplies the top bar whose
 * buttons open following, search and QR scan.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Activty.AttentionActivity;
import com.teltaria.zhanqiAndroid.Activty.SearchMainActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.AdInfo;
import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.Zxing.activity.CaptureActivity;
import com.teltaria.zhanqiAndroid.dialog.MoreFuncDialog;
import com.teltaria.zhanqiAndroid.service.FloatWindowService;

import app.shared.framework.guide.GuideBuilder;
import app.net.ApiObserver;
import app.net.JsonObjectMapper;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import app.api2.ApiClient;
import app.util3.AdManager;
import app.util3.ApiUrls;
import app.util3.SettingsStore;
import app.core.AppPrefs;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页
 */

public class HomeMainFragment extends BaseMainFragment {
    /**
     * Both stubs are inflated lazily: the button stub in setupListeners, and the ad stub only when
     * a float ad arrives.
     */
    @BindView(R.id.stub_float_button)
    public ViewStub stubFloatButton;
    @BindView(R.id.stub_float_ad)
    public ViewStub stubFloatAD;

    /**
     * floatAdView stays null until a float ad is shown and is reset to null when the user closes
     * it, so page-change code must check it first.
     */
    public View floatButtonView, floatAdView;

    /**
     * Position where the video tab is inserted; setupTabs sets it to the count of fixed tabs,
     * which is 4 with the current list.
     */
    public int videoTabIndex;
    /**
     * Page requested through selectPage; setupTabs applies it when it is greater than 0, so a
     * request made before the pager exists is not lost.
     */
    public int selectedPage = 0;

    private void setupListeners() {
        // The float button and float ad show only on page 0, which is the 推荐 tab added first in
        // setupTabs.
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                setFloatButtonShown(i == 0);
                if (floatAdView != null) {
                    floatAdView.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Inflating replaces the stub with its layout, so this may run only once per created view.
        floatButtonView = stubFloatButton.inflate();
        floatButtonView.setVisibility(View.VISIBLE);
        // A tap records a count event, tells the floating window service to close through
        // EventBus, and then opens the more-functions dialog.
        floatButtonView.setOnClickListener(v -> {
            ZhanqiApplication.getCountData("sv_suspension", null);
            EventBus.getDefault().post(new FloatWindowService.CloseEvent());
            new MoreFuncDialog().show(getChildFragmentManager(), "MoreFuncDialog");
        });

        // The selected tab title is shown bold at 18sp and the others normal at 14sp; setTextSize
        // with one argument uses sp units.
        tabStrip.setItemSelectChangeListener(new PagerSlidingTabStrip.OnItemSelectChangeListener() {
            @Override
            public void onItemUnselected(TextView textView) {
                textView.setTypeface(null, Typeface.NORMAL);
                textView.setTextSize(14);
            }

            @Override
            public void onItemSelected(TextView textView) {
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTextSize(18);
            }
        });
    }

    private void loadFloatAds() {
        // Both ad slots are requested in one call; the result map is keyed by slot name, and
        // either key may be absent.
        AdManager.fetchAdsMap("apphomepage.top", "float")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Map<String, List<AdInfo>>>() {
                    @Override
                    public void onNext(Map<String, List<AdInfo>> stringListMap) {
                        //handle ads
                        List<AdInfo> topTabAds = stringListMap.get("apphomepage.top");
                        // Each top ad within its time range becomes an extra web tab appended
                        // after the existing tabs; it uses adsUrl when non-empty and url
                        // otherwise, and out-of-range ads are skipped.
                        if (topTabAds != null && topTabAds.size() > 0) {
                            for (AdInfo item : topTabAds) {
                                if (!AdManager.isAdInTimeRange(item)) {
                                    continue;
                                }
                                String title = item.getTitle();
                                WebViewFragment fragment = WebViewFragment.newInstance(
                                        TextUtils.isEmpty(item.getAdsUrl()) ? item.getUrl() : item.getAdsUrl());
                                fragments.add(fragment);
                                titles.add(title);
                            }
                            pagerAdapter.notifyDataSetChanged();
                            // The offscreen limit equals the tab count, so every page stays loaded
                            // once created.
                            vpContainer.setOffscreenPageLimit(fragments.size());
                            tabStrip.notifyDataSetChanged();

                            //notify user visible hint
                            dispatchUserVisibleHint(true);
                        }

                        List<AdInfo> floatAds = stringListMap.get("float");
                        if (floatAds != null && floatAds.size() > 0) {
                            // Only the first float ad is considered; if it is outside its time
                            // range, no float ad is shown at all.
                            AdInfo floatAd = floatAds.get(0);
                            if (!AdManager.isAdInTimeRange(floatAd)) {
                                return;
                            }
                            final String floatAdPic = floatAd.getPic();
                            final String floatAdTitle = floatAd.getTitle();
                            final String floatAdUrl = TextUtils.isEmpty(floatAd.getAdsUrl()) ? floatAd.getUrl() : floatAd.getAdsUrl();

                            // The ad view is inflated on first use and reused for later results
                            // while it is still open.
                            if (floatAdView == null) {
                                floatAdView = stubFloatAD.inflate();
                                // Closing hides the view and drops the reference, which also stops
                                // onPageSelected from toggling it.
                                findView(floatAdView, R.id.iv_close).setOnClickListener(v -> {
                                    floatAdView.setVisibility(View.GONE);
                                    floatAdView = null;
                                });
                            }
                            FrescoImage ad = ((FrescoImage) findView(floatAdView, R.id.fi_float_ad));
                            ad.setImageURI(floatAdPic);
                            ad.setOnClickListener(v -> {
                                // When shouldReplaceUid reports true for this URL, the user is
                                // sent to login instead of to the page.
                                if (AdManager.shouldReplaceUid(floatAdUrl)) {
                                    LoginActivity.launch(getContext());
                                    return;
                                }

                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                intent.putExtra("title", floatAdTitle);
                                // Placeholder replacement runs on each tap, using the current
                                // context.
                                String url = AdManager.replaceAdPlaceholders(getContext(), floatAdUrl);
                                intent.putExtra("url", url);
                                ZhanqiApplication.getCountData("home_xuanfu_ad", null);
                                getContext().startActivity(intent);
                            });
                        }
                    }
                });
    }

    private void loadCategories() {
        String url = ApiUrls.getVideoCat();
        ApiClient.getService()
                .getWebsite(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .flatMap(new JsonObjectMapper())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // An absent or empty cats array adds no video tab; onHiddenChanged
                        // requests the categories again when the fragment is shown without one.
                        JSONArray cats = jsonObject.optJSONArray("cats");
                        if (cats == null || cats.length() <= 0) {
                            return;
                        }

                        //判断是否爱ING执行过attach
                        if (!isAdded()) {
                            return;
                        }
                        addVideoCategories(cats);
                    }
                });
    }

    @Override
    public void releaseViews() {
        super.releaseViews();
    }

    /**
     * Clears and rebuilds the four fixed tabs, then attaches the shared adapter to the pager and
     * the tab strip; tabs added later by network callbacks build on the lists filled here.
     */
    public void setupTabs() {
        titles.clear();
        fragments.clear();
        titles.add("推荐");
        HomeRecommendFragment homeRecommendFragment = new HomeRecommendFragment();
        // Only the recommend tab here and the video tab later get scrollObserver as their scroll
        // listener.
        homeRecommendFragment.setOnScrollChangedListener(scrollObserver);
        fragments.add(homeRecommendFragment);

        titles.add("传奇");
        LegendFragment legendFragment = new LegendFragment();
        fragments.add(legendFragment);

        titles.add("资讯");
        HomeInformationFragment homeInformationFragment = new HomeInformationFragment();
        fragments.add(homeInformationFragment);

        titles.add("体育");
        SportHomeFragment sportHomeFragment = new SportHomeFragment();
        fragments.add(sportHomeFragment);

        // Recorded after the four fixed tabs, so videoTabIndex is 4. The video tab then always
        // lands at position 4 whether ads arrive before or after it, giving 推荐, 传奇, 资讯, 体育, 视频,
        // then any ad tabs.
        videoTabIndex = fragments.size();

        vpContainer.setAdapter(pagerAdapter);
        vpContainer.setOffscreenPageLimit(fragments.size());
        tabStrip.setViewPager(vpContainer);
        // Records one count event per selected page, keyed by the type of the fragment at that
        // position; ad web tabs record nothing.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                if (fragments.get(i) instanceof HomeRecommendFragment) {
                    ZhanqiApplication.getCountData("home_navigation_recommend", null);
                }
                if (fragments.get(i) instanceof SportHomeFragment) {
                    ZhanqiApplication.getCountData("home_navigation_sport", null);
                }
                if (fragments.get(i) instanceof HomeInformationFragment) {
                    ZhanqiApplication.getCountData("home_navigation_information", null);
                }
                if (fragments.get(i) instanceof VideoPageFragment) {
                    ZhanqiApplication.getCountData("home_navigation_video", null);
                }
                if (fragments.get(i) instanceof LegendFragment) {
                    ZhanqiApplication.getCountData("legend-click", null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (selectedPage > 0) {
            vpContainer.setCurrentItem(selectedPage);
        }
    }


    @Override
    public void init() {
        // setupTabs must run before the loads, because addVideoCategories inserts at videoTabIndex
        // and the ad callback appends to the lists it fills.
        super.init();
        setupTabs();
        setupListeners();
        loadCategories();
        loadFloatAds();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden -> user invisible
        if (!hidden) {
            // Each time the fragment is shown without a video tab, the categories are requested
            // again.
            if (!hasVideoTab()) {
                //尝试再次加载
                loadCategories();
            }
        }

        //notify user visible hint
        dispatchUserVisibleHint(!hidden);
    }

    private boolean hasVideoTab() {
        // Scans the whole list because ad tabs may have been appended, and the video tab exists
        // only after a successful category load.
        for (Fragment fragment : fragments) {
            if (fragment instanceof VideoPageFragment) {
                return true;
            }
        }
        return false;
    }

    @Override
    public TabNav createTabNav(ViewStub stub) {
        return new MainTabViewStub(stub);
    }

    public void selectPage(int page) {
        // The page is stored first so setupTabs can apply it if the pager has not been created
        // yet.
        selectedPage = page;
        if (vpContainer == null) {
            return;
        }
        vpContainer.setCurrentItem(page);
    }

    /**
     * 隐藏或显示在线浮标
     */
    private void setFloatButtonShown(boolean shown) {
        // With neither short video nor start-live enabled, the button is left as it is and no
        // animation runs.
        if (!ZhanqiApplication.isShowShortVideo() && !ZhanqiApplication.isShowStartLive) {
            return;
        }
        // With height equal to 100dp in pixels, showing animates translationY from height to 0,
        // sliding the button up into place; hiding animates from 0 to height, sliding it down out
        // of view.
        int height = ZhanqiApplication.dip2px(100);
        float start = shown ? height : 0;
        float end = shown ? 0 : height;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(floatButtonView, "translationY", start, end);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Visibility is set at the start when showing, but only at the end when hiding, so
                // the slide-out stays visible until it finishes.
                if (shown) {
                    floatButtonView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!shown) {
                    floatButtonView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(objectAnimator);
        set.setInterpolator(new AccelerateInterpolator());
        // A 100 ms accelerating slide.
        set.setDuration(100);
        set.start();
    }

    /**
     * 添加视频分类到所有的tabs中
     */
    synchronized private void addVideoCategories(JSONArray jsonArray) {
        // Parsed categories are sorted by type: type 2 entries go into categories and type 1
        // entries into matchCategories. Entries of any other type, and entries that fail to parse,
        // are dropped.
        List<Category> matchCategories = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Category parsedCategory = Category.parseCategory(jsonArray.optJSONObject(i));
            if (parsedCategory != null) {
                switch (parsedCategory.getType()) {
                    case 2: {
                        categories.add(parsedCategory);
                        break;
                    }
                    case 1: {
                        matchCategories.add(parsedCategory);
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // The fixed entries are each inserted at index 0, so they end up in reverse order of
        // insertion. With V8 on and a match category present, the result is 赛事 (match id), 推荐 (-2,
        // type 4), 短视频 (-1, type 3), V8视频 (-3, type 5), then the type 2 entries in response order.
        if (ZhanqiApplication.isShowV8) {
            Category categorySV = new Category();
            categorySV.setId(-3);
            categorySV.setName("V8视频");
            categorySV.setType(5);//V8视频
            categories.add(0, categorySV);
        }

        Category categorySV = new Category();
        categorySV.setId(-1);
        categorySV.setName("短视频");
        categorySV.setType(3);//短视频
        categories.add(0, categorySV);

        Category recProgram = new Category();
        recProgram.setId(-2);
        recProgram.setName("推荐");
        recProgram.setType(4);
        categories.add(0, recProgram);

        // The match tab is added only when the response holds a type 1 category. It takes the
        // first such entry's id and children.
        if (!matchCategories.isEmpty()) {
            Category matchCate = new Category();
            matchCate.setId(matchCategories.get(0).getId());
            matchCate.setName("赛事");
            matchCate.setType(1);
            matchCate.setChildCategories(matchCategories.get(0).getChildCategories());


            categories.add(0, matchCate);
        }
        // The second argument is 1 when a match tab was put at the front and 0 otherwise.
        VideoPageFragment videoFragment = VideoPageFragment.newInstanceWithCategories(categories, matchCategories.isEmpty() ? 0 : 1);
        videoFragment.setOnScrollChangedListener(scrollObserver);
        // Inserted at videoTabIndex rather than appended, so it stays directly after the fixed
        // tabs even if ad tabs arrived first.
        fragments.add(videoTabIndex, videoFragment);
        titles.add(videoTabIndex, "视频");
        pagerAdapter.notifyDataSetChanged();
        vpContainer.setOffscreenPageLimit(fragments.size());
        tabStrip.notifyDataSetChanged();

        //notify user visible hint
        dispatchUserVisibleHint(true);
    }

    /**
     * 通知当前Fragment可见/不可见
     */
    private void dispatchUserVisibleHint(boolean visible) {
        // Does nothing before the pager is set up. When asked to show, it also does nothing while
        // this fragment itself is not user-visible, so a hidden home screen never marks its page
        // visible.
        if (pagerAdapter == null || vpContainer == null) {
            return;
        }
        if (!getUserVisibleHint() && visible) {
            return;
        }
        // Only the current page is updated, and only when its hint differs, so repeated calls with
        // the same value change nothing.
        Fragment currentFragment = pagerAdapter.getItem(vpContainer.getCurrentItem());
        if (currentFragment != null && currentFragment.getUserVisibleHint() != visible) {
            currentFragment.setUserVisibleHint(visible);
        }
    }

    /**
     * Supplies the layout id, the tab strip and the divider to TabNav, and handles the bar's
     * attention, search and scan buttons.
     */
    public class MainTabViewStub extends TabNav {
        @BindView(R.id.main_fragment_tab_layout)
        public PagerSlidingTabStrip mTabStrip;

        @BindView(R.id.main_attention_btn)
        public ImageView ivEntryAttention;

        @BindView(R.id.nav_divider)
        public View nav_divider;

        public MainTabViewStub(ViewStub stub) {
            super(stub);

            // The attention guide appears at most once, because the stored flag is cleared right
            // after it is shown.
            if (SettingsStore.getInstance().isShowAttentionGuide()) {
                ImageView v = new ImageView(getActivity());
                v.setImageResource(R.drawable.ic_attention_guide);
                GuideBuilder.with(getActivity())
                        .setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.transparent))
                        .setHighlightView(ivEntryAttention)
                        .addGuideView(ivEntryAttention, v,
                                ZhanqiApplication.dip2px(-72),
                                ZhanqiApplication.dip2px(60))
                        .show();
                // On API 21 and above, the guide image moves 6dp down and back every 350 ms,
                // repeating indefinitely.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Animation translate = new TranslateAnimation(0, 0, 0, ZhanqiApplication.dip2px(6));
                    translate.setDuration(350);
                    translate.setRepeatMode(Animation.REVERSE);
                    translate.setRepeatCount(Animation.INFINITE);
                    v.startAnimation(translate);
                }
                SettingsStore.getInstance().setShowAttentionGuide(false);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.main_tab_navigation_layout2;
        }

        @Override
        public View getDivider() {
            return nav_divider;
        }

        @Override
        public PagerSlidingTabStrip getTabStrip() {
            return mTabStrip;
        }

        @OnClick(R.id.main_attention_btn)
        public void onMessageClick(View view) {
            // Following needs a logged-in user; an invalid token leads to login, and no count
            // event is recorded.
            if (AppPrefs.getInstance().isUserTokenInvalid()) {
                LoginActivity.launch(getContext());
            } else {
                Intent intent = new Intent(getActivity(), AttentionActivity.class);
                startActivity(intent);
                ZhanqiApplication.getCountData("mine_myconcern", null);
            }
        }

        @OnClick(R.id.main_search_btn)
        public void onSearchClick(View view) {
            Intent intent = new Intent(getActivity(), SearchMainActivity.class);
            startActivity(intent);
            ZhanqiApplication.getCountData("home_search_onclick", null);
        }

        @OnClick(R.id.main_scan_btn)
        public void onScanClick(View view) {
            // The scan page opens only after camera permission is granted, and a denial shows a
            // toast. The count event below is recorded on every tap, whatever the permission
            // result.
            PermissionUtils.newRequest()
                    .addCameraPermission()
                    .setRationale("启用扫码需要相机权限，请允许")
                    .request(getActivity(), new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startActivity(new Intent(getActivity(), CaptureActivity.class));
                        }

                        @Override
                        public void onDenied() {
                            showToast("未获取到权限，无法启用扫码");
                        }
                    });
            ZhanqiApplication.getCountData("home_scan", null);
        }

    }
}
