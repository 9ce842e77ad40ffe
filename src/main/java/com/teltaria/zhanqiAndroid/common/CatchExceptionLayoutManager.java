/*
 * A LinearLayoutManager for RecyclerView that catches IndexOutOfBoundsException thrown while
 * laying out children, printing its stack trace instead of letting it propagate.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CatchExceptionLayoutManager extends LinearLayoutManager {
    public CatchExceptionLayoutManager(Context context) {
        super(context);
    }

    public CatchExceptionLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CatchExceptionLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the superclass throws this exception, the layout pass stops where it failed and the
        // method returns normally; any other exception type still propagates to the caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
