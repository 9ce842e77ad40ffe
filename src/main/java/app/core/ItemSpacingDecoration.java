/*
 * Adds spacing around the first four items of a RecyclerView so they sit as a two-column block
 * with margins, and gives every later item no offset. getItemOffsets asks computeOffsets for left,
 * top, right and bottom values by layout position and copies them into the outgoing rectangle.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_COMPACT = 1;
    private int spacing;
    private int layoutMode = TYPE_DEFAULT;
    private int orientation = 1;

    public ItemSpacingDecoration() {
        this.layoutMode = TYPE_DEFAULT;
    }

    // Offsets for the first four items laid out as a two-column grid
    private int[] computeOffsets(int position, int itemCount) {
        int top = 0;
        int bottom = 0;
        int left = 0;
        int right = 0;
        // Only the default mode sets offsets; any other mode leaves all four at zero. Position 0
        // gets left 6dp, top 10dp and bottom 1dp, position 3 gets right 6dp, top 6dp and bottom
        // 2dp, and positions 4 and up get nothing.
        switch (layoutMode) {
            case TYPE_DEFAULT:
                if (position == 0 || position == 1) {
                    top = ZhanqiApplication.dip2px(10.0F);
                    bottom = ZhanqiApplication.dip2px(1.0F);
                }
                if (position == 0 || position == 2) {
                    left = ZhanqiApplication.dip2px(6.0F);
                }
                if (position == 1 || position == 3) {
                    right = ZhanqiApplication.dip2px(6.0F);
                }
                if (position == 2 || position == 3) {
                    top = ZhanqiApplication.dip2px(6.0F);
                    bottom = ZhanqiApplication.dip2px(2.0F);
                }
                break;
        }
        return new int[] {left, top, right, bottom};
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int itemCount = parent.getChildCount();
        int[] offsets = computeOffsets(position, itemCount);
        // The array order matches Rect.set: left, top, right, bottom.
        outRect.set(offsets[0], offsets[1], offsets[2], offsets[3]);
    }
}
