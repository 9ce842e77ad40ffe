/*
 * A scroll view that takes a touch gesture away from its children once the finger has moved
 * vertically farther than the system touch slop since it went down.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.teltaria.framework.widgets.ObservableScrollView;

/**
 * 纵向滑动超过阈值时拦截触摸事件的ScrollView;
 */

public class SlideScrollView extends ObservableScrollView {
    private int downRawX;
    private int downRawY;
    private int touchSlop;
    public SlideScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlideScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveY = (int) ev.getRawY();
                // Distance is measured in raw screen coordinates from the down event. For example,
                // with a slop of 24 px, a finger that goes down at y 500 and reaches 530 has moved
                // 30 px, so the gesture is intercepted; horizontal movement alone never is.
                if (Math.abs(moveY - downRawY) > touchSlop) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
