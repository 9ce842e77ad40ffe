/*
 * Adds spacing only on a grid's outer edges. Items in the first or last column and row get
 * spacingSize on their outward side, and inner sides get nothing, so neighbouring items touch.
 * getItemOffsets passes the child's layout position and the item count to computeOffsets, which
 * returns {left, top, right, bottom}.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL   = 0;
    public static final int HORIZONTAL = 1;

    private int orientation = VERTICAL;
    private int spanCount   = 1;
    private int spacingSize;

    public GridSpacingDecoration(int spanCount, int spacingSize) {
        this(VERTICAL, spanCount, spacingSize);
    }

    public GridSpacingDecoration(int orientation, int spanCount, int spacingSize) {
        // Any value other than VERTICAL takes the horizontal branch.
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.spacingSize = spacingSize;
    }

    private int[] computeOffsets(int pos, int totalCount) {
        int left = 0, top = 0, right = 0, bottom = 0;
        if (orientation == VERTICAL) {
            // Positions at or above this value get the last-row offset. With 9 items and 3 spans,
            // 9 - 3 = 6, so positions 6, 7 and 8 get it. spanCount must be at least 1, or the
            // modulo throws.
            int span = totalCount - (totalCount % spanCount == 0 ? spanCount : totalCount % spanCount);
            // A single column gets spacing on both sides; otherwise only the first and last
            // columns get one side each.
            if (spanCount == 1) {
                left = right = spacingSize;
            } else if (pos % spanCount == 0) {
                left = spacingSize;
            } else if ((pos + 1) % spanCount == 0) {
                right = spacingSize;
            }
            // This is tested first, so when every item fits in one row, items get top spacing but
            // never bottom spacing.
            if (pos < spanCount) {
                top = spacingSize;
            } else if (pos >= span) {
                bottom = spacingSize;
            }
        } else {
            // HORIZONTAL
            int span = totalCount - (totalCount % spanCount == 0 ? spanCount : totalCount % spanCount);
            // Here spanCount counts rows: pos % spanCount is the row, and the first spanCount
            // positions form the first column. With 7 items and 3 rows, span = 6, so position 6
            // gets right spacing.
            if (spanCount == 1) {
                top = bottom = spacingSize;
            } else if (pos % spanCount == 0) {
                top = spacingSize;
            } else if ((pos + 1) % spanCount == 0) {
                bottom = spacingSize;
            }
            if (pos < spanCount) {
                left = spacingSize;
            } else if (pos >= span) {
                right = spacingSize;
            }
        }
        return new int[]{left, top, right, bottom};
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int currPos = parent.getChildLayoutPosition(view);
        int count   = state.getItemCount();
        int arr[]   = computeOffsets(currPos, count);
        outRect.set(arr[0], arr[1], arr[2], arr[3]);
    }
}
