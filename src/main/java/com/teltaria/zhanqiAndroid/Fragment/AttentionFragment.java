/*
 * Shows a single followed-content page in a ViewPager and resizes a divider under the tab strip as
 * that page scrolls. onCreateView inflates the layout and binds its views. onViewCreated then
 * rebuilds the title and page lists, attaches the scroll listener to the page, and sets up the
 * adapter and the tab strip in that order. A click on the manage button sends the user either to
 * login or to the follow list. The shared titles and fragments lists are the single source the
 * adapter reads.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Activty.UserFollowActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.base.fragment.BaseFragment;
import com.teltaria.framework.account.LoginStateUtil;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.core.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a single "关注" page in a ViewPager and sizes the divider under the tab strip from that
 * page'FragmentStatePagerAdapter scroll offset.
 */
public class AttentionFragment extends BaseFragment {


    @BindView(R.id.attention_fragment_tab_layout)
    public PagerSlidingTabStrip mTabStrip;

    @BindView(R.id.vp_container)
    public ViewPager vpContainer;

    @BindView(R.id.nav_divider)
    public View navDivider;

    @BindView(R.id.divider)
    public View divider;

    /**
     * Parallel to fragments: entry i is the tab title for page i, read by getPageTitle.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Pages in tab order; getCount and getItem read this list live, so its size is the page count.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Receives scroll offsets from the page and from onPageSelected, and turns them into divider
     * visibility or height.
     */
    public OnScrollChangedListener scrollObserver = new OnScrollChangedListener() {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onScrollChanged(ScrollObservable observable,
                                    int scrolledY, int lastScrolledY) {

            // Below API 21 with a nav divider bound, only that divider is toggled (visible once
            // scrolled past 0) and the height logic is skipped.
            if (navDivider != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                navDivider.setVisibility(scrolledY > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            // The divider grows with the scroll offset, capped at 10dp
            int height = (int) (scrolledY * 0.05);
            // For example, scrolledY 100 gives 5 px, while scrolledY 1000 gives 50 px, which is
            // then cut to the pixel value of 10dp.
            int max = ZhanqiApplication.dip2px(10);
            if (height > max) {
                height = max;
            }
            divider.setVisibility(View.VISIBLE);
            // The existing params object is edited and set back, because setLayoutParams is what
            // makes the new height take effect in layout.
            ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
            layoutParams.height = height;
            divider.setLayoutParams(layoutParams);
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.attention_fragment_layout, container, false);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fields outlive the view, so both lists are cleared first; otherwise a second
        // onViewCreated would add a duplicate page and title.
        titles.clear();
        fragments.clear();

        titles.add("关注");

        SubscribedFragment subscribedFragment = new SubscribedFragment();
        // Subscribing before the page is handed to the adapter means its first scroll reports
        // already reach the divider.
        subscribedFragment.setOnScrollChangedListener(scrollObserver);
        fragments.add(subscribedFragment);

        // The selected tab is bold at 18sp and the others are normal at 14sp; the strip calls
        // these as the selection moves.
        mTabStrip.setItemSelectChangeListener(new PagerSlidingTabStrip.OnItemSelectChangeListener() {
            @Override
            public void onItemUnselected(TextView tv) {
                tv.setTypeface(null, Typeface.NORMAL);
                tv.setTextSize(14);
            }

            @Override
            public void onItemSelected(TextView tv) {
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextSize(18);
            }
        });

        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Feeds the new page'FragmentStatePagerAdapter current offset right away so the divider matches it before
                // any scroll happens. 0 stands in for the previous offset.
                if (fragments.get(position) instanceof ScrollObservable) {
                    ScrollObservable observable = (ScrollObservable) fragments.get(position);
                    scrollObserver.onScrollChanged(observable, observable.getScrollOffset(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(this.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }


            // POSITION_NONE makes the pager drop and re-create every page whenever the adapter is
            // notified of a change.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            // The empty body discards the adapter's saved page state, so after recreation pages
            // come only from the fragments list.
            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
            }
        };

        vpContainer.setAdapter(adapter);
        // The tab strip is attached after setAdapter because it builds its tabs from the pager'FragmentStatePagerAdapter
        // adapter.
        mTabStrip.setViewPager(vpContainer);
        // Keeps up to two pages on each side alive; with the single page added here this retains
        // nothing extra.
        vpContainer.setOffscreenPageLimit(2);
        // The strip's own page listener has empty callbacks; divider updates come from the
        // listener added on vpContainer.
        mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick(R.id.ib_attention_manager)
    public void onAttentionManagerClick() {
        // Users who are not logged in go to the login screen and nothing else happens.
        if (LoginStateUtil.needsLogin()) {
            goToLogin();
            return;

        }
        String userId = AppPrefs.getInstance().getUserUid();
        // Only an all-digit uid opens the follow list; any other value makes the click do nothing.
        boolean isNum = userId.matches("^\\d+$");
        if (isNum) {
            Intent in = new Intent(getActivity(), UserFollowActivity.class);
            // The uid is passed as an int extra under the key "uid".
            in.putExtra("uid", Integer.parseInt(userId));
            startActivity(in);
            // Records a usage count under the given event key once the screen is launched.
            ZhanqiApplication.getCountData("mine_myconcern_manage", null);
        }
    }

    private void goToLogin() {
        Intent in = new Intent();
        in.setClass(getActivity(), LoginActivity.class);
        // The result for request code 1 comes back through this fragment'FragmentStatePagerAdapter onActivityResult.
        startActivityForResult(in, 1);
    }

}
