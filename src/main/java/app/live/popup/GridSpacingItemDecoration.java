/*
 * Gives each item of a GridLayoutManager-driven RecyclerView pixel offsets so that cells in a row
 * (vertical) or column (horizontal) are split by a fixed gap and can be inset from the outer
 * edges. The constructors convert the dp arguments to pixels once. getItemOffsets then reads the
 * item's layout position and the layout manager's orientation on every layout pass. With
 * includeEdge set, position 0 is left without offsets and every later position is shifted down by
 * one, so the grid maths starts at the second item.
 */
package app.live.popup;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int edgeSpacing;
    public int spanCount;
    public boolean includeEdge;

    public GridSpacingItemDecoration(Context context, int spacingDp, int spanCount) {
        this(context,spacingDp,0,spanCount,false);
    }
    public GridSpacingItemDecoration(Context context, int spacingDp, int spanCount, boolean includeEdge) {
        this(context,spacingDp,0,spanCount,includeEdge);
    }
    public GridSpacingItemDecoration(Context context, int spacingDp, int edgeSpacingDp, int spanCount) {
        this(context,spacingDp,edgeSpacingDp,spanCount,false);
    }
    /**
     * Each dp value is scaled by the display density and truncated, e.g. 8dp at density 2.0 gives
     * 16px. The public fields can be reassigned later and are read on every layout pass.
     */
    public GridSpacingItemDecoration(Context context, int spacingDp, int edgeSpacingDp, int spanCount, boolean includeEdge) {
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,spacingDp,context.getResources().getDisplayMetrics());
        this.edgeSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,edgeSpacingDp,context.getResources().getDisplayMetrics());
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //item下标
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        if (includeEdge) {
            if (position == 0) {
                //第一项不需要设
                return;
            }
            position -= 1;
        }
        GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();
        int orientation = layoutManager.getOrientation();

        // item column
        int totalSpace;
        // Every item is treated as filling one cell, so its column is just position modulo
        // spanCount. A spanCount of 0 throws ArithmeticException here.
        int column = position % spanCount;
        if(orientation == OrientationHelper.VERTICAL) {
            // totalSpace is every gap in one row, (spanCount - 1) inner gaps plus two edge insets,
            // and each cell takes an equal share of it as itemWidth. For example spacing 10,
            // edgeSpacing 0 and spanCount 3 give 20 and then 6 after integer division.
            totalSpace = spacing * (spanCount - 1) + edgeSpacing * 2;
            // Only the first row (position < spanCount) has no gap above it; every later row gets
            // spacing on top.
            outRect.top = position < spanCount ? 0 : spacing;
            outRect.bottom = 0;
            int itemWidth = totalSpace / spanCount;
            if(edgeSpacing > 0) {
                // The left offset is edgeSpacing plus a share that grows with the column. With
                // spacing 10, edgeSpacing 5 and 3 spans, itemWidth is 10, so every column gets
                // left 5 and right 5, which gives gaps of 10 between cells and 5 at each edge.
                outRect.left = edgeSpacing + (itemWidth - edgeSpacing - edgeSpacing) * column / Math.max(1, spanCount - 1);
            } else {
                // With spacing 10 and 3 spans, itemWidth is 6, so columns get left 0, 3, 6 and
                // right 6, 3, 0, leaving gaps of 9 after rounding. Math.max(1, ...) keeps a
                // single-span grid from dividing by zero.
                outRect.left = (itemWidth) * column / Math.max(1, spanCount - 1);
            }
            // right takes whatever is left of the cell's share, so left plus right always equals
            // itemWidth and every cell ends up the same size.
            outRect.right = itemWidth - outRect.left;
        } else {
            // This mirrors the vertical case with the axes swapped: the gap goes to the left
            // between columns, and top/bottom are split across rows.
            totalSpace = spacing * (spanCount - 1) + edgeSpacing * 2;
            outRect.left = position < spanCount ? 0 : spacing;
            outRect.right = 0;
            int itemHeight = totalSpace / spanCount;
            if(edgeSpacing > 0) {
                outRect.top = edgeSpacing + (itemHeight - edgeSpacing - edgeSpacing) * column / Math.max(1, spanCount - 1);
            } else {
                outRect.top = (itemHeight) * column / Math.max(1, spanCount - 1);
            }
            outRect.bottom = itemHeight - outRect.top;
        }
    }
}
