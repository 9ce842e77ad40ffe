/*
 * Pager adapter that serves fragments and tab titles from two parallel lists, which setTabs
 * replaces together. Every fragment is reported as POSITION_NONE, so on notifyDataSetChanged the
 * pager drops all pages and rebuilds them from the current lists.
 */
package app.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private List<String> titles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Copies the given references into the adapter's own lists. The count comes from fragments, so
     * titles must be at least as long. The pager is not notified here, so callers must call
     * notifyDataSetChanged afterwards.
     */
    public void setTabs(List<String> titles, List<? extends Fragment> fragments) {
        this.titles.clear();
        this.fragments.clear();
        this.titles.addAll(titles);
        this.fragments.addAll(fragments);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Saved page state is deliberately not restored.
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
