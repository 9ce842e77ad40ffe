/*
 * A ViewPager meant to sit inside another scrolling parent: it claims a gesture as soon as the
 * gesture moves further sideways than up or down, and leaves other gestures to ViewPager's own
 * interception.
 */
package com.teltaria.zhanqiAndroid.prirotix.rank.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.annotations.Nullable;

/**
 * 内嵌viewPager解决滑动冲突
 */

public class ChildViewPager extends ViewPager {
    /**
     * Touch-down point of the current gesture, compared against each later move event.
     */
    private int downX;
    private int downY;

    public ChildViewPager(@NonNull Context context) {
        super(context);
    }

    public ChildViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int disX = moveX - downX;
                int disY = moveY - downY;
                // For example, down at (100, 100) and a move to (130, 110) give 30 > 10, so this
                // pager takes the gesture; equal distances are not intercepted here.
                if (Math.abs(disX) > Math.abs(disY)) {
                    //横向
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
