/*
 * Draws a two-stroke chevron pointing up, down, left or right inside the view's padding. onMeasure
 * stores the measured size in viewWidth and viewHeight, and onDraw reads those fields, so a
 * measure pass must run before drawing gives a sized arrow. Each stroke runs from a start corner
 * to a shared tip and then on to an end corner. setLineColor changes the stroke colour and
 * requests a redraw.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ArrowView extends View {

    public static final int DIRECTION_UP = 0;
    public static final int DIRECTION_DOWN = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;

    public static final int COLOR_ORANGE = 0xFFFAB74C;
    public static final int COLOR_WHITE = 0xFFFFFFFF;
    public static final int COLOR_TRANSLUCENT = 0x88FFFFFF;

    /**
     * Reconfigured at the start of every onDraw (anti-alias, 4 px stroke, current lineColor), so
     * settings applied to it elsewhere do not last.
     */
    private Paint linePaint;
    private float viewWidth;
    private float viewHeight;
    private int lineColor = COLOR_TRANSLUCENT;
    private int direction;

    /**
     * Keeps the default background; only the one-argument constructor makes it transparent. The
     * direction is stored unchecked, and a value outside 0 to 3 falls to the default branch in
     * onDraw.
     */
    public ArrowView(Context context, int direction) {
        super(context);
        linePaint = new Paint();
        this.direction = direction;
    }

    public ArrowView(Context context) {
        super(context);
        direction = DIRECTION_UP;
        linePaint = new Paint();
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Only an EXACTLY spec is honoured. AT_MOST and UNSPECIFIED both yield just the vertical
     * padding, so a wrap_content arrow gets no room to draw in; measureWidth applies the same rule
     * horizontally.
     */
    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = getPaddingTop() + getPaddingBottom();
        }
        return result;
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = getPaddingRight() + getPaddingLeft();
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(4);
        linePaint.setColor(lineColor);
        float sx = getPaddingLeft();
        float sy = getPaddingTop();
        // Worked example: width 100 with left and right padding 10 gives centerX = (100 - 10 - 10)
        // / 2 + 10 = 50 and rightX = 90.
        float centerX = (viewWidth - sx - getPaddingRight()) / 2 + sx;
        float rightX = viewWidth - getPaddingRight();
        // (mx, my) is the tip where the two strokes of the arrow meet
        float mx, my, ex, ey;
        // UP runs bottom-left to top-centre to bottom-right, and DOWN mirrors it. LEFT runs
        // top-right to left-middle to bottom-right, and RIGHT runs top-left to right-middle to
        // bottom-left. The default case puts the tip and end at y 0, ignoring the top padding.
        switch (direction) {
            case DIRECTION_UP:
                sy = viewHeight - getPaddingBottom();
                mx = centerX;
                my = getPaddingTop();
                ex = rightX;
                ey = viewHeight - getPaddingBottom();
                break;
            case DIRECTION_DOWN:
                mx = centerX;
                my = viewHeight - getPaddingBottom();
                ex = rightX;
                ey = getPaddingTop();
                break;
            case DIRECTION_LEFT:
                sx = rightX;
                mx = getPaddingLeft();
                my = (viewHeight - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
                ex = rightX;
                ey = viewHeight - getPaddingBottom();
                break;
            case DIRECTION_RIGHT:
                mx = rightX;
                my = (viewHeight - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
                ex = getPaddingLeft();
                ey = viewHeight - getPaddingBottom();
                break;
            default:
                mx = centerX;
                my = 0;
                ex = rightX;
                ey = 0;
                break;
        }
        canvas.drawLine(sx, sy, mx, my, linePaint);
        // The second stroke starts one pixel up and left of the tip.
        canvas.drawLine(mx - 1, my - 1, ex, ey, linePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = measureWidth(widthMeasureSpec);
        viewHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    /**
     * invalidate makes the next onDraw pick up the new colour.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

}
