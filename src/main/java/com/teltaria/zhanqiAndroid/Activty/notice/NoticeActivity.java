/*
 * Shows notices in a tabbed pager with one list page per category. On creation it binds the tab
 * strip and pager from the layout and builds one list fragment per category key. It hands the
 * titles and fragments to a tab adapter, then links the tab strip to the pager so tab taps and
 * swipes stay in step.
 */
package com.teltaria.zhanqiAndroid.Activty.notice;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.tabs.TabLayout;

import app.fragment.NoticeListFragment;
import app.ui.adapter.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoticeActivity extends BaseActivity {

    /**
     * Request keys paired by index with tabTitles. init reads tabKeys[i] for each title, so both
     * arrays must keep the same length and order.
     */
    private final String[] tabKeys = {"all", "notice", "active", "news", "interview"};
    private final String[] tabTitles = {"全部", "公告", "活动", "新闻", "访谈"};

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private FragmentTabAdapter pagerAdapter;


    // >= Lifecycle ****************************************************************************

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notice_activity_layout);
        tabLayout = findViewById(R.id.notice_tab_layout);
        viewPager = findViewById(R.id.notice_child_view_pager);
        init();
    }


    // <= Lifecycle ****************************************************************************

    private void logMessage(String msg) {
        Log.d(getClass().getName(), msg);
    }

    private void init() {

        List<String> titles = Arrays.asList(tabTitles);

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            NoticeListFragment fragment = NoticeListFragment.newInstance(tabKeys[i]);
            fragments.add(fragment);
        }

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.setTabs(titles, fragments);

        // The limit equals the tab count (5), so every category page stays alive off screen and
        // switching tabs does not rebuild its list.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the tabs are built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void onBack(View v) {
        finish();
    }
}
