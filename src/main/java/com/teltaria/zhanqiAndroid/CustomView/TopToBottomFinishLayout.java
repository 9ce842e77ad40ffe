/*
 * Lets the user drag the parent view's content downward, and on a release past a third of this
 * layout's height animates it off the bottom and reports completion through OnFinishListener.
 * onInterceptTouchEvent records where the touch went down and claims mostly vertical moves, and
 * onTouchEvent scrolls the parent during the drag. On release it picks animateToFinish or
 * animateBack, both driving one shared Scroller that computeScroll applies to the parent frame by
 * frame. The finishing flag tells computeScroll which of the two animations has just ended.
 * onLayout must run before any drag, since it sets target and height.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class TopToBottomFinishLayout extends RelativeLayout {

    public int touchSlop;
    public boolean dragging;
    public int downY, downX;
    public int lastY;
    public ViewGroup target;
    public Scroller scroller;
    public int height;
    public OnFinishListener finishListener;
    public boolean finishing;

    public TopToBottomFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopToBottomFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        // Runs once per frame while the Scroller is active, and postInvalidate schedules the next
        // frame until the animation ends.
        if (scroller.computeScrollOffset()) {
            target.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // When a finish animation completes with no listener set, the content is animated back
            // to rest instead.
            if (scroller.isFinished() && finishing) {
                if (finishListener != null) {
                    finishListener.onFinish();
                } else {
                    animateBack();
                    finishing = false;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = lastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture is taken from the children only when the move passes touchSlop
                // vertically while staying under touchSlop horizontally, measured in raw screen
                // coordinates.
                if (Math.abs((int) ev.getRawY() - downY) > touchSlop
                        && Math.abs((int) ev.getRawX() - downX) < touchSlop) {
                    return true;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed){
            // Scrolling is applied to the parent, not to this layout, and the cast requires the
            // parent to be a ViewGroup. This layout's own height sets the finish threshold.
            target = (ViewGroup) getParent();
            height = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getRawY();
                // dy is negative when the finger moves down, so scrollBy gives a negative scrollY
                // that shifts the content down.
                int dy = lastY - y;
                lastY = y;
                if (Math.abs(y - downY) > touchSlop
                        && Math.abs((int) event.getRawX() - downX) < touchSlop) {
                    dragging = true;
                }
                // The content scrolls only while the finger is at or below the point where it went
                // down.
                if (y - downY >= 0 && dragging) {
                    target.scrollBy(0, dy);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                animateBack();
                finishing = false;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Example: with a height of 900 the threshold is -300, so a scrollY of -300
                // finishes and a scrollY of -299 springs back.
                if (target.getScrollY() <= -height/3) { // at least 1/3
                    finishing = true;
                    animateToFinish();
                } else {
                    animateBack();
                    finishing = false;
                }
                break;
        }
        return true;
    }

    private void animateToFinish() {
        // Example: with a height of 900 and a scrollY of -300, distance is 600, so the scroll
        // moves by -599 over 600 ms and ends at -899, one pixel short of the full height.
        int distance = height + target.getScrollY();
        scroller.startScroll(0, target.getScrollY(), 0, -distance+1, Math.abs(distance));
        postInvalidate();
    }


    private void animateBack() {
        int currY = target.getScrollY();
        // Scrolls by -currY over abs(currY) ms, e.g. from -200 back to 0 in 200 ms.
        scroller.startScroll(0, target.getScrollY(), 0, -currY, Math.abs(currY));
        postInvalidate();
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnFinishListener{
        void onFinish();
    }

}
