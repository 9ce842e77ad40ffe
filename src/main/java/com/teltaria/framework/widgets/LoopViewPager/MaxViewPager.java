/*
 * Infinite-scrolling pager built on MaxAdapterWrapper. setCurrentItem passes positions to the
 * superclass unchanged, and setAdapter starts at one hundred times the page count so the pager can
 * also be swiped backwards. An internal listener, added at construction, converts inner positions
 * with toRealPosition before forwarding them to the one caller listener. When the pager settles on
 * the first or last inner page, that listener jumps to another page. A Handler runnable advances
 * one page every three seconds and reposts itself. Touch-down and loss of window focus pause it,
 * release and regained focus resume it, and detaching removes the pending post.
 */
package com.teltaria.framework.widgets.LoopViewPager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.widgets.NestedViewPager;

import app.framework.common.widget.adapter.MaxAdapterWrapper;

/**
 * Simple ViewPager decorator which provides infinite scrolling and automated page-change
 */
public class MaxViewPager extends NestedViewPager {

    private static final boolean DEBUG = false;
    private static final long SCROLL_DELAY_MS = 3000L;

    private final String TAG = this.getClass().getName();

    private MaxAdapterWrapper adapter;

    private boolean boundaryCaching = false;
    private Handler handler;
    /**
     * Read by the runnable on each tick; clearing it stops the repost chain after at most one more
     * run.
     */
    private boolean autoScroll = false;

    public MaxViewPager(Context context) {
        super(context);
        init();
    }

    public MaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private Runnable autoScrollRunnable = new Runnable() {
        public void run() {
            if (autoScroll) {
                // getCurrentItem is not overridden here, so this is the inner position plus one,
                // passed through unmapped.
                MaxViewPager.this.setCurrentItem(MaxViewPager.this.getCurrentItem() + 1, true);
                MaxViewPager.this.restartAutoScroll();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the flag is cleared, so a queued post still fires once and does nothing.
            setAutoScroll(false);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            setAutoScroll(true);
            // Restarting clears any queued post, so the full three-second delay counts from
            // release.
            restartAutoScroll();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus changes pause and resume in the same way as touches.
        if (hasWindowFocus) {
            setAutoScroll(true);
            restartAutoScroll();
        } else {
            setAutoScroll(false);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Stores the caller's listener; the internal one is already on the superclass and forwards
        // translated events to it.
        userPageListener = listener;
    }

    private ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {

        // Repeated selections that map to the same real position are forwarded once.
        private float lastSelected = -1;
        // Starts at -1 so two consecutive zero offsets are required before an edge jump.
        private float lastOffset = -1;

        @Override
        public void onPageSelected(int position) {
            int wrappedPosition = adapter.toRealPosition(position);

            if (lastSelected != wrappedPosition) {
                lastSelected = wrappedPosition;
                if (userPageListener != null) {
                    userPageListener.onPageSelected(wrappedPosition);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (adapter != null) {
                int realPosition = adapter.toRealPosition(position);

                // setCurrentItem here does not map its argument, so the pager moves to the inner
                // index equal to the real position.
                if (positionOffset == 0 && lastOffset == 0
                        && (position == 0 || position == adapter.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
                position = realPosition;
            }
            lastOffset = positionOffset;
            if (userPageListener != null) {
                // On the last real page the offset is dropped. Past half way the caller sees page
                // 0, otherwise the last page, both with zero offset.
                if (position != adapter.getRealCount() - 1) {
                    userPageListener.onPageScrolled(position, positionOffset,
                            positionOffsetPixels);
                } else {
                    // on the last real page, report either the first page or this page without offset
                    if (positionOffset > 0.5) {
                        userPageListener.onPageScrolled( 0, 0, 0);
                    } else {
                        userPageListener.onPageScrolled(position, 0, 0);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (adapter != null) {
                // The superclass value is an inner position, so it can be compared with 0 and
                // getCount() - 1 directly.
                int position = MaxViewPager.this.getCurrentItem();
                int realPosition = adapter.toRealPosition(position);
                if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == adapter.getCount() - 1)) {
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
        handler = new Handler();
        // Added through addOnPageChangeListener, leaving the overridden setter to hold only the
        // caller's listener.
        super.addOnPageChangeListener(internalPageListener);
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
        handler.removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }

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
        if (adapter == null) {
            return;
        }

        // The item is used as an inner position without conversion; nothing happens until an
        // adapter with real pages exists.
        if (adapter.getRealCount() <= 0) {
            return;
        }

        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares the inner position with the item and animates only on a change.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }


    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        adapter = new MaxAdapterWrapper(pagerAdapter);
        super.setAdapter(adapter);
        // start far from the first page so the pager can also scroll backwards
        setCurrentItem(pagerAdapter.getCount() * 100, false);
        setAutoScroll(true);
        restartAutoScroll();
    }

    @Override
    public PagerAdapter getAdapter() {
        return adapter != null ? adapter.getRealAdapter() : adapter;
    }

    public boolean getAutoScroll() {
        return autoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void restartAutoScroll() {
        // Removes any queued post first, so at most one is pending, then posts only when the
        // wrapper has at least one page.
        handler.removeCallbacks(autoScrollRunnable);

        if (adapter == null) {
            return;
        }

        if (adapter.getCount() < 1) {
            return;
        }

        handler.postDelayed(autoScrollRunnable, SCROLL_DELAY_MS);
    }
}
