/*
 * Grid that reports a height large enough for every row instead of a scrollable window, so it can
 * sit inside another scrolling container; only the height spec is replaced.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AmazingGridview extends GridView {

	public AmazingGridview(Context context) {
		super(context);
	}

	public AmazingGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AmazingGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by two keeps the size within the 30 bits a measure spec leaves beside its two
		// mode bits, and AT_MOST lets the grid grow to its rows' total height up to that bound.
		int expandSpec = MeasureSpec.makeMeasureSpec(
			Integer.MAX_VALUE >> 2,
			MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
