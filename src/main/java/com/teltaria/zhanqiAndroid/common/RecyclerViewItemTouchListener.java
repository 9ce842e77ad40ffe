/*
 * Turns taps and long presses on a RecyclerView into onItemClick and onItemLongClick calls, which
 * subclasses implement, passing the touched child view and its layout position. Every intercepted
 * event is fed to a gesture detector. The child under the gesture point is looked up only when a
 * tap or long press is recognized.
 */
package com.teltaria.zhanqiAndroid.common;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class RecyclerViewItemTouchListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView mRecyclerView;
    private GestureDetectorCompat mGestureDetectorCompat;

    public RecyclerViewItemTouchListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mGestureDetectorCompat = new GestureDetectorCompat(mRecyclerView.getContext(), new ItemGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returns false so the RecyclerView keeps handling the touch itself, e.g. for scrolling,
        // while the detector only observes.
        mGestureDetectorCompat.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public abstract void onItemClick(View view, int position);

    public abstract void onItemLongClick(View view, int position);


    class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            int position = mRecyclerView.getChildLayoutPosition(childView);
            // A tap over empty space, with no child under it, triggers no callback.
            if (childView != null) {
                onItemClick(childView, position);
            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            int position = mRecyclerView.getChildLayoutPosition(childView);
            if (childView != null) {
                onItemLongClick(childView, position);
            }
        }
    }
}
