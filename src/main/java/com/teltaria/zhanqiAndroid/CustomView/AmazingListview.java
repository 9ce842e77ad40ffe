/*
 * List that measures itself to the full height of its items, leaving it nothing to scroll; the
 * width spec from the parent passes through unchanged.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 用于在listview中添加以后，不是可滑动的
 */

public class AmazingListview extends ListView {

	public AmazingListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AmazingListview(Context context) {
		super(context);
	}

	public AmazingListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits next to a measure spec's mode bits,
		// so with AT_MOST the list takes the summed height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(
			Integer.MAX_VALUE >> 2,
			MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
