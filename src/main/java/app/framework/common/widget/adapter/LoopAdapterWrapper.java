package app.framework.common.widget.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps an adapter with one extra page at each end: wrapper position 0 shows the last real page
 * and position count + 1 the first, so the pager can jump from an end page to its twin and loop.
 * With boundary caching, the pages of the first and last real positions are kept instead of
 * destroyed, so their twins can reuse them.
 */
public class LoopAdapterWrapper extends PagerAdapter {

    private final PagerAdapter adapter;
    private final SparseArray<Object> boundaryPages = new SparseArray<>();
    private boolean boundaryCaching;

    public LoopAdapterWrapper(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
    }

    public PagerAdapter getRealAdapter() {
        return adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        int realPosition = (position - 1) % realCount;
        return realPosition < 0 ? realPosition + realCount : realPosition;
    }

    public int toInnerPosition(int realPosition) {
        return realPosition + 1;
    }

    private boolean isBoundary(int position) {
        return position == 1 || position == getRealCount();
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : realCount + 2;
    }

    @Override
    public void notifyDataSetChanged() {
        boundaryPages.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Fragment adapters key their fragments by position, so they get the wrapper position.
        boolean fragments = adapter instanceof FragmentPagerAdapter || adapter instanceof FragmentStatePagerAdapter;
        int realPosition = fragments ? position : toRealPosition(position);
        if (boundaryCaching) {
            Object cached = boundaryPages.get(position);
            if (cached != null) {
                boundaryPages.remove(position);
                return cached;
            }
        }
        return adapter.instantiateItem(container, realPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        boolean fragments = adapter instanceof FragmentPagerAdapter || adapter instanceof FragmentStatePagerAdapter;
        int realPosition = fragments ? position : toRealPosition(position);
        if (boundaryCaching && isBoundary(position)) {
            boundaryPages.put(position, object);
        } else {
            adapter.destroyItem(container, realPosition, object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        boolean fragments = adapter instanceof FragmentPagerAdapter || adapter instanceof FragmentStatePagerAdapter;
        adapter.setPrimaryItem(container, fragments ? position : toRealPosition(position), object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(toRealPosition(position));
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }
}
