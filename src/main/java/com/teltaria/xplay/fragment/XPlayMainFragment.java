/*
 * Builds the main screen of the play module: a tabbed pager whose first page is a fixed home page,
 * followed by game pages built from a label list fetched over the network. Every child page
 * reports its vertical scroll to one shared listener that resizes or toggles a divider under the
 * tabs, while the app bar's offset fades the navigation bar. Other requests decide whether to show
 * a floating ad and, each time the fragment becomes visible, whether to open a start-orders dialog
 * or a floating start-order button. The driver flag and the last entry time are kept in
 * preferences, and EventBus events drive the badge on the message button.
 */
package com.teltaria.xplay.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.UrlConfig;
import app.util.DisplayUtil;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import com.teltaria.framework.account.LoginStateUtil;
import app.net.ApiObserver;
import com.teltaria.framework.prefs.PrefUtil;
import app.model.KeyHolder;
import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.common.VerticalScrollChangedListener;
import com.teltaria.zhanqiAndroid.common.VerticalScrollObservable;
import com.teltaria.xplay.R;
import com.teltaria.xplay.activity.XPlayApplyActivity;
import com.teltaria.xplay.activity.XPlayCenterActivity;
import com.teltaria.xplay.data.XPlayDataSource;
import com.teltaria.xplay.dialog.XPlayStartOrdersDialog;
import com.teltaria.xplay.net.XPlayApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class XPlayMainFragment extends XPlayBaseFragment {
    @BindView(R.id.iv_start_order)
    ImageView ivStartOrder;
    @BindView(R.id.top_layout)
    View navigationBar;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.nav_divider)
    View navDivider;
    @BindView(R.id.nav_game_sort)
    View navGameSort;
    @BindView(R.id.tab_layout)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.view_pager)
    ViewPager mainChildViewPager;
    @BindView(R.id.ib_main_message)
    View ibMainMessage;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    private BadgeView mMsgBadge;
    /**
     * Cached root view: once it exists, inflation, binding and initView are skipped, while the
     * data loads and EventBus registration in onCreateView run on every call.
     */
    private View contentView;
    /**
     * Parallel to fragments: index i holds the tab title of the page at index i, and both adapters
     * read the two lists by index, so they must always change together.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Count of leading pages that survive a reload of the game tabs; initView sets it to 1, for
     * the home page.
     */
    private int fixedCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_xplay_main, container, false);
            ButterKnife.bind(this, contentView);
            initView();
        }
        // Runs on every view creation, so each call refetches the labels and rebuilds the game
        // tabs after the fixed pages.
        loadGameListData();
        checkFloatAD();
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        Log.d("Test", "onCreateView :");
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Fades the navigation bar as the app bar collapses, doing work only when the offset
        // actually changes.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int offset = 0, height = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (offset != verticalOffset) {
                    offset = verticalOffset;
                    // Height is re-read while it is still 0 and cached once the bar has a measured
                    // size.
                    if (height == 0) {
                        height = navigationBar.getHeight();
                    }
                    // Alpha is (height - min(height, |offset|)) / height; with height 120, an
                    // offset of -30 gives 90/120 = 0.75, and any offset of 120 or more gives 0.
                    navigationBar.setAlpha((float) (height - Math.min(height, Math.abs(verticalOffset))) / height);
                }
            }
        });
        mainChildViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Replays the newly selected page's stored scroll position into the shared
                // listener, so the divider matches that page rather than the page just left; preDy
                // is passed as 0 and the listener ignores it.
                if (fragments.get(position) instanceof VerticalScrollObservable) {
                    VerticalScrollObservable scrollObservable = ((VerticalScrollObservable) fragments.get(position));
                    scrollChangedListener.onScrollChanged(scrollObservable, scrollObservable.getScrolledY(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabStrip.setItemSelectChangeListener(new PagerSlidingTabStrip.OnItemSelectChangeListener() {
            @Override
            public void onItemSelected(TextView tv) {
                // Both states stay bold; only the size differs, 20 when selected and 16 when not.
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextSize(20);
            }

            @Override
            public void onItemUnselected(TextView tv) {
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextSize(16);
            }
        });
        // Starts over with the home page alone; loadGamePages later appends the fetched game pages
        // after index fixedCount.
        fragments.clear();
        tabs.clear();
        XPlayHomeFragment fragment = new XPlayHomeFragment();
        fragment.setOnScrollChangedListener(scrollChangedListener);
        fragments.add(fragment);
        tabs.add(getString(R.string.main_page_home));
        fixedCount = fragments.size();
        // The adapter reads the shared lists on each call, so getCount and getItem always reflect
        // the current list contents.
        mainChildViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position);
            }
        });
        mTabStrip.setViewPager(mainChildViewPager);
        mTabStrip.notifyDataSetChanged();
        // Keeps only the fixed pages alive off screen until loadGamePages raises the limit to all
        // pages.
        mainChildViewPager.setOffscreenPageLimit(fixedCount);
        mainChildViewPager.setCurrentItem(0);
    }


    @OnClick(R.id.ib_main_user_center)
    public void onMineEntryClick(View view) {
        // Each of the three buttons sends a logged-out user to the component's login flow and
        // otherwise opens its own screen.
        if (LoginStateUtil.needsLogin()) {
            ComponentManager.getComponent(IZhanqiComponent.class).loginRequest(getActivity());
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), XPlayCenterActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ib_main_message)
    public void onClickMainMessage(View v) {
        if (LoginStateUtil.needsLogin()) {
            ComponentManager.getComponent(IZhanqiComponent.class).loginRequest(getActivity());
        } else {
            ComponentManager.getComponent(IZhanqiComponent.class).openIMConversationList(getActivity());
        }
    }

    @OnClick(R.id.ib_main_apply)
    public void onClickMainApply(View v) {
        if (LoginStateUtil.needsLogin()) {
            ComponentManager.getComponent(IZhanqiComponent.class).loginRequest(getActivity());
        } else {
            startActivity(new Intent(getActivity(), XPlayApplyActivity.class));
        }
    }

    /**
     * 获取游戏标签列表数据
     */
    private void loadGameListData() {
        // The label list is fetched on the io scheduler and delivered on the main thread, where
        // the pager and tab strip are rebuilt.
        XPlayDataSource.getGameList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {

                    @Override
                    public void onNext(Object o) {
                        // The emitted value is cast to a list of JSON label objects before the
                        // tabs are built.
                        handleGameList((List<JSONObject>) o);
                    }

                    public void handleGameList(List<JSONObject> gameLabels) {
                        loadGamePages(gameLabels);
                    }
                });
    }

    /**
     * 加载游戏标签列表页面数据
     */
    private void loadGamePages(List<JSONObject> gameLabels) {
        // Removes game pages from an earlier load and keeps the first fixedCount entries; the
        // prefix is copied because subList is a view of the list being changed. With fixedCount 1,
        // [home, g1, g2] becomes [home].
        if (fragments.size() > fixedCount) {
            fragments.retainAll(new ArrayList<Fragment>(fragments.subList(0, fixedCount)));
            tabs.retainAll(new ArrayList<String>(tabs.subList(0, fixedCount)));
        }
        for (JSONObject gameLabel : gameLabels) {
            // Null labels and labels without a name are skipped; a missing id becomes 0 through
            // optInt.
            if (gameLabel == null) continue;
            String name = gameLabel.optString("name");
            int id = gameLabel.optInt("id");
            if (TextUtils.isEmpty(name)) continue;
            tabs.add(name);
            XPlayGamePageFragment fragment = XPlayGamePageFragment.newInstance(id);
            fragment.setOnScrollChangedListener(scrollChangedListener);
            fragments.add(fragment);
        }
        // A new adapter is installed instead of notifying the old one, so the pager rebuilds its
        // pages from the updated lists.
        mainChildViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position);
            }
        });
        mTabStrip.setViewPager(mainChildViewPager);
        mTabStrip.notifyDataSetChanged();
        // All pages stay alive off screen, so switching tabs does not recreate them.
        mainChildViewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Shared by the home page, every game page and the page-change listener; dy is the observed
     * page's total scrolled distance.
     */
    private VerticalScrollChangedListener scrollChangedListener = new VerticalScrollChangedListener() {
        @Override
        public void onScrollChanged(VerticalScrollObservable observable, int dy, int preDy) {
            // Below Lollipop, the nav divider only switches on once the page is scrolled; from
            // Lollipop on, the other divider's height grows with the scroll.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                navDivider.setVisibility(dy > 0 ? View.VISIBLE : View.GONE);
            } else {
                // Height is 5% of dy, capped at 10dp: dy 100 gives 5 px, and dy 1000 gives 50 px,
                // cut to 30 px on a screen where 10dp is 30 px. At dy 0 the divider is visible but
                // 0 high.
                int h = (int) (0.05 * dy);
                int max = DisplayUtil.dpToPx(10);
                if (h > max) {
                    h = max;
                }
                divider.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = divider.getLayoutParams();
                lp.height = h;
                divider.setLayoutParams(lp);
            }
        }
    };

    private void checkFloatAD() {
        XPlayDataSource.getFloatAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleFloatAd((JSONObject) o);
                    }

                    public void handleFloatAd(JSONObject result) {
                        // Only a pop value of exactly 1 shows the ad; a missing key reads as 0.
                        int pop = result.optInt("pop");
                        if (pop == 1) {
                            showFloatAD();
                        }
                    }
                });
    }

    private View floatADView;

    private void showFloatAD() {
        // The stub is inflated only while floatADView is null. Closing hides the view, and a later
        // show makes it visible again.
        if (floatADView == null) {
            ViewStub vs = (ViewStub) findView(contentView, R.id.stub_float_ad);
            floatADView = vs.inflate();
            findView(floatADView, R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floatADView.setVisibility(View.GONE);
                }
            });
        }
        // Made visible on every call, including after the user has closed it.
        floatADView.setVisibility(View.VISIBLE);
        FrescoImage large = (FrescoImage) findView(floatADView, R.id.fi_float_ad);
        // The click listener is replaced on each call; tapping opens the coupon web page through
        // the component, titled with the given label.
        large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentManager.getComponent(IZhanqiComponent.class)
                        .openWebPage(getActivity(), "新人礼包", UrlConfig.getH5BaseUrl() + "h5active/xplay/coupon.html");
            }
        });
    }

    /**
     * Receives badge events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgeEvent(KeyHolder event) {
        // Only events keyed "Main" apply, and the badge is created lazily on the first such event
        // while an activity is attached.
        if (!TextUtils.equals(event.key, "Main")) return;
        if (getActivity() == null) return;
        if (mMsgBadge == null) {
            mMsgBadge = new BadgeView(getActivity());
            // Anchored to the message button on its end side, so the badge follows that button.
            mMsgBadge.bindTarget(ibMainMessage, Gravity.END, 0, 0, DisplayUtil.dpToPx(3), 0);
            mMsgBadge.setDefaultBadgeSize(DisplayUtil.dpToPx(9));
            mMsgBadge.setBorder(DisplayUtil.dpToPx(1.5f), Color.WHITE);
            mMsgBadge.setTextSize(8);
            int padding = DisplayUtil.dpToPx(2);
            mMsgBadge.setPadding(padding, padding, padding, padding);
            // Starts hidden; the event's enabled flag decides visibility below.
            mMsgBadge.hide();
        }
        // enabled sets visibility; a positive count is shown as a number, while zero or less
        // clears the text.
        mMsgBadge.setVisibility(event.enabled ? View.VISIBLE : View.GONE);
        if (event.count > 0) {
            int number = event.count;
            mMsgBadge.setNumber(number);
        } else {
            mMsgBadge.setText("");//非计数BadgeView要自行setText("")内容
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment becomes visible; the entry time is saved only after the
        // checks, so the first-of-day test compares against the previous visible entry.
        if (!hidden && getActivity() != null) {
            // On the first visit of a day, a cached driver flag decides directly and only true
            // opens the dialog; with no cached flag, the status is fetched once and stored.
            if (isFirstEnterInToday()) {
                if (PrefUtil.getInstance().contains("is_driver")) {
                    if (PrefUtil.getInstance().getBoolean("is_driver", false)) {
                        showStartOrderDialog();
                    }
                } else {
                    XPlayApi.getService().getReceiveOrderStatus()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe(new ApiObserver() {
                                @Override
                                public void onNext(Object o) {
                                    handleDriverStatus((JSONObject) o);
                                }

                                public void handleDriverStatus(JSONObject jsonObject) {
                                    // The base observer's onNext runs before this handling.
                                    super.onNext(jsonObject);
                                    // An isDriver of 1 caches true and opens the dialog; any other
                                    // value, including a missing key, caches false.
                                    if (jsonObject.optInt("isDriver") == 1) {
                                        PrefUtil.getInstance().putBoolean("is_driver", true);
                                        showStartOrderDialog();
                                    } else {
                                        PrefUtil.getInstance().putBoolean("is_driver", false);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request stores nothing, so the status is fetched
                                    // again on a later day.
                                    super.onError(e);
                                }
                            });
                }
            } else {
                //下次进入应用，如果今天还没出单，则展示开始出单浮窗
                if (PrefUtil.getInstance().getBoolean("is_driver", false)) {
                    if (!isStartOrderFloatViewShown()) {//避免重复请求网络请求是否在出单
                        // On later visits that day, a cached driver gets a status request only
                        // while the floating button is not on screen.
                        XPlayApi.getService().getReceiveOrderStatus()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe(new ApiObserver() {
                                    @Override
                                    public void onNext(Object o) {
                                        handleOrderToday((JSONObject) o);
                                    }

                                    public void handleOrderToday(JSONObject jsonObject) {
                                        super.onNext(jsonObject);
                                        // A receiveOrderToday of 0, or a missing key, means no
                                        // orders yet today, so the floating button appears.
                                        if (jsonObject.optInt("receiveOrderToday") == 0) {
                                            showStartOrderFloatView();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                    }
                }
            }
            //判断之后
            saveEnterTime();
        }
    }

    private boolean isFirstEnterInToday() {
        // 上次进入的时间
        long lastEnterTime = PrefUtil.getInstance().getLong("enter_time");
        // A stored 0 counts as never entered.
        if (lastEnterTime == 0) return true;
        Calendar lastEntered = Calendar.getInstance();
        lastEntered.setTimeInMillis(lastEnterTime);
        // Reference point on today's date with hour, minute, second and millisecond zeroed. A saved entry
        // before it counts as the first entry today.
        Calendar todayFirst = Calendar.getInstance();
        todayFirst.set(Calendar.HOUR_OF_DAY, 0);
        todayFirst.set(Calendar.MINUTE, 0);
        todayFirst.set(Calendar.MILLISECOND, 0);
        todayFirst.set(Calendar.SECOND, 0);
        // Example: a last entry at 23:50 yesterday is before today's 00:00:00.000 and returns
        // true, while 08:00 today returns false.
        if (lastEntered.before(todayFirst)) return true;
        return false;
    }

    private boolean isStartOrderFloatViewShown() {
        // isShown is true only if the button and all its ancestors are visible, so a hidden parent
        // also lets a new status request through.
        return ivStartOrder.isShown();
    }

    private void showStartOrderFloatView() {
        ivStartOrder.setVisibility(View.VISIBLE);
        // Tapping opens the dialog and hides the button; the listener is set again on each show.
        ivStartOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartOrderDialog();
                hideStartOrderFloatView();
            }
        });
    }

    private void showStartOrderDialog() {
        // The dialog reports back through the listener: success hides the floating button, and
        // failure shows it so the user can retry from there.
        XPlayStartOrdersDialog.newInstance()
                .setStartOrderListener(new XPlayStartOrdersDialog.OnStartOrderListener() {
                    @Override
                    public void onOrdersStarted(boolean success) {
                        if (success) {
                            hideStartOrderFloatView();
                        } else {
                            showStartOrderFloatView();
                        }
                    }
                })
                .show(getFragmentManager(), "StartOrders");
    }

    private void hideStartOrderFloatView() {
        ivStartOrder.setVisibility(View.GONE);
    }

    private void saveEnterTime() {
        // Stores the current wall-clock millis that isFirstEnterInToday compares against today's
        // midnight.
        PrefUtil.getInstance().putLong("enter_time", System.currentTimeMillis());
    }
}
