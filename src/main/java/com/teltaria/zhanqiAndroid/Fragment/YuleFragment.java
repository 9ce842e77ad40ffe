/*
 * Shows a tabbed entertainment page with one fixed first tab followed by game and channel tabs
 * loaded from the server. The view is inflated, bound and filled once and then reused. Scrolling
 * in child pages feeds one listener that raises the tab strip's elevation, or shows a divider on
 * older Android. Each time the page is shown while only the fixed tab exists, it requests the tab
 * list again. The response replaces earlier dynamic tabs and installs a new pager adapter over the
 * same two lists.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import app.base.fragment.BaseFragment;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Adapter.FragmentViewPagerAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.VerticalScrollChangedListener;
import com.teltaria.zhanqiAndroid.common.VerticalScrollObservable;
import app.common.framework.scroll.OnScrollChangedListener;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 娱乐页面的Fragment
public class YuleFragment extends BaseFragment {
    // 标题tabLayout
    @BindView(R.id.yule_fragment_tab_layout)
    PagerSlidingTabStrip yuleTabLayout;
    // child viewPager
    @BindView(R.id.yule_fragment_child_view_pager)
    ViewPager yuleChildViewPager;

    @BindView(R.id.nav_divider)
    View navDivider;

    // 子fragment的adapter
    private FragmentViewPagerAdapter fragmentViewPagerAdapter;
    // 当前fragment的view
    private View yuleFragment;
    //tab 标题集合
    private List<String> tabTitles = new ArrayList<>();
    //tab 子Fragment集合
    private List<Fragment> childFragments = new ArrayList<>();
    // 固定的tab fragment个数
    private int fixedCount;

    /**
     * Only oldY drives the result, and the source argument is not read, so callers may pass null.
     */
    private VerticalScrollChangedListener scrollChangedListener = new VerticalScrollChangedListener() {
        @Override
        public void onScrollChanged(VerticalScrollObservable source, int oldY, int newY) {
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
                navDivider.setVisibility(oldY>0?View.VISIBLE:View.GONE);
            }else{
                // Elevation grows with scroll and is capped. For example, oldY 30 gives 1.5,
                // truncated to 1, and oldY 100 gives 5. A large oldY such as 1000 gives 50, which
                // is clamped to dip2px(10).
                int elevation = (int) (oldY * 0.05);
                int maxElevation = ZhanqiApplication.dip2px(10);
                if(elevation>maxElevation){
                    elevation = maxElevation;
                }
                ViewCompat.setElevation(yuleTabLayout, elevation);//navBar的阴影深度
            }

        }
    };

    // The game and channel pages report their scroll through the framework's listener.
    private OnScrollChangedListener pageScrollListener = (page, scrolledY, lastScrolledY) -> scrollChangedListener.onScrollChanged(null, scrolledY, lastScrolledY);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // The list only exceeds fixedCount after a successful load with at least one usable
            // entry. An empty or unusable response leaves it at fixedCount, so the next show
            // requests again.
            if(childFragments.size()<=fixedCount){
                loadRecommendTabs();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the view means later calls return it unchanged, without rebinding or rebuilding
        // the lists and the adapter.
        if (yuleFragment == null) {
            yuleFragment = inflater.inflate(R.layout.yule_fragment_layout, container, false);
            // Binding must come first, because initChildFragments uses yuleChildViewPager.
            ButterKnife.bind(this, yuleFragment);
            // 初始化子fragments
            initChildFragments();
            fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager());
            fragmentViewPagerAdapter.setData(tabTitles, childFragments);
            // The limit is taken while the lists hold only the fixed tab, so it is 1;
            // handleRecommendTabs does not change it.
            yuleChildViewPager.setOffscreenPageLimit(tabTitles.size());
            yuleChildViewPager.setAdapter(fragmentViewPagerAdapter);
            yuleChildViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The new page's current scroll is passed as oldY, the value the listener
                    // reads, so the tab strip's shadow matches that page at once. A page that is
                    // not observable leaves the shadow as it was.
                    if(childFragments.get(position) instanceof VerticalScrollObservable){
                        VerticalScrollObservable fragment = (VerticalScrollObservable) childFragments.get(position);
                        scrollChangedListener.onScrollChanged(fragment, fragment.getScrolledY(), 0);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            yuleTabLayout.setViewPager(yuleChildViewPager);

        }
        return yuleFragment;
    }

    // 初始化推荐子Fragment
    private void initChildFragments() {
        //百变娱乐
        tabTitles.add("百变娱乐");
        AmazingFragment fragment = new AmazingFragment();
        fragment.setOnScrollChangedListener(scrollChangedListener);
        childFragments.add(fragment);
        // Marks the first entry as permanent; handleRecommendTabs keeps this many entries and
        // discards the rest on each reload.
        fixedCount = 1;
        yuleChildViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(childFragments.get(position) instanceof VerticalScrollObservable){
                    VerticalScrollObservable fragment = (VerticalScrollObservable) childFragments.get(position);
                    scrollChangedListener.onScrollChanged(fragment, fragment.getScrolledY(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadRecommendTabs() {
        // The request runs on an io thread and its result arrives on the main thread.
        // bindToLifecycle ties the subscription to this fragment's lifecycle. onNext receives an
        // untyped value that is cast to a list of JSON objects.
        EsportApiProvider.getApi().getYuleNav().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                onTabsLoaded((List<JSONObject>) o);
            }

            public void onTabsLoaded(List<JSONObject> jsonObjects) {
                handleRecommendTabs(jsonObjects);
            }
        });
    }

    private void handleRecommendTabs(List<JSONObject> jsonObjects){
        // Cuts both lists back to the fixed prefix, so a reload replaces the earlier dynamic tabs
        // instead of appending after them.
        if (childFragments.size() > fixedCount) {
            List<Fragment> fragments = new ArrayList<>(childFragments.subList(0, fixedCount));
            childFragments.retainAll(fragments);
            List<String> temp = new ArrayList<>(tabTitles.subList(0, fixedCount));
            tabTitles.retainAll(temp);
        }
        for(JSONObject sub : jsonObjects){
            if(sub==null)
                continue;
            // A missing key reads as "0"; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException. gameId is checked first, so an entry with both ids becomes a
            // game tab. For example, gameId "12" gives a game page for 12, gameId "0" with chnId
            // "5" gives channel 5, and both zero skips the entry.
            int gameId = Integer.valueOf(sub.optString("gameId", "0"));
            // 动态频道
            int chnId = Integer.valueOf(sub.optString("chnId", "0"));
            String title = sub.optString("title");
            // The meipai channel (its page and id are nowhere in the tree) opens as the channel page below.
            if(gameId!=0){
                tabTitles.add(title);
                GamePageFragment fragment = GamePageFragment.newInstance(title, gameId);
                // Dynamic pages report through pageScrollListener, which forwards to
                // scrollChangedListener with a null source.
                fragment.setOnScrollChangedListener(pageScrollListener);
                childFragments.add(fragment);
            }else if(chnId!=0){
                tabTitles.add(title);
                ChannelPageFragment fragment = ChannelPageFragment.newInstance(chnId, title, null);
                fragment.setOnScrollChangedListener(pageScrollListener);
                childFragments.add(fragment);
            }
        }
        // Replaces the original adapter with one that reads the shared lists on every call, so the
        // pager sees the rebuilt set of tabs.
        yuleChildViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return childFragments.get(position);
            }
            @Override
            public int getCount() {
                return childFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        // The strip is re-linked to the new adapter, then refreshed so it redraws the tabs from
        // the new titles.
        yuleTabLayout.setViewPager(yuleChildViewPager);
        yuleTabLayout.notifyDataSetChanged();

    }
}
