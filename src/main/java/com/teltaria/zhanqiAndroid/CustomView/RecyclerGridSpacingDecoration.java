/*
 * Adds gaps between cells of a RecyclerView laid out by a GridLayoutManager; the spacing and
 * optional outer edge are given in dp. When a header is declared, adapter position 0 gets no
 * offset and the rest are counted from 0. Cells outside the first row, or the first column when
 * horizontal, get a leading gap. Each cell's cross-axis share of the inter-cell spacing and edges
 * is then split between its two sides so cells keep equal size.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class RecyclerGridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int mSpacingPx;
    private int mEdgeSpacingPx;
    private int mGridSize;
    private boolean mHasHeader;

    public RecyclerGridSpacingDecoration(Context context, int spacing, int gridSize) {
        this(context, spacing, 0, gridSize, false);
    }

    public RecyclerGridSpacingDecoration(Context context, int spacing, int gridSize, boolean hasHeader) {
        this(context, spacing, 0, gridSize, hasHeader);
    }

    public RecyclerGridSpacingDecoration(Context context, int spacing, int edgeSpacing, int gridSize) {
        this(context, spacing, edgeSpacing, gridSize, false);
    }

    public RecyclerGridSpacingDecoration(Context context, int spacing, int edgeSpacing, int gridSize, boolean hasHeader) {
        // dp values become pixels, truncated toward zero.
        this.mSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
                context.getResources().getDisplayMetrics());
        this.mEdgeSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacing,
                context.getResources().getDisplayMetrics());
        this.mGridSize = gridSize;
        this.mHasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (mHasHeader) {
            if (position == 0) {
                return;
            }
            position -= 1;
        }
        // Casts to GridLayoutManager, so any other layout manager throws `ClassCastException`.
        int orientation = ((GridLayoutManager) parent.getLayoutManager()).getOrientation();
        // Cross-axis space each cell gives up. For example, spacing 10, edge 5 and grid 3 give
        // (20+10)/3 = 10. Every column then gets left 5 and right 5, making 10 between cells and 5
        // at each outer edge.
        int itemWidth = (mSpacingPx * (mGridSize - 1) + mEdgeSpacingPx * 2) / mGridSize;
        int column = position % mGridSize;
        if (orientation == LinearLayout.VERTICAL) {
            outRect.top = position < mGridSize ? 0 : mSpacingPx;
            outRect.bottom = 0;
            if (mEdgeSpacingPx > 0) {
                outRect.left = column * (itemWidth - mEdgeSpacingPx - mEdgeSpacingPx) / (mGridSize - 1) + mEdgeSpacingPx;
            } else {
                // Without edges, spacing 10 and grid 3 give itemWidth 6. The columns' left/right
                // pairs are 0/6, 3/3 and 6/0, from integer division.
                outRect.left = column * itemWidth / (mGridSize - 1);
            }
            outRect.right = itemWidth - outRect.left;
        } else {
            outRect.left = position < mGridSize ? 0 : mSpacingPx;
            outRect.right = 0;
            if (mEdgeSpacingPx > 0) {
                outRect.top = column * (itemWidth - mEdgeSpacingPx - mEdgeSpacingPx) / (mGridSize - 1) + mEdgeSpacingPx;
            } else {
                outRect.top = column * itemWidth / (mGridSize - 1);
            }
            outRect.bottom = itemWidth - outRect.top;
        }
    }
}
