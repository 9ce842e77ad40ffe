/*
 * Pager adapter that shows a replaceable list of fragments with matching tab titles. setItems
 * swaps both lists. Because getItemPosition returns POSITION_NONE, every page is rebuilt when the
 * caller then calls notifyDataSetChanged.
 */
package app.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Does not notify, so callers must call notifyDataSetChanged afterwards. Titles and fragments
     * should have the same length, because getCount uses only the fragments.
     */
    public void setItems(List<String> titles, List<? extends Fragment> fragments) {
        this.titles.clear();
        this.fragments.clear();
        this.titles.addAll(titles);
        this.fragments.addAll(fragments);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // 不恢复状态
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
