/*
 * A LinearLayoutManager that moves a RecyclerView one item at a time, like a pager, and reports
 * page events to an AutoPlayListener. Each scroll stores its delta in scrollOffset, and the
 * child-attach listener reads that to flag a newly attached item true or false. When scrolling
 * goes idle with one child laid out, the snapped position goes to onItemChanged. The snap helper
 * and attach listener are hooked up only in onAttachedToWindow.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import app.util3.AutoPlayListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public PagerSnapHelper snapHelper;
    public AutoPlayListener pageListener;
    /**
     * Holds the last dx or dy requested, and its sign gives the direction; it starts at 0 before
     * any scroll.
     */
    public int scrollOffset;
    public final static String TAG = "ViewPagerLayoutManager";
    public RecyclerView recyclerView;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    /**
     * It gets no events until onAttachedToWindow registers it on the RecyclerView.
     */
    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Zero or positive counts as forward, so dy = 25 reports true and dy = -25 reports
            // false.
            if (scrollOffset >= 0) {
                if (null != pageListener) {
                    pageListener.onVisibilityChanged(true, getPosition(view));
                }
            } else {
                if (null != pageListener) {
                    pageListener.onVisibilityChanged(false, getPosition(view));
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (null != pageListener) {
                // onReset fires only when getChildCount() returns 1.
                if (getChildCount() == 1) {
                    pageListener.onReset();
                }
            }

        }
    };

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Returns early when there is no snap view, for example in an empty list, so getPosition
        // below is never given null.
        if (snapHelper.findSnapView(this) == null) return;
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                //拖拽的时候
                getPosition(snapHelper.findSnapView(this));
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                //fling的时候
                getPosition(snapHelper.findSnapView(this));
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                //当fling或者拖拽停止的时候

                int pos1 = getPosition(snapHelper.findSnapView(this));
                // With 5 items, settling on position 4 passes (4, true). A neighbour still partly
                // laid out makes the child count above 1, which suppresses the call.
                if (null != pageListener && getChildCount() == 1) {
                    // The second argument is true only when pos1 equals getItemCount() - 1.
                    pageListener.onItemChanged(pos1, pos1 == getItemCount() - 1);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the requested delta, not the amount super actually consumes.
        scrollOffset = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Makes drags and flings settle on a single item.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        // Removing before adding keeps the listener registered only once if the same view is
        // attached again.
        view.removeOnChildAttachStateChangeListener(childAttachListener);
        view.addOnChildAttachStateChangeListener(childAttachListener);

    }

    /**
     * The callbacks read this field on every event, so it can be set before or after attachment,
     * and null turns them off.
     */
    public void setPageListener(AutoPlayListener pageListener) {
        this.pageListener = pageListener;
    }


}
