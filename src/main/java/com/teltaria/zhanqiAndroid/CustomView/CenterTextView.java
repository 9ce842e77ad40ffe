/*
 * Draws the view's text centred per line through a StaticLayout that is rebuilt at the view's
 * width whenever its size changes.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {
	public TextPaint paint;
	public StaticLayout layout;

	public CenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void updateLayout() {
		paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(getTextSize());
		paint.setColor(getCurrentTextColor());

		// Uses the width already set by the size change; spacing factors 1.0 and 0.0 keep normal
		// line height.
		layout = new StaticLayout(getText(), paint, getWidth(),
				Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
	}



	@Override
	public void onDraw(Canvas canvas) {
		// Replaces TextView's own text drawing, painting only the layout at the canvas origin.
		layout.draw(canvas);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateLayout();
	}
}
