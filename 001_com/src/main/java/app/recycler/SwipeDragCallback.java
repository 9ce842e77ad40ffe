package app.recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import b.t.a.m_2;

import java.util.List;

/**
 * Holds the view, adapter and list it was built with. None of the methods shown change them.
 */
public class SwipeDragCallback extends m_2.i_2 {

    public RecyclerView.g_2 adapter;
    public RecyclerView recyclerView;
    @SuppressWarnings("rawtypes")
	public List items;

    public SwipeDragCallback(RecyclerView rcv, RecyclerView.g_2 adapter, @SuppressWarnings("rawtypes") List items) {
        // no drag directions, swipe in all four directions
        this(0, 15, rcv, adapter, items);
    }

    /**
     * Direction arguments are bit flags that are handed straight to the superclass.
     */
    public SwipeDragCallback(int dragDirs, int swipeDirs, RecyclerView rcv, RecyclerView.g_2 adapter, @SuppressWarnings("rawtypes") List items) {
        super(dragDirs, swipeDirs);
        recyclerView = rcv;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.a0 viewHolder, RecyclerView.a0 target) {

        // Always returns false, whatever the holders.
        return false;
    }

    @Override
    public void b(RecyclerView.a0 holder, int direction) {
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView, RecyclerView.a0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.a(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public float c(RecyclerView.a0 viewHolder) {

        // Scales with the list's height, so a 1000 px tall RecyclerView gives 500.
        return 0.5f * recyclerView.getHeight();
    }
}
