package com.teltaria.zhanqiAndroid.CustomView.popmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The drop menu's arrow: a triangle pointing up to the anchor below it, or down to the anchor
 * above it.
 */
public class TriangleIndicatorView extends View {
    private final boolean pointsUp;
    private final int realWidth;
    private final int realHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleIndicatorView(Context context, boolean pointsUp) {
        super(context);
        this.pointsUp = pointsUp;
        float density = context.getResources().getDisplayMetrics().density;
        realWidth = (int) (14 * density + 0.5f);
        realHeight = (int) (7 * density + 0.5f);
        paint.setColor(Color.WHITE);
    }

    public int getRealWidth() {
        return realWidth;
    }

    public int getRealHeight() {
        return realHeight;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        if (pointsUp) {
            path.moveTo(realWidth / 2f, 0);
            path.lineTo(realWidth, realHeight);
            path.lineTo(0, realHeight);
        } else {
            path.moveTo(0, 0);
            path.lineTo(realWidth, 0);
            path.lineTo(realWidth / 2f, realHeight);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
