/*
 * A ViewPager for use inside another scrolling container. On each touch it asks an optional outer
 * parent not to intercept, so drags stay with the pager. A flag can turn paging off, and while it
 * is off the pager refuses touches.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class NestedViewPager extends ViewPager {

    private ViewGroup nestedParent;
    private boolean scrollable = true;

    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request also passes up to that parent's own ancestors. It is sent on every event
        // because a ViewGroup clears the flag at the start of each new gesture.
        if (nestedParent != null)
            nestedParent.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (nestedParent != null)
            nestedParent.requestDisallowInterceptTouchEvent(true);
        // && binds tighter than ||, so touches are refused when paging is off, or when the pager
        // is on item 0 with no child views yet.
        if (!scrollable || getCurrentItem() == 0 && getChildCount() == 0)
            return false;
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (nestedParent != null)
            nestedParent.requestDisallowInterceptTouchEvent(true);
        if (!scrollable || getCurrentItem() == 0 && getChildCount() == 0)
            return false;
        return super.onTouchEvent(event);
    }

    public void setNestedpParent(ViewGroup parent) {
        nestedParent = parent;
    }

    public void setScrollable(boolean enable) {
        scrollable = enable;
    }
}
