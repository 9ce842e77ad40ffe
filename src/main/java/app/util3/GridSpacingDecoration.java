/*
 * Supplies RecyclerView item offsets for the first four items of a vertical layout with two items
 * per row. Every other position, and every position in horizontal mode, gets zero offsets.
 */
package app.util3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public int orientation = VERTICAL;
    public int spanCount;

    public int columns = 1;

    public GridSpacingDecoration() {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);
        int childCount = parent.getChildCount();

        // Offsets depend only on the child's layout position. The array order is left, top, right,
        // bottom, which matches Rect.set.
        int[] computed = computeOffsets(itemPosition, childCount);
        outRect.set(computed[0], computed[1], computed[2], computed[3]);
    }

    private int[] computeOffsets(int itemPosition, int childCount) {
        int[] result = new int[4];
        // left, top, right, bottom

        if (orientation == VERTICAL) {
            // 每行两个item
            // 第一行
            if (itemPosition == 0 || itemPosition == 1) {
                // Positions 0 and 1 form the first row and get 10 on top and 1 below, before
                // dip2px. The next checks add 6 on the left for position 0 and 6 on the right for
                // position 1.
                result[1] = ZhanqiApplication.dip2px(10);
                result[3] = ZhanqiApplication.dip2px(1);
            }
            if (itemPosition == 0 || itemPosition == 2) {
                result[0] = ZhanqiApplication.dip2px(6);
            }
            if (itemPosition == 1 || itemPosition == 3) {
                result[2] = ZhanqiApplication.dip2px(6);
            }
            if (itemPosition == 2 || itemPosition == 3) {
                // Positions 2 and 3 overwrite top and bottom with 6 and 2. Position 2 therefore
                // ends as left 6, top 6, right 0, bottom 2, before dip2px.
                result[1] = ZhanqiApplication.dip2px(6);
                result[3] = ZhanqiApplication.dip2px(2);
            }

        }
        return result;
    }
}
