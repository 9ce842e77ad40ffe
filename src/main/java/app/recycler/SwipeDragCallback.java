/*
 * ItemTouchHelper callback for a RecyclerView that keeps references to the list, its adapter and
 * items, and sets the allowed drag and swipe directions. Moves are always refused, and the short
 * constructor allows swiping but no dragging.
 */
package app.recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.List;

public class SwipeDragCallback extends ItemTouchHelper.SimpleCallback {

    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    @SuppressWarnings("rawtypes")
	public List items;

    public SwipeDragCallback(RecyclerView rcv, RecyclerView.Adapter adapter, @SuppressWarnings("rawtypes") List items) {
        // no drag directions, swipe in all four directions
        this(0, 15, rcv, adapter, items);
    }

    public SwipeDragCallback(int dragDirs, int swipeDirs, RecyclerView rcv, RecyclerView.Adapter adapter, @SuppressWarnings("rawtypes") List items) {
        super(dragDirs, swipeDirs);
        recyclerView = rcv;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // Returning false tells ItemTouchHelper the item did not move, so nothing is reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * ItemTouchHelper measures this fraction against the swiped item view's own width or height.
     */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {

        // A fraction of the list's size, so the item must be swiped half the list's width or height.
        return 0.5f;
    }
}
