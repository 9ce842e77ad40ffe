/*
 * Handles drag-to-reorder and swipe-to-dismiss for a RecyclerView through ItemTouchHelper, passing
 * moves and swipes to a SwipeAdapter as adapter positions. A long press starts a drag, and swiping
 * is always enabled. View holders that implement ItemTouchViewHolder are told when they are picked
 * up and when the gesture ends. During a swipe the row fades with distance, and clearView restores
 * full opacity afterwards.
 */
package ui.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final SwipeAdapter adapter;
    public static final float ALPHA_FULL = 1.0f;

    public ItemTouchCallback(SwipeAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // GridLayoutManager extends LinearLayoutManager, so grids also get vertical-only dragging
        // and horizontal swipes. Only other managers, such as staggered grids, get four-way
        // dragging and no swipe.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        //Set movement flags based on the layout manager
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            final int linearSwipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, linearSwipeFlags);
        } else {
            final int gridSwipeFlags = 0;
            return makeMovementFlags(dragFlags, gridSwipeFlags);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Opacity is reset because onChildDraw lowers it during swipes and the view may be reused
        // for another row.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Holders are notified only when a drag or swipe begins; the end of the gesture is
        // reported through clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Items of different view types never swap; the adapter's boolean result is ignored and
        // the move is always accepted.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    // Customize the look of an item during a drag or swipe ---改变拖拽滑动时样式改变
    @Override
    public void onChildDraw(Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX, float dY,
                            int actionState,
                            boolean isCurrentlyActive) {
        // Fade out the view as it is swiped out of the parent's bounds
        // and translate the view along with the swipe.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance: on a row 400 pixels wide, dX = -100 gives
            // 1 - 100/400 = 0.75, and a full-width swipe reaches 0.
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
