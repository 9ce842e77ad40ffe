/*
 * Wraps any adapter in a LoopAdapterWrapper so the pager can scroll past either end, translating
 * positions both ways: callers set and read real positions, while the superclass works with the
 * wrapper's inner positions. An internal page-change listener is registered with the superclass at
 * construction. It forwards real positions to the one caller listener, and when the pager rests on
 * the first or last inner page it jumps to the matching real page without animation. Auto-scroll
 * is a Handler runnable that advances one page every three seconds and reposts itself. Touch-down
 * pauses it, release or cancel resumes it, and detaching from the window removes the pending post.
 */
package com.teltaria.framework.widgets.LoopViewPager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.widgets.NestedViewPager;

import app.framework.common.widget.adapter.LoopAdapterWrapper;

/**
 * Simple ViewPager decorator which provides infinite scrolling and automated page-change
 *
 */
public class LoopViewPager extends NestedViewPager {

    private static final boolean DEBUG = false;
    private static final long SCROLL_DELAY_MS = 3000L;

    private final String TAG = this.getClass().getName();

    private LoopAdapterWrapper loopAdapter;

    /**
     * Kept here so a flag set before setAdapter still reaches the wrapper created there.
     */
    private boolean boundaryCaching = false;
    private Handler handler;
    /**
     * Read by the runnable on each tick. Clearing it ends the chain, because the runnable reposts
     * itself only while this is true.
     */
    private boolean autoScroll = false;

    public LoopViewPager(Context context) {
        super(context);
        init();
    }
    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * getCurrentItem returns a real position, and setCurrentItem maps it back through
     * toInnerPosition, so each tick moves one real page forward.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        public void run() {
            if (autoScroll) {
                LoopViewPager.this.setCurrentItem(LoopViewPager.this.getCurrentItem() + 1, true);
                restartAutoScroll();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pausing only clears the flag, so a post already queued still fires once but does
        // nothing.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            setAutoScroll(false);
        }
        if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
            setAutoScroll(true);
            // restartAutoScroll removes any queued post first, so the full delay counts from the
            // moment of release.
            restartAutoScroll();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The caller's listener is stored rather than registered on the superclass; the internal
        // listener, already registered there, forwards translated events to it.
        userPageListener = listener;
    }

    private ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {

        // Inner selections that map to the same real position as the previous one are forwarded
        // only once.
        private float lastSelected = -1;
        // Starts at -1 so the first zero-offset callback cannot trigger the edge jump; two zero
        // offsets in a row are needed.
        private float lastOffset = -1;

        @Override
        public void onPageSelected(int position) {
            int wrappedPosition = loopAdapter.toRealPosition(position);

            if (lastSelected != wrappedPosition) {
                lastSelected = wrappedPosition;
                if (userPageListener != null) {
                    userPageListener.onPageSelected(wrappedPosition);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (loopAdapter != null) {
                int realPosition = loopAdapter.toRealPosition(position);

                // Jumps only when fully settled, with this and the previous offset both zero, on
                // the first or last inner page.
                if (positionOffset == 0 && lastOffset == 0
                        && (position == 0 || position == loopAdapter.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
                position = realPosition;
            }
            lastOffset = positionOffset;
            if (userPageListener != null) {
                // On the last real page the offset is not passed on. With 4 real pages, position 3
                // at offset 0.7 reports (0, 0, 0) and at 0.3 reports (3, 0, 0).
                if (position != loopAdapter.getRealCount() - 1) {
                    userPageListener.onPageScrolled(position, positionOffset,
                            positionOffsetPixels);
                } else {
                    // on the last real page, report either the first page or this page without offset
                    if (positionOffset > 0.5) {
                        userPageListener.onPageScrolled(0, 0, 0);
                    } else {
                        userPageListener.onPageScrolled(position, 0, 0);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (loopAdapter != null) {
                // Uses the superclass's inner position because this class's getCurrentItem returns
                // a real one, and the edge test compares against inner indices.
                int position = LoopViewPager.super.getCurrentItem();
                int realPosition = loopAdapter.toRealPosition(position);
                if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == loopAdapter.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
            }
            if (userPageListener != null) {
                userPageListener.onPageScrollStateChanged(state);
            }
        }
    };

    private OnPageChangeListener userPageListener;
    private void init() {
        // Goes to the superclass because this class's own setOnPageChangeListener only stores the
        // caller's listener.
        super.setOnPageChangeListener(internalPageListener);
        handler = new Handler();
    }

    /**
     * Shifts down by one, then wraps. With count 5: index 0 gives -1 + 5 = 4, index 3 gives 2, and
     * index 6 gives 5 % 5 = 0. A count of 0 throws ArithmeticException for any index of 1 or more.
     */
    public static int getWrappedIndex(int index, int count) {
        index = index - 1;

        if (index < 0) {
            index += count;
        } else {
            index = index % count;
        }

        return index;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (loopAdapter == null) {
            return;
        }

        // Converted from a real position to an inner one before the count check.
        item = loopAdapter.toInnerPosition(item);

        if (loopAdapter.getRealCount() <= 0) {
            return;
        }

        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares real positions, and animates only when the requested page differs from the
        // current one.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public int getCurrentItem() {
        return loopAdapter != null ? loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (loopAdapter != null) {
            loopAdapter.setBoundaryCaching(flag);
        }
    }

    public void notifyDataChanged() {
        if (loopAdapter != null) {
            loopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Each call builds a new wrapper, and caching is applied before the superclass sees it.
        loopAdapter = new LoopAdapterWrapper(adapter);
        loopAdapter.setBoundaryCaching(boundaryCaching);
        super.setAdapter(loopAdapter);
        setCurrentItem(0, false);
        // Turns auto-scroll on even if it was off before this call.
        setAutoScroll(true);
        restartAutoScroll();
    }

    @Override
    public PagerAdapter getAdapter() {
        // Returns the caller's adapter, not the wrapper; null before setAdapter.
        return loopAdapter != null ? loopAdapter.getRealAdapter() : loopAdapter;
    }

    public boolean getAutoScroll() {
        return autoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }
    public void restartAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);

        if (loopAdapter == null) {
            return;
        }

        // After removing any queued post, posts again only when a wrapper with at least one inner
        // page exists.
        if (loopAdapter.getCount() < 1) {
            return;
        }

        handler.postDelayed(autoScrollRunnable, SCROLL_DELAY_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            restartAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the queued post so the runnable does not keep running while detached.
        handler.removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }
}
