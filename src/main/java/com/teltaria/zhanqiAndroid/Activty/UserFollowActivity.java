/*
 * Hosts one or two follow lists in a ViewPager with a tab strip, depending on whether the viewed
 * uid is the logged-in user. onCreate builds the fragments first, then initView wires them into
 * the pager. For the user's own page an anchor list comes first and the strip is visible;
 * otherwise only the non-anchor list is added and the strip is hidden. Each fragment reports its
 * scrolling to this activity, which turns the offset into an elevation on the strip's container,
 * and switching pages replays the selected fragment's current offset.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.ui.adapter.FragmentTabAdapter;
import app.fragment.FollowListFragment;
import app.core.AppPrefs;
import app.core.StatusBarUtil;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserFollowActivity extends BaseActivity implements OnScrollChangedListener {

    public static final String UID_EXTRA = "uid";
    public static final String FUID_EXTRA = "fuid";

    /**
     * Set in onCreate before initView, and decides both the number of fragments and whether the
     * strip is visible.
     */
    private boolean followSelf;
    /**
     * There are always two titles, while fragments holds two entries only on the user's own page
     * and one otherwise.
     */
    private List<String> titles = Arrays.asList("关注的主播", "关注的旗友");
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until initView runs, which is why onScrollChanged checks it.
     */
    public PagerSlidingTabStrip tabStrip;

    public void onBackClick(View view) {
        this.finish();
    }

    private void initView() {
        tabStrip = findViewById(R.id.tab_follow);
        ViewPager viewPager = findViewById(R.id.vp_follow);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.setTabs(titles, fragments);
        // With the limit at the title count (2), both pages stay alive when switching instead of
        // being recreated.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (fragments.get(i) instanceof ScrollObservable) {
                    // The selected fragment's current offset is replayed as a scroll event so the
                    // elevation matches the new page. A page at the top gives elevation 0.
                    onScrollChanged(((ScrollObservable) fragments.get(i)), ((ScrollObservable) fragments.get(i)).getScrollOffset(), 0);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabStrip.setViewPager(viewPager);
        // Hidden when the list is not the user's own, since only one list is shown then.
        tabStrip.setVisibility(followSelf ? View.VISIBLE : View.GONE);
        tabStrip.setItemSelectChangeListener(new PagerSlidingTabStrip.OnItemSelectChangeListener() {
            @Override
            public void onItemUnselected(TextView tv) {
                // Unselected tabs are normal at 14, selected ones bold at 18, in setTextSize's
                // default sp unit.
                tv.setTypeface(null, Typeface.NORMAL);
                tv.setTextSize(14);
            }

            @Override
            public void onItemSelected(TextView tv) {
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextSize(18);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar color is set only when switching to a light status bar succeeds.
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_background));
        }
        setContentView(R.layout.activity_user_follow);

        int userId = getIntent().getIntExtra(UID_EXTRA, 0);
        int viewerUid = getIntent().getIntExtra(FUID_EXTRA, 0);
        followSelf = String.valueOf(userId).equals(AppPrefs.getInstance().getUserUid());

        // Added first, so the anchor list becomes page 0 under the first title.
        if (followSelf) {
            FollowListFragment followFragment = new FollowListFragment();
            followFragment.setOnScrollChangedListener(this);
            followFragment.setAnchor(true);
            followFragment.setUid(userId);
            followFragment.setFuid(viewerUid);
            fragments.add(followFragment);
        }
        FollowListFragment followFragment = new FollowListFragment();
        followFragment.setOnScrollChangedListener(this);
        followFragment.setAnchor(false);
        followFragment.setUid(userId);
        followFragment.setFuid(viewerUid);
        fragments.add(followFragment);
        // Runs after the fragments are added because the pager adapter is given the fragments
        // list.
        initView();
    }

    // Shifts the tab strip's container with the list scroll, capped at 10dp
    @Override
    public void onScrollChanged(ScrollObservable who, int scrollY, int oldScrollY) {
        if (tabStrip == null) {
            return;
        }
        // The offset is 5% of the scroll: scrollY 200 gives 10 px. The cap is 10dp in pixels, so
        // at density 3 it is 30 px, reached at scrollY 600.
        int offset = (int) (scrollY * .05);
        int maxY = ZhanqiApplication.dip2px(10.0F);
        if (offset > maxY) {
            offset = maxY;
        }
        // The container's elevation changes, not its position, and the offset is used as a pixel
        // value.
        ViewCompat.setElevation(((View) tabStrip.getParent()), offset);
    }
}
