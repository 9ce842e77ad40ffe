/*
 * Builds the video tab of the main screen as a ViewPager of scrollable pages driven by a tab
 * strip. init sets up three fixed pages, opens on the third and then fetches the category list.
 * The response appends a category-driven video page and an album page, then refreshes the adapter,
 * pager and strip. Every page reports scrolling to the same scrollObserver. Visibility is pushed
 * to the current page through setCurrentFragmentVisible from resume, pause, hide and this
 * fragment's own hint, and the player singleton's listener is held only between onResume and
 * onPause.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.analytics.Analytics;
import app.fragment.InformationListFragment;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends BaseMainFragment implements ViewPager.OnPageChangeListener, ZQVideoPlayerView.VisibilityListener {

    /** A page of the video tab that scrolls back to its top. */
    public interface OnScrollToTopEventListener {
        void onScrollToTop();
    }

    private static void applyCategories(VideoFragment fragment, JSONArray cats) {
        fragment.buildTabs(cats);
    }

    /**
     * Fires an asynchronous GET. The handler drops a missing or empty cats array and any reply
     * that arrives after the fragment is detached, so buildTabs only runs while the fragment is
     * added.
     */
    private void loadCategories() {
        HttpClient.get(ApiUrls.videoCatPageUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject rawResponse, String data) throws JSONException {
                JSONArray cats = rawResponse.optJSONArray("cats");
                if (cats != null && cats.length() > 0 && isAdded()) {
                    applyCategories(VideoFragment.this, cats);
                }
            }
        });
    }

    /**
     * Appends two tabs after the three added in init(), giving five. The first type-1 category,
     * if any, supplies the "赛事" entry. Types other than 1 and 2 are dropped.
     */
    private synchronized void buildTabs(JSONArray cats) {
        List<Category> albums = new ArrayList<>();
        List<Category> pages = new ArrayList<>();
        // Response order is kept within each list; entries that Category.parseCategory turns into
        // null are skipped.
        for (int i = 0; i < cats.length(); i++) {
            Category category = Category.parseCategory(cats.optJSONObject(i));
            if (category != null) {
                switch (category.getType()) {
                    case 2:
                        pages.add(category);
                        break;
                    case 1:
                        albums.add(category);
                        break;
                }
            }
        }

        //短视频分类
        Category shortCat = new Category();
        shortCat.setId(-1);
        shortCat.setName("短视频");
        shortCat.setType(3);
        pages.add(0, shortCat);

        //推荐
        Category recCat = new Category();
        recCat.setId(-2);
        recCat.setName("推荐");
        recCat.setType(4);
        pages.add(0, recCat);

        //赛事分类
        // The "赛事" page reuses the id and children of the first type-1 category, so it mirrors
        // that album inside the video tab. It is added only when there is such a category.
        if (!albums.isEmpty()) {
            Category matchesCat = new Category();
            matchesCat.setId(albums.get(0).getId());
            matchesCat.setName("赛事");
            matchesCat.setType(1);
            matchesCat.setChildCategories(albums.get(0).getChildCategories());
            pages.add(0, matchesCat);
        }

        //加入 视频 TAB
        VideoPageFragment page = VideoPageFragment.newInstanceWithCategories(pages, 0);
        page.setOnScrollChangedListener(scrollObserver);
        fragments.add(page);
        titles.add("视频");

        //加入 赛事 TAB
        VideoAlbumFragment album = VideoAlbumFragment.newInstance(albums);
        album.setOnScrollChangedListener(scrollObserver);
        fragments.add(album);
        titles.add("赛事");

        // All three refreshes must follow the list changes. The offscreen limit equals the page
        // count (five here), so no page is torn down while swiping.
        pagerAdapter.notifyDataSetChanged();
        vpContainer.setOffscreenPageLimit(fragments.size());
        tabStrip.notifyDataSetChanged();
        // Applies the visibility hint to whichever page is current now that the page set has
        // grown.
        setCurrentFragmentVisible(true);
    }

    /**
     * Does nothing until the adapter and pager exist. Hiding always goes through, but showing is
     * skipped while this fragment itself is not visible to the user, so a page cannot become
     * visible inside a hidden parent. The hint is set only when it differs, so two calls with true
     * cause one update.
     */
    private void setCurrentFragmentVisible(boolean visible) {
        if (pagerAdapter == null || vpContainer == null) return;
        if (!getUserVisibleHint() && visible) {
            return;
        }
        Fragment f = pagerAdapter.getItem(vpContainer.getCurrentItem());
        if (f != null && f.getUserVisibleHint() != visible) {
            f.setUserVisibleHint(visible);
        }
    }

    @Override
    public BaseMainFragment.TabNav createTabNav(ViewStub viewStub) {
        return new VideoViewStub(viewStub);
    }

    /**
     * Inner navigation holder whose two fields are filled by the generated binder; the getters
     * hand them to the base TabNav.
     */
    public class VideoViewStub extends BaseMainFragment.TabNav {
        @BindView(R.id.video_fragment_tab_layout)
        public PagerSlidingTabStrip mTabStrip;

        @BindView(R.id.nav_divider)
        public View nav_divider;


        public VideoViewStub(ViewStub viewStub) {
            super(viewStub);
        }

        @Override
        public View getDivider() {
            return nav_divider;
        }

        @Override
        public PagerSlidingTabStrip getTabStrip() {
            return mTabStrip;
        }

        @Override
        public int getLayoutId() {
            return R.layout.video_tab_navigation_layout;
        }


    }

    @Override
    public void init() {
        super.init();
        // Registered in addition to the tab strip's listener; position indexes fragments, and
        // selecting the moments page logs an analytics event.
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (fragments.get(position) instanceof AnchorMomentsFragment) {
                    Analytics.onEvent("video_tab_flash_onclick", null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clearing first stops a repeated init from duplicating pages.
        fragments.clear();
        titles.clear();

        AnchorMomentsFragment momentsFragment = new AnchorMomentsFragment();
        momentsFragment.setOnScrollChangedListener(scrollObserver);
        fragments.add(momentsFragment);
        titles.add("快讯");

        InformationListFragment informationFragment = InformationListFragment.newInstance(0);
        informationFragment.setOnScrollChangedListener(scrollObserver);
        fragments.add(informationFragment);
        titles.add("资讯");

        VideoPageFragment pageFragment = VideoPageFragment.newInstance(0);
        pageFragment.setOnScrollChangedListener(scrollObserver);
        fragments.add(pageFragment);
        titles.add("推荐");

        vpContainer.setAdapter(pagerAdapter);
        // Index 2 is the 推荐 page, so the tab opens on recommendations.
        vpContainer.setCurrentItem(2);
        tabStrip.setViewPager(vpContainer);
        // Page changes reach this fragment's onPageSelected, which counts title clicks.
        tabStrip.setOnPageChangeListener(this);
        // Runs last, because buildTabs notifies the adapter and strip that are wired up above.
        loadCategories();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onVisibilityChanged(boolean disallowNestedScroll) {
        // Passes the player's flag straight through, so the pager stops intercepting swipes while
        // the flag is true.
        vpContainer.requestDisallowInterceptTouchEvent(disallowNestedScroll);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to every page, skipping nulls; super is not called.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Maps hidden to not visible, so show and hide follow the same path as setUserVisibleHint.
        setUserVisibleHint(!hidden);
    }

    @Override
    public void onPageSelected(final int position) {
        // Ignores positions outside titles; a null title sends a null map.
        if (position < 0 || position >= this.titles.size()) return;
        final String title = this.titles.get(position);
        ZhanqiApplication.getCountData("android_video_click_count_title",
                title == null ? null : new HashMap<String, String>(1) {{
                    put("categoryName", title);
                }});
    }

    @Override
    public void onPause() {
        super.onPause();
        setCurrentFragmentVisible(false);
        // Paired with the add in onResume, so the player singleton holds no reference while the
        // fragment is paused.
        ZQVideoPlayerView.getInstance().removeVisibilityListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentFragmentVisible(true);
        ZQVideoPlayerView.getInstance().addVisibilityListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Propagates the new hint to the current page right after the base stores it.
        setCurrentFragmentVisible(isVisibleToUser);
    }
}
