/*
 * Adds spacing around RecyclerView grid items from each item's adapter position and the span
 * count. In vertical mode, a single column gets the configured spacing on both sides; with several
 * columns, fixed dp insets give outer columns 12dp on the outer edge and 6dp between columns, plus
 * 6dp on top of every item. Horizontal mode uses the configured spacing at the top and bottom rows
 * and at the first and last columns.
 */
package app.util3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public int orientation = VERTICAL;
    public int spanCount = 1;
    public int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this(VERTICAL, spanCount, spacing);
    }

    public GridSpacingItemDecoration(int orientation, int spanCount, int spacing) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // size is the adapter's item count, not the count of currently attached children.
        int offsets[] = computeOffsets(parent.getChildLayoutPosition(view), state.getItemCount());
        outRect.set(offsets[0], offsets[1], offsets[2], offsets[3]);
    }

    /**
     * Returns the offsets in Rect.set order: left, top, right, bottom.
     */
    private int[] computeOffsets(int itemPosition, int size) {
        int left = 0, right = 0, top = 0, bottom = 0;
        if (orientation == VERTICAL) {
            if (spanCount == 1) {
                left = spacing;
                right = spacing;
            } else {
                // With spanCount 3, position 0 gets 12/6dp, position 1 gets 6/6dp and position 2
                // gets 6/12dp; when spanCount is 2, position 1 takes the last-column branch.
                // Columns after index 1 that are not last get no side inset, and the spacing field
                // is unused here.
                if (itemPosition % spanCount == 0) {
                    left = ZhanqiApplication.dip2px(12);
                    right = ZhanqiApplication.dip2px(6);
                } else if ((itemPosition + 1) % spanCount == 0) {
                    left = ZhanqiApplication.dip2px(6);
                    right = ZhanqiApplication.dip2px(12);
                } else if (itemPosition % spanCount == 1) {
                    left = ZhanqiApplication.dip2px(6);
                    right = ZhanqiApplication.dip2px(6);
                }
            }
            top = ZhanqiApplication.dip2px(6);
        } else {
            if (spanCount == 1) {
                top = spacing;
                bottom = spacing;
            } else {
                if (itemPosition % spanCount == 0) {
                    top = spacing;
                } else if ((itemPosition + 1) % spanCount == 0) {
                    bottom = spacing;
                }
            }
            // With 10 items and spanCount 3, positions 0 to 2 get left spacing and positions 7 to
            // 9 get right spacing.
            if (itemPosition < spanCount) {
                left = spacing;
            } else if (size - itemPosition <= spanCount) {
                right = spacing;
            }
        }
        return new int[]{left, top, right, bottom};
    }

}
