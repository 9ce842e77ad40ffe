/*
 * Slides its content sideways, roughly between minus its width and zero, driven by touch callbacks
 * that a caller forwards, since its own onTouchEvent consumes nothing. A gesture needs addMovement
 * for each event, plus onTouchDown, onTouchMove for each move and onTouchUp at the end. onTouchUp
 * decides whether to snap to the other end or back to where the drag began. It starts a Scroller
 * animation that computeScroll applies frame by frame, and it recycles the velocity tracker.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.HashMap;

public class HorizontalSlideView extends RelativeLayout {
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int lastX;
    private int downScrollX;
    private int currentScrollX;
    private int downY;
    private boolean scrolling = false;

    public HorizontalSlideView(Context context) {
        super(context);
        initScroller();
    }

    public HorizontalSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public HorizontalSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    private void initScroller() {
        scroller = new Scroller(this.getContext());
    }


    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    //超过半屏
    private boolean shouldSnapNext() {
        // Either more than half the width was dragged, or the fling exceeded 600 px/s in the
        // scroll direction.
        return currentScrollX - downScrollX > getWidth() / 2 || getVelocity() < -600;
    }

    //速度
    private int getVelocity() {
        // Units of 1000 give pixels per second; a negative X velocity means the finger was moving
        // left.
        velocityTracker.computeCurrentVelocity(1000);
        return (int) velocityTracker.getXVelocity();
    }

    private boolean shouldSnapPrevious() {
        // Mirror of shouldSnapNext for a drag toward negative scroll: over half the width back, or
        // a rightward fling faster than 600 px/s. Both read currentScrollX, so they only make
        // sense after onTouchUp has set it.
        return downScrollX - currentScrollX > getWidth() / 2 || getVelocity() > 600;
    }

    private boolean isScrolledRight() {
        return currentScrollX > downScrollX;
    }

    private boolean isScrolledLeft() {
        return currentScrollX < downScrollX;
    }

    public void addMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // The tracker is created on the first event of a gesture and recycled in onTouchUp, so
        // addMovement must run before onTouchUp or getVelocity may find no tracker.
        velocityTracker.addMovement(event);
    }

    public void onTouchDown(MotionEvent event, int x, int y) {
        downScrollX = getScrollX();
        downY = y;
        lastX = x;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // Vertical scroll is always reset to 0; the flag drops only once the scroller reports
            // the animation finished.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else {
            scrolling = false;
        }
    }

    public void onTouchMove(int x, int y) {
        if (!scroller.isFinished()) {
            // A new drag stops any snap still running so the content follows the finger from where
            // it is.
            scroller.abortAnimation();
        }
        int moveX = lastX - x;
        int scrollX = getScrollX();
        // Ignores a rightward step that would put the scroll at or past minus the width. With
        // width 1080 and scrollX -1000, a 100 px step gives 100 + 1000 = 1100 ≥ 1080 and is
        // dropped; lastX is not updated, so the next step measures from the older position.
        if (moveX < 0 && -moveX - scrollX >= getWidth()) {
            return;
        }
        // A leftward step is dropped once scrollX is at or above 0, though a single step starting
        // just below 0 can carry it past 0.
        if (moveX > 0 && scrollX >= 0) {
            return;
        }
        scrollBy(moveX, 0);
        lastX = x;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        return false;
    }

    public void onTouchUp() {
        currentScrollX = getScrollX();
        int offset = currentScrollX - downScrollX;
        if (isScrolledRight()) {
            ZhanqiApplication.getCountData("meipai_clearscreen_scroll", new HashMap<String, String>(1) {{
                put("clear_screen", "显示屏幕上元素");
            }});

            // Snapping right covers the rest of one width. From downScrollX -1080 to
            // currentScrollX -500, offset is 580, which exceeds 540, so dx is 1080 - 580 = 500 and
            // the scroll ends at 0; otherwise dx is -offset, back to the start.
            if (shouldSnapNext()) {
                scroller.startScroll(getScrollX(), 0, getWidth() - offset, 0);
            } else {
                scroller.startScroll(getScrollX(), 0, -offset, 0);
            }
        }

        if (isScrolledLeft()) {
            ZhanqiApplication.getCountData("meipai_clearscreen_scroll", new HashMap<String, String>(1) {{
                put("clear_screen", "清除屏幕上元素");
            }});
            if (shouldSnapPrevious()) {
                // With downScrollX 0 and currentScrollX -600, offset -600 gives dx -1080 + 600 =
                // -480, so the scroll ends at -1080.
                scroller.startScroll(getScrollX(), 0, -getWidth() - offset, 0);
            } else {
                scroller.startScroll(getScrollX(), 0, -offset, 0);
            }
        }
        // Set even when the drag did not move; in that case the next computeScroll clears it
        // because no animation is running.
        scrolling = true;
        postInvalidate();
        recycleVelocityTracker();
    }

    public boolean getScrolling() {
        return scrolling;
    }

}
