/*
 * Computes per-item gaps for a RecyclerView grid from the item's position, the span count and the
 * item count. getItemOffsets asks computeOffsets for left, top, right and bottom values and writes
 * them into the outgoing rect.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    private int spanCount = 1;
    private int spacingSize;
    /**
     * Selects which sides get spacing. The horizontal mode spaces columns left and right; the
     * vertical mode spaces the ends of each group top and bottom, and the first and last groups at
     * the sides.
     */
    private int orientation = ORIENTATION_HORIZONTAL;

    /**
     * 默认水平方向
     */
    public GridSpacingItemDecoration(int spanCount, int spacingSize) {
        this(ORIENTATION_HORIZONTAL, spanCount, spacingSize);
    }

    /**
     *
     * @param orientation 布局方向
     * @param spanCount 列数
     * @param spacingSize 间距大小
     */
    public GridSpacingItemDecoration(int orientation, int spanCount, int spacingSize) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.spacingSize = spacingSize;
    }

    /**
     * Returns the offsets in the order left, top, right, bottom.
     */
    private int[] computeOffsets(int childAdapterPosition, int childCount) {
        int top, left, right, bottom;
        top = left = right = bottom = 0;
        if (orientation == ORIENTATION_HORIZONTAL) {
            if (spanCount == 1) {
                left = right = spacingSize;
            } else {
                // With several spans, the gaps here are fixed dp values rather than spacingSize.
                // With spanCount 3, position 3 is column 0 and gets 12dp left and 6dp right.
                // Position 4 gets 6dp on both sides, and position 5 gets 6dp left and 12dp right.
                if (childAdapterPosition % spanCount == 0) {
                    left = ZhanqiApplication.dip2px(12);
                    right = ZhanqiApplication.dip2px(6);
                } else if((childAdapterPosition + 1) % spanCount == 0) {
                    right = ZhanqiApplication.dip2px(12);
                    left = ZhanqiApplication.dip2px(6);
                } else if(childAdapterPosition % spanCount == 1 ) {
                    left = right = ZhanqiApplication.dip2px(6);
                }
            }
            // Every item in this mode gets a 6dp top gap, whatever its position.
            top = ZhanqiApplication.dip2px(6);;
        } else {
            if (spanCount == 1) {
                top = bottom = spacingSize;
            } else {
                // Example with spanCount 3: position 3 starts a group and gets top spacing,
                // position 5 ends it and gets bottom spacing, and position 4 gets neither.
                if (childAdapterPosition % spanCount == 0) {
                    top = spacingSize;
                    bottom = 0;
                } else if((childAdapterPosition + 1) % spanCount == 0) {
                    bottom = spacingSize;
                    top = 0;
                }
            }
            // With spanCount 2 and 6 items, positions 0 and 1 get left spacing, and positions 4
            // and 5 get right spacing.
            if(childAdapterPosition < spanCount) {
                left = spacingSize;
                right = 0;
            } else if((childCount - (childAdapterPosition)) <= spanCount){
                left = 0;
                right = spacingSize;
            }
        }
        return new int[]{left, top, right, bottom};
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // Uses the layout position, which can differ from the adapter position while adapter
        // changes are pending.
        int childAdapterPosition = parent.getChildLayoutPosition(view);
        // Counts all adapter items, not only the views currently attached to the RecyclerView.
        int childCount = state.getItemCount();
        int[] offsets = computeOffsets(childAdapterPosition, childCount);
        outRect.set(offsets[0], offsets[1], offsets[2], offsets[3]);
    }
}
