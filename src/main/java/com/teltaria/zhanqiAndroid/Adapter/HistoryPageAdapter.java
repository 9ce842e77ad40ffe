/*
 * Supplies a fixed two-page pager of HistoryFragment instances, created with arguments 1 and 2,
 * with a title for each page. Fragments are built once with the adapter and returned by position.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teltaria.zhanqiAndroid.Fragment.HistoryFragment;

public class HistoryPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Titles are looked up by the same index as mFragments, so both arrays must keep the same
     * length and order.
     */
    private String[] mPageTitles = new String[]{"直播历史","视频历史"};
    private HistoryFragment[] mFragments = new HistoryFragment[]{
            HistoryFragment.newInstance(1),
            HistoryFragment.newInstance(2)
    };
    public HistoryPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitles[position];
    }
}
