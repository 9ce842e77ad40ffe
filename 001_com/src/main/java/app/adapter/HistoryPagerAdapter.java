package app.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import b.k.a.f_2;
import b.k.a.j_2;

import com.teltaria.zhanqiAndroid.Fragment.HistoryFragment;

/**
 * Two fixed pages: live history and video history.
 */
public class HistoryPagerAdapter extends j_2 {
    public String[] titles = {
            "直播历史",
            "视频历史"
    };

    /**
     * Created once per adapter. Page 0 gets type 1, page 1 gets type 2.
     */
    public HistoryFragment[] fragments = {
            HistoryFragment.newInstance(1),
            HistoryFragment.newInstance(2)
    };

    public HistoryPagerAdapter(f_2 fm) {
        super(fm);
    }

    /**
     * 返回对应页的 Fragment
     */
    @Override
    public Fragment d(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // titles must have at least as many entries as fragments.
        return fragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
