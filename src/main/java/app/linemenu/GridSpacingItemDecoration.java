/*
 * Gives each cell of a GridLayoutManager grid offsets so that neighbouring cells sit spacingPx
 * apart, with edgeSpacingPx at both outer edges across the span and no leading offset on the first
 * row or column. Dp values become pixels once, in the constructor. getItemOffsets casts the layout
 * manager to GridLayoutManager, so it must run under one, and spanCount must be at least 1 for the
 * modulo.
 */
package app.linemenu;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration { //实现间距策略
    private int spacingPx;
    private int edgeSpacingPx;
    private int spanCount;
    private boolean hasHeader;

    public GridSpacingItemDecoration(Context context, int spacingDp, int spanCount) {
        this(context, spacingDp, 0, spanCount, false);
    }

    public GridSpacingItemDecoration(Context context, int spacingDp, int spanCount, boolean hasHeader) {
        this(context, spacingDp, 0, spanCount, hasHeader);
    }

    public GridSpacingItemDecoration(Context context, int spacingDp, int edgeSpacingDp, int spanCount) {
        this(context, spacingDp, edgeSpacingDp, spanCount, false);
    }

    public GridSpacingItemDecoration(Context context, int spacingDp, int edgeSpacingDp, int spanCount, boolean hasHeader) {
        spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.getResources().getDisplayMetrics());
        edgeSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacingDp, context.getResources().getDisplayMetrics());
        this.spanCount = spanCount;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition(); //实现定位当前view的功能
        // A header at position 0 gets no offsets, and later items shift down one so that the first
        // grid item counts as position 0.
        if (hasHeader) {
            if (position == 0) {
                return;
            }
            --position;
        }

        boolean horizontalMode = ((GridLayoutManager) parent.getLayoutManager()).getOrientation() == GridLayoutManager.HORIZONTAL;
        if (horizontalMode) {
            // position % spanCount is the slot across the span (a row here, a column in the
            // vertical branch), which assumes each item takes one span. Horizontal grids mirror
            // the vertical case, with the slot mapped to top/bottom and the leading spacing on the
            // left of every column after the first.
            int column = position % spanCount; //第几行数
            int itemSpacing = (spacingPx * (spanCount - 1) + edgeSpacingPx * 2) / spanCount;
            outRect.left = position < spanCount ? 0 : spacingPx;
            outRect.right = 0;
            if (edgeSpacingPx > 0) {
                outRect.top = column * (itemSpacing - edgeSpacingPx- edgeSpacingPx) / Math.max(1, spanCount - 1) + edgeSpacingPx; //平均间距
            } else {
                outRect.top = column * itemSpacing / Math.max(1, spanCount - 1);
            }
            outRect.bottom = itemSpacing - outRect.top;
        } else {
            int column = position % spanCount; //第几列数
            // itemSpacing is the cross-axis space each cell gives up, and its left/right pair
            // always sums to it. With spacing 10, edge 8 and span 3: itemSpacing = (20 + 16) / 3 =
            // 12, and the step is (12 - 16) / 2 = -2. Columns then get left/right of 8/4, 6/6 and
            // 4/8, giving gaps of 10 and edges of 8.
            int itemSpacing = (spacingPx * (spanCount - 1) + edgeSpacingPx * 2) / spanCount;
            outRect.top = position < spanCount ? 0 : spacingPx;
            outRect.bottom = 0;
            if (edgeSpacingPx > 0) {
                outRect.left = column * (itemSpacing - edgeSpacingPx- edgeSpacingPx) / Math.max(1, spanCount - 1) + edgeSpacingPx; //平均间距
            } else {
                // Without edge spacing the outer edges get 0. Integer division can shave pixels:
                // spacing 10 and span 3 give itemSpacing 6, lefts of 0, 3 and 6, and gaps of 9.
                // Math.max keeps span 1 from dividing by zero.
                outRect.left = column * itemSpacing / Math.max(1, spanCount - 1);
            }
            outRect.right = itemSpacing - outRect.left;
        }
    }
}
