/*
 * Configures ItemTouchHelper for a card list so that cards can be swiped but never dragged. The
 * list, adapter and item list are kept in public fields set once by the constructor. Drawing
 * during a swipe is left to the default ItemTouchHelper behaviour.
 */
package app.rack.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardSwipeCallback extends ItemTouchHelper.SimpleCallback {

    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public List items;

    public CardSwipeCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter, List items) {
        // A drag mask of 0 turns dragging off. The swipe mask allows all four directions, so a
        // card can be flung up, down, left or right.
        this(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, recyclerView, adapter, items);
    }

    public CardSwipeCallback(int dragDirs, int swipeDirs, RecyclerView recyclerView, RecyclerView.Adapter adapter, List items) {
        super(dragDirs, swipeDirs);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false reports that no move took place, so the list order never changes from a
        // drag.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper reads this value as a fraction of the list's size, so a card must
        // travel half the list's width or height to count as swiped.
        return 0.5f;
    }


    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // This only delegates, so the card follows the finger with the standard translation.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

}
