/*
 * Supplies a two-page pager of live history and video history. Each page is a HistoryFragment
 * created once, with newInstance(1) or newInstance(2), when the adapter is built. titles and
 * fragments are indexed by the same page position, so both arrays must keep the same length and
 * order.
 */
package app.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltaria.zhanqiAndroid.Fragment.HistoryFragment;

public class HistoryPagerAdapter extends FragmentPagerAdapter {
    public String[] titles = {
            "直播历史",
            "视频历史"
    };

    public HistoryFragment[] fragments = {
            HistoryFragment.newInstance(1),
            HistoryFragment.newInstance(2)
    };

    public HistoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 返回对应页的 Fragment
     */
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
