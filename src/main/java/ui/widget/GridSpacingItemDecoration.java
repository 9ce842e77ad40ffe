/*
 * Gives RecyclerView grid items spacing only on the outer border of the grid. Items in the first
 * or last column, or the first or last row, get spacing on that outer side, and every inner side
 * gets 0. Orientation swaps the roles, so in horizontal mode the span runs top to bottom and rows
 * become columns.
 */
package ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration
        extends RecyclerView.ItemDecoration {
    public final static int ORIENTATION_VERTICAL = 0;
    public final static int ORIENTATION_HORIZONTAL = 1;

    public int orientation = ORIENTATION_VERTICAL;
    public int spanCount = 1;
    public int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this(ORIENTATION_VERTICAL, spanCount, spacing);
    }

    public GridSpacingItemDecoration(int orientation, int spanCount, int spacing) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    /**
     * @param parentItemCount itemCount
     * @return int[]{left, top, right, bottom}
     */
    private int[] computeOffsets(int position, int parentItemCount) {
        int left, top, right, bottom;
        if (orientation == ORIENTATION_VERTICAL) {
            // Start of the last row, e.g. 9 items and 3 spans give 9-3=6. spanCount must be at
            // least 1, since % throws on 0.
            int topStartPosition = parentItemCount - (parentItemCount % spanCount == 0 ? spanCount : parentItemCount % spanCount);

            if (spanCount == 1) {
                // A single column gets spacing on both sides.
                left = right = spacing;
            } else {
                // For spanCount 3, 9 items and spacing 8: position 0 gets left 8 and top 8,
                // position 4 gets all zeros, and position 8 gets right 8 and bottom 8.
                left = ((position) % spanCount == 0) ? spacing : 0;
                right = ((position + 1) % spanCount == 0) ? spacing : 0;
            }

            // The first-row test comes first, so a grid with a single row gets no bottom spacing.
            if (position < spanCount) bottom = 0;
            else if (position >= topStartPosition) bottom = spacing;
            else bottom = 0;
            top = (position < spanCount) ? spacing : 0;
        } else {
            // Start of the last column in horizontal mode, using the same formula as the vertical
            // last row.
            int rightStartPosition = parentItemCount - (parentItemCount % spanCount == 0 ? spanCount : parentItemCount % spanCount);
            if (spanCount == 1) {
                bottom = top = spacing;
            } else {
                top = ((position) % spanCount == 0) ? spacing : 0;
                bottom = ((position + 1) % spanCount == 0) ? spacing : 0;
            }

            if (position < spanCount) right = 0;
            else if (position >= rightStartPosition) right = spacing;
            else right = 0;
            left = (position < spanCount) ? spacing : 0;
        }

        return new int[]{left, top, right, bottom};
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Judges each item by its layout position against the state's item count.
        int[] offsets = computeOffsets(parent.getChildLayoutPosition(view), state.getItemCount());
        outRect.set(offsets[0], offsets[1], offsets[2], offsets[3]);
    }
}
