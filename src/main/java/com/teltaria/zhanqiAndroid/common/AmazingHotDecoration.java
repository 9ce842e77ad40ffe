/*
 * Gives a RecyclerView's first four positions fixed spacing, as if they formed a two-column block.
 * Positions 0 and 2 get left padding, 1 and 3 get right padding, and the top pair gets a larger
 * top gap than the bottom pair. getItemOffsets looks up the item's layout position and copies the
 * four values built by getItemOffsetRect into the output rectangle.
 */
package com.teltaria.zhanqiAndroid.common;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

/**
* 推荐divider
*/
public class AmazingHotDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 0; //列表方向
    public static final int HORIZONTAL = 1; //列表方向
    private int orientation =VERTICAL;
    private int spanCount = 1;

    private int spacingSize;

    public AmazingHotDecoration() {
        this.orientation = VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view); //Item位置
        int count = parent.getChildCount();
        int[] rect = getItemOffsetRect(position, count);
        outRect.set(rect[0], rect[1], rect[2], rect[3]);
    }

    /**
     * 获取Item偏移
     */
    private int[] getItemOffsetRect(int position, int count) {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        // 垂直方向
        if (orientation == VERTICAL) {
            // Example: position 0 gets top 10dp, bottom 1dp, left 6dp and right 0. Any position
            // outside 0 to 3, such as -1, keeps all four offsets at 0.
            top = (position == 0 || position == 1) ? ZhanqiApplication.dip2px(10) : 0 ;
            bottom = (position == 0 || position == 1) ? ZhanqiApplication.dip2px(1) : 0;
            left = (position == 0 || position == 2) ? ZhanqiApplication.dip2px(6) : 0;
            right = (position == 1 || position == 3) ? ZhanqiApplication.dip2px(6) : 0;
            // Positions 2 and 3 replace the top and bottom chosen above; the other positions keep
            // them.
            top = (position == 2 || position == 3) ? ZhanqiApplication.dip2px(6) : top ;
            bottom = (position == 2 || position == 3) ? ZhanqiApplication.dip2px(2) : bottom ;
        }

        return new int[]{left, top, right, bottom};
    }
}
