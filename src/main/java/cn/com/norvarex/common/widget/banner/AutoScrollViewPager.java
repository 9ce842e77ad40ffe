/*
 * Pages a looping banner on a timer and pauses the timer while the user touches it. A Handler
 * posts message 0 after a delay; handleMessage gives the shared scroller the auto-scroll duration
 * and moves one page, and scrollToNextPage posts the next message, so the loop runs until
 * stopAutoScroll clears autoScrolling and the queue. dispatchTouchEvent stops the loop on a press
 * and restarts it on release or cancel. It also decides whether the parent may take the drag. Page
 * indices here are real positions, converted by the parent class.
 */
package cn.com.norvarex.common.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;


import cn.com.norvarex.common.widget.banner.controller.FixedSpeedScroller;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends LoopViewPager implements Handler.Callback {

    /**
     * Duration in ms given to the scroller before each automatic page change; it also divides the
     * scroller duration in startAutoScroll's first delay.
     */
    private int autoScrollDurationFactor = 450;
    private boolean autoScrolling = false;

    private int direction = DIRECTION_RIGHT;

    private float downX = 0;

    private float downY = 0;

    private Handler handler;

    private long interval = DEFAULT_INTERVAL;

    private boolean pausedByTouch = false;

    /**
     * Put into ViewPager by initScroller and shared by swipes and automatic paging; its duration
     * is switched between the two factors before each kind of scroll.
     */
    private FixedSpeedScroller scroller = null;

    private int slideBorderMode = SLIDE_BORDER_MODE_DEFAULT;

    /**
     * The scroller is built with this value at construction, so a later setter call only takes
     * effect at the next press that pauses auto-scrolling.
     */
    private int swipeScrollDurationFactor = 450;

    private boolean stopScrollWhenTouch = true;
    private boolean swipeEnabled = true;

    public static final int DIRECTION_LEFT = 0;

    public static final int DIRECTION_RIGHT = 1;

    public static final int DEFAULT_INTERVAL = 3000;

    public static final int SLIDE_BORDER_MODE_NONE = 0;

    public static final int SLIDE_BORDER_MODE_DEFAULT = SLIDE_BORDER_MODE_NONE;

    public static final int SLIDE_BORDER_MODE_CYCLE = 2;

    public AutoScrollViewPager(Context paramContext) {
        super(paramContext);
        init();
    }

    public AutoScrollViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    private void init() {
        this.handler = new Handler(this);
        initScroller();
    }


    /**
     * Removing the pending message first keeps at most one queued, so repeated starts don't double
     * the paging rate.
     */
    private void scheduleNextScroll(long paramLong) {
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, paramLong);
    }

    // Replaces ViewPager's private scroller so the scroll duration can be controlled
    private void initScroller() {

        // If the field lookup or assignment throws, the exception is only printed and ViewPager
        // keeps its own scroller.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            AccelerateDecelerateInterpolator sInterpolator = new AccelerateDecelerateInterpolator();
            scroller = new FixedSpeedScroller(getContext(), sInterpolator, swipeScrollDurationFactor);
            mScroller.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent even) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return super.dispatchTouchEvent(even);
        }
        int action = even.getActionMasked();
        float x = even.getX();
        float y = even.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            // A press during auto-scrolling records the pause so the matching release restarts it,
            // and gives the scroller the swipe duration for the drag.
            if (autoScrolling && stopScrollWhenTouch) {
                pausedByTouch = true;
                scroller.setDuration(swipeScrollDurationFactor);
                stopAutoScroll();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resumes only if this touch sequence paused it; a pager that was already stopped
            // before the touch stays stopped.
            if (pausedByTouch && stopScrollWhenTouch) {
                startAutoScroll();
            }
            pausedByTouch = false;
        }
        if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE) {
            int currentItem = getCurrentItem();
            int count = adapter.getCount();
            if ((currentItem == 0 && downX <= x) || (currentItem == count - 1 && downX >= x)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Horizontal travel from the press point larger than vertical travel keeps the gesture
        // here. For example, 40 px across and 10 px down bars the parent from intercepting, while
        // 10 px across and 40 px down lets it take over.
        if (Math.abs(downX - x) > Math.abs(downY - y)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(even);
    }

    public void disableSwiping() {
        this.swipeEnabled = false;
    }

    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    public void scrollToNextPage() {
        PagerAdapter localPagerAdapter = getAdapter();
        if (localPagerAdapter == null) {
            return;
        }
        int currentItem = getCurrentItem();
        // Any direction value other than DIRECTION_LEFT moves forward one page.
        if (this.direction == DIRECTION_LEFT) {
            currentItem--;
        } else {
            currentItem++;
        }
        setCurrentItem(currentItem, true);
        // The next tick waits the interval plus the page animation, e.g. 3000 + 450 = 3450 ms with
        // defaults.
        scheduleNextScroll(interval + this.scroller.getDuration());
    }

    public int getDirection() {
        return this.direction == DIRECTION_LEFT ? DIRECTION_LEFT : DIRECTION_RIGHT;
    }

    public long getInterval() {
        return interval;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0 && autoScrolling) {
            scroller.setDuration(autoScrollDurationFactor);
            scrollToNextPage();

        }
        return false;
    }

    public void startAutoScroll() {
        this.autoScrolling = true;
        // Integer division: with duration 450 and factor 450 the first delay is 3000 + 1 = 3001
        // ms.
        scheduleNextScroll((this.interval + scroller.getDuration() / this.autoScrollDurationFactor));
    }

    public void startAutoScrollDelayed(long delayed) {
        this.autoScrolling = true;
        scheduleNextScroll(delayed);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        this.handler.removeMessages(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // After disableSwiping both return false, yet dispatchTouchEvent still pauses and resumes
        // auto-scrolling.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }

    public void setAutoScrollDurationFactor(int factor) {
        autoScrollDurationFactor = factor;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSlideBorderMode(int mode) {
        this.slideBorderMode = mode;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSwipeScrollDurationFactor(int factor) {
        swipeScrollDurationFactor = factor;
    }

}
