/*
 * onMeasure makes the layout taller than its slot by the header height. While the header is shown,
 * vertical drags of more than 10 px are intercepted and scroll this layout. When the scroll
 * reaches the header height, the saved down event and the current move go to the list. While the
 * header is hidden, each touch is forwarded to the list until the list's scroll is back at 0,
 * which gives dragging back to the layout. setHeadView and setListView must both be called first;
 * until then touches pass through untouched.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * 可隐藏头部的布局：先滚动本布局隐藏头部，头部隐藏后把触摸事件交给列表
 */
public class FloatHeadView extends LinearLayout{
    private final static String TAG = "FloatHeadView";
    private View headView;
    private AbsListView listView;
    /**
     * Last finger y in this view's coordinates; the distance from it drives both the 10 px
     * intercept check and scrollBy.
     */
    private int lastY;
    private boolean headShown = true;

    private int headHeight;
    /**
     * Copy of the gesture's ACTION_DOWN, kept so the list gets a gesture start when it takes over
     * mid-drag; recycled on up or cancel.
     */
    private MotionEvent downEvent;

    public void setHeadView(View headView) {
        this.headView = headView;
    }

    public void setListView(AbsListView absListView) {
        this.listView = absListView;
    }

    private boolean hasViews() {
        return headView != null && listView != null;
    }

    /**
     * Set when a gesture starts with the header hidden, so the saved down reaches the list before
     * the first forwarded move.
     */
    private boolean needDispatchDown;

    public FloatHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void dispatchToListView(MotionEvent ev) {
        Log.d(TAG, "dispatch event to listview:" + ev.getAction());
        if (listView != null)
            listView.dispatchTouchEvent(ev);
    }

    /**
     * Estimates the list's scroll offset as if every row were as tall as the first visible one.
     * For example, first position 3, row height 100 and top -20 give 320. Returns 0 for an empty
     * list, which lets the header come back.
     */
    private int getListViewScrollY() {
        View c = listView.getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /*
    在拦截了事件情况下，一旦某个上级节点拦截了onInterceptTouchEvent那将通知所有子节点一定不会收到该事件，
    即FloatHeadView的子节点listview、button不会收到MotionEvent.ACTION_MOVE
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!hasViews())
            return false;
        // DOWN returns false so children still receive the press; only a move more than 10 px away
        // from lastY is intercepted.
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "d");
                lastY = y;
                downEvent = MotionEvent.obtain(ev);
                if (!headShown)
                    needDispatchDown = true;
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "u");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "m");
                if (Math.abs(y - lastY) > 10) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //重新设置子控件的高度和宽度
        if (headView == null) {
            return;
        }

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        headHeight = headView.getMeasuredHeight();
        // Measures again with the header height added, so the layout is headHeight taller than the
        // space it was given, and scrolling by headHeight still fills that space.
        height += headHeight;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));//把整个视图的高度重新设置
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!hasViews())
            return false;
        Log.d(TAG, "touch: " + ev.getAction());
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int scrollY = getScrollY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!headShown)
                    dispatchToListView(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!headShown)
                    dispatchToListView(ev);
                if (downEvent != null) {
                    downEvent.recycle();
                    downEvent = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With the header hidden the list owns the gesture. Once the list is back at its
                // top, headShown flips and lastY resets, so the next move scrolls this layout
                // without a jump.
                if (!headShown) {
                    if (this.needDispatchDown) {
                        //如果没有上一步ACTION_DOWN，会导致ACTION_MOVE没用
                        dispatchToListView(this.downEvent);
                        this.needDispatchDown = false;
                    }
                    dispatchToListView(ev);
                    if (getListViewScrollY() == 0) {
                        headShown = true;
                        this.lastY = y;
                    }
                    return true;
                }
                // A finger moving up gives a positive offset and scrolls the content up. For
                // example, with headHeight 200, scrollY 150, lastY 500 and y 440, an offset of 60
                // would reach 210, so it is cut to 50. The header is marked hidden, and the saved
                // down (moved to x, lastY) and this move are sent to the list so it carries on the
                // drag.
                int offsetY = lastY - y;
                int nextScrollY = scrollY + offsetY;
                if (nextScrollY >= headHeight) {//隐藏头部的临界点
                    offsetY = headHeight - scrollY;
                    headShown = false;
                    downEvent.setLocation(x, lastY);
                    dispatchToListView(this.downEvent);
                    dispatchToListView(ev);
                } else if (nextScrollY < 0) {//顶部的临界点
                    // Clamps at 0 so the layout never scrolls above its top.
                    offsetY = -scrollY;
                }
                scrollBy(0, offsetY);
                lastY = y;
                break;
        }
        return true;
    }
}
