/*
 * Draws a horizontal progress fill with a slanted right edge over a dark background colour.
 * setProgress stores a fraction of the width and requests a redraw, onMeasure records the width
 * and height, and onDraw uses both to trace the filled shape from the left edge.
 */
package cn.com.dalsano.zalrivik.norvarex.view.goods;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class TrapezoidProgress extends View {
    /**
     * Fraction of the width to fill: 0 draws nothing visible and 1 fills the whole top edge.
     */
    private float mProgress;
    private int mWidth;
    private int mHeight;

    private Paint mPaint;
    private Path path = new Path();

    public TrapezoidProgress(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setColor(0xFFF5A623);
        mPaint.setAntiAlias(true);
        setBackgroundColor(0xFF3D4042);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width always takes the spec size, whatever the mode, while the height goes through
        // measureHeight.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 测量控件高
     */
    private int measureHeight(int r) {
        int specMode = MeasureSpec.getMode(r);
        int specSize = MeasureSpec.getSize(r);
        /** 如果不是EXACTLY 按内容高度计算*/
        if (specMode != MeasureSpec.EXACTLY) {
            // Without an exact height, the view falls back to its minimum height plus vertical
            // padding, capped by the limit under AT_MOST; under UNSPECIFIED the value is used
            // uncapped.
            int result = getSuggestedMinimumHeight() + getPaddingBottom() + getPaddingTop();

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
            specSize = result;
        }
        return specSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The top edge runs to progress × width and the bottom edge to 90% of that, so the right
        // side slants inward. With width 200 and progress 0.5 the corners are (0,0), (100,0),
        // (90,h) and (0,h).
        float progressX = mProgress * mWidth;
        // The path object is reused on every draw, so it must be reset first or each frame would
        // add to the previous shape.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(progressX, 0);
        path.lineTo(progressX * 0.9f, mHeight);
        path.lineTo(0, mHeight);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
        invalidate();
    }
}
