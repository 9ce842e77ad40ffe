/*
 * Computes item offsets for a RecyclerView grid, so each item gets spacing that depends on its
 * column or row within the span. In vertical grids with several spans, the side gaps are fixed
 * 12dp and 6dp values and every item gets 6dp on top. spacingSize applies only to single-span
 * grids and to horizontal layouts.
 */
package com.teltaria.zhanqiAndroid.common;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

/**
 * Item spacing for a grid. The count used is the number of adapter items, not attached children.
 */
public class MedalActiviListBorderDecoration extends RecyclerView.ItemDecoration {

	public final static int VERTICAL = 0;
	public final static int HORIZONTAL = 1;

	/**
	 * VERTICAL or HORIZONTAL; any value other than VERTICAL is handled as horizontal.
	 */
	private int orientation = VERTICAL;
	private int spanCount = 1;
	private int spacingSize;

	public MedalActiviListBorderDecoration(int spanCount, int spacingSize) {
		this(VERTICAL, spanCount, spacingSize);
	}

	public MedalActiviListBorderDecoration(int orientation, int spanCount, int spacingSize) {
		this.orientation = orientation;
		this.spanCount = spanCount;
		this.spacingSize = spacingSize;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// The layout position gives the item's slot in the grid; the adapter item count is used
		// for the last-column check.
		int position = parent.getChildLayoutPosition(view);
		int childCount = state.getItemCount();

		int[] borders = getItemOffsetRect(position, childCount);
		outRect.set(borders[0], borders[1], borders[2], borders[3]);
	}

	private int[] getItemOffsetRect(int position, int dataCount) {
		int left = 0, top = 0, right = 0, bottom = 0;
		if (orientation == VERTICAL) {
			if (spanCount == 1) {
				left = right = spacingSize;
			} else {
				// Example with spanCount 3: position 0 gets left 12dp and right 6dp, position 1
				// gets 6dp on both sides, and position 2 gets left 6dp and right 12dp. With
				// spanCount 4, position 2 matches none of the branches and gets no side offsets.
				if ((position) % spanCount == 0) { // 第1列
					left =  ZhanqiApplication.dip2px(12);
					right = ZhanqiApplication.dip2px(6);
				}else if ((position + 1) % spanCount == 0) {   // 最后一列
					right = ZhanqiApplication.dip2px(12);
					left =  ZhanqiApplication.dip2px(6);
				} else if ((position) % spanCount == 1) {
					left = right = ZhanqiApplication.dip2px(6);
				}
			}

			top = ZhanqiApplication.dip2px(6);
		} else {
			if (spanCount == 1) {
				top = bottom = spacingSize;
			} else {
				if (position % spanCount == 0) {
					top = spacingSize;
					bottom = 0;
				} else if ((position + 1) % spanCount == 0) {
					bottom = spacingSize;
					top = 0;
				}
			}
			// 第一列 left
			if (position < spanCount) {
				left = spacingSize;
				right = 0;
			} else if (dataCount - position <= spanCount) { // 最后一列 right
				right = spacingSize;
				left = 0;
			}
		}
		return new int[]{left, top, right, bottom};
	}
}
