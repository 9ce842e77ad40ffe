/*
 * Presents a wrapped adapter as an endless loop. setAdapter wraps the caller's adapter in
 * LoopAdapterWrapper, and the overrides convert between the real indices callers use and the
 * wrapper's inner indices. A private listener, registered in init, gets the ViewPager callbacks.
 * It jumps from an edge inner item to its real page once scrolling rests there, and forwards
 * real-index events to the listener stored by setOnPageChangeListener. setAdapter must run before
 * setCurrentItem, which uses the wrapper.
 */
package cn.com.norvarex.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.framework.common.widget.adapter.LoopAdapterWrapper;

/**
 * Wraps every adapter in a LoopAdapterWrapper. Public indices are real positions, while super calls
 * work on inner positions that include boundary copies.
 */
public class LoopViewPager extends BaseViewPager {
    private LoopAdapterWrapper loopAdapter;
    private boolean boundaryCaching = false;

    public LoopViewPager(Context paramContext) {
        super(paramContext);
        init();
    }

    public LoopViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }


    /**
     * Wraps i - 1 into 0..n-1: for n = 5, index 0 gives 4 and index 3 gives 2.
     */
    public static int getPreviousIndex(int paramInt1, int paramInt2) {
        int temp = paramInt1 - 1;
        if (temp < 0) {
            return temp + paramInt2;
        }
        return temp % paramInt2;
    }

    private void init() {
        // Goes through super because this class's own setOnPageChangeListener only stores the
        // caller's listener.
        super.setOnPageChangeListener(internalPageListener);
    }

    @Override
    public PagerAdapter getAdapter() {
        // Yields the caller's unwrapped adapter, or null before setAdapter.
        Object adapter = loopAdapter;
        if (loopAdapter != null) {
            adapter = loopAdapter.getRealAdapter();
        }
        return (PagerAdapter) adapter;
    }


    @Override
    public int getCurrentItem() {
        // Reports 0 when no adapter is set.
        int idx = 0;
        if (loopAdapter != null) {
            idx = this.loopAdapter.toRealPosition(super.getCurrentItem());
        }
        return idx;
    }

    public ViewPager.OnPageChangeListener pageChangeListener;


    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Each call builds a new wrapper, carries over the caching flag and resets to real page 0
        // without animation.
        this.loopAdapter = new LoopAdapterWrapper(adapter);
        this.loopAdapter.setBoundaryCaching(this.boundaryCaching);
        super.setAdapter(this.loopAdapter);
        setCurrentItem(0, false);
    }

    public void setBoundaryCaching(boolean type) {
        this.boundaryCaching = type;
        if (loopAdapter != null)
            this.loopAdapter.setBoundaryCaching(type);
    }

    @Override
    public void setCurrentItem(int index, boolean need) {
        // Callers pass real indices; the wrapper must exist, so this works only after setAdapter.
        super.setCurrentItem(this.loopAdapter.toInnerPosition(index), need);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener psListener) {
        this.pageChangeListener = psListener;
    }


    private static final boolean DEBUG = false;


    // Jumps back to the matching real page when scrolling settles on a boundary copy
    private ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {
        // Starting at -1 means the first scroll report can't count as a repeated zero offset, and
        // the first selection is never taken as a duplicate.
        private float lastScrollOffset = -1.0F;
        private float lastSelectedPosition = -1.0F;

        @Override
        public void onPageScrollStateChanged(int paramAnonymousInt) {
            if (loopAdapter != null) {
                int curIndex = LoopViewPager.super.getCurrentItem();
                int adaptedIndex = loopAdapter.toRealPosition(curIndex);
                // Once settled on the first or last inner item, the pager jumps silently to the same
                // real page.
                if ((paramAnonymousInt == ViewPager.SCROLL_STATE_IDLE) && ((curIndex == 0) || (curIndex == loopAdapter.getCount() - 1))) {
                    setCurrentItem(adaptedIndex, false);
                }
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(paramAnonymousInt);
            }
        }

        @Override
        public void onPageScrolled(int paramAnonymousInt1, float paramAnonymousFloat, int paramAnonymousInt2) {

            if (loopAdapter != null) {
                int adaptedIndex = loopAdapter.toRealPosition(paramAnonymousInt1);
                // Two zero offsets in a row on the first or last inner item mean the pager rests
                // there, so it jumps to the real page; the index is then converted for forwarding.
                if ((paramAnonymousFloat == 0.0F) && (this.lastScrollOffset == 0.0F) && ((paramAnonymousInt1 == 0) || (paramAnonymousInt1 == loopAdapter.getCount() - 1))) {
                    setCurrentItem(adaptedIndex, false);
                }
                paramAnonymousInt1 = adaptedIndex;
            }
            this.lastScrollOffset = paramAnonymousFloat;
            if (pageChangeListener != null) {
                // On the last real page the offset is not passed on. Past halfway the listener
                // gets page 0 at offset 0; otherwise it gets the last page at offset 0. With 4
                // real pages, offset 0.7 on page 3 becomes page 0.
                if (paramAnonymousInt1 != loopAdapter.getRealCount() - 1) {
                    pageChangeListener.onPageScrolled(paramAnonymousInt1, paramAnonymousFloat, paramAnonymousInt2);
                    return;
                }
                if (paramAnonymousFloat > 0.5D) {
                    pageChangeListener.onPageScrolled(0, 0.0F, 0);
                    return;
                }
                pageChangeListener.onPageScrolled(paramAnonymousInt1, 0.0F, 0);
                return;
            }
        }

        @Override
        public void onPageSelected(int paramAnonymousInt) {
            int adaptedIndex = loopAdapter.toRealPosition(paramAnonymousInt);
            // Only a change of real page is forwarded, so resting on an edge item and jumping to
            // its real page reports once.
            if (this.lastSelectedPosition != adaptedIndex) {
                this.lastSelectedPosition = adaptedIndex;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(adaptedIndex);
                }
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(adaptedIndex);
                }
            }
        }
    };


    @Override
    public void setCurrentItem(int paramInt) {
        // A request for the page already shown does nothing; any other page is animated to.
        if (getCurrentItem() != paramInt)
            setCurrentItem(paramInt, true);
    }


}
