/*
 * Provides a grid layout manager whose vertical scrolling can be switched off at runtime: the
 * scrollEnabled flag, set directly or through setScrollEnabled, is combined with the superclass
 * answer in canScrollVertically, while all layout work stays with GridLayoutManager.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollGridLayoutManager extends GridLayoutManager {

    /**
     * When false, canScrollVertically() returns false, whatever the superclass would answer.
     */
    public boolean scrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Short-circuits, so super.canScrollVertically() is consulted only while scrolling is enabled.
        return scrollEnabled && super.canScrollVertically();
    }

    /**
     * Only later canScrollVertically() calls see the new value; horizontal scrolling is
     * unaffected.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
