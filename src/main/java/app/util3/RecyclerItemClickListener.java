/*
 * Turns taps and long presses on a RecyclerView into item callbacks that receive the touched child
 * view and its layout position. Every intercepted touch event is fed to a gesture detector while
 * interception is declined, so the list still scrolls and its children still receive touches.
 * Subclasses implement the two callbacks.
 */
package app.util3;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GestureDetectorCompat;

public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener{
    public abstract void onItemClick(View view, int position);
    public abstract void onItemLongClick(View view, int position);

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public RecyclerItemClickListener(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false means the gesture is never taken from the RecyclerView; the detector
        // only observes it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            int position = recyclerView.getChildLayoutPosition(child);
            // findChildViewUnder returns null when the tap lands outside any item, and then no
            // callback runs.
            if (child != null){
                onItemClick(child, position);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            int position = recyclerView.getChildLayoutPosition(child);
            // A long press is reported the same way, only when the press lands on an item.
            if (child != null){
                onItemLongClick(child, position);
            }
        }
    }
}
