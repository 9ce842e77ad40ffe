/*
 * Draws its text span inside a filled rounded box with its own text size and colours, padded on
 * both sides. getSize reports the padded width so that the layout reserves room for the box. draw
 * fills the box and then centres the glyphs in it; the box can be shorter than the line and
 * centred within it. Both methods set textSize and colours on the Paint they are given.
 */
package app.linemenu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class RoundedBackgroundSpan extends ReplacementSpan {
    private int cornerRadius = 0;
    private int bgColor = 0;
    private int textColor = 0;
    private int horizontalPadding = 0;
    private int textSize = 0;
    private int boxHeight = 0;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, int textSize, int radius, int horizontalPadding, int modalBoxHeight) {
        bgColor = backgroundColor;
        this.textColor = textColor;
        cornerRadius = radius;
        this.horizontalPadding = horizontalPadding;
        this.textSize = textSize;
        this.boxHeight = modalBoxHeight;
    }

    /**
     * Sets textSize first so that the width matches what draw paints; the result is the text width
     * plus padding on both sides.
     */
    private float measureWithPadding(Paint paint, CharSequence text, int start, int end) {
        paint.setTextSize(this.textSize);
        return horizontalPadding * 2 + paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        RectF rect;

        int heightTotal = bottom - top; //为盒子实现垂直居中
        // A boxHeight of 0, or one not below the line height, makes the box fill the line from top
        // to bottom.
        if (boxHeight > 0 && boxHeight < heightTotal) {
            int boxTop = top + Math.round((heightTotal) / 2f -  (boxHeight) / 2f);
            rect = new RectF(x, boxTop, x + measureWithPadding(paint, text, start, end), boxTop + boxHeight);
            heightTotal = boxHeight;
        } else {
            rect = new RectF(x, top, x + measureWithPadding(paint, text, start, end), bottom);
        }

        paint.setColor(this.bgColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        Rect textBounds = new Rect();
        paint.getTextBounds(text.toString(), start, end, textBounds);

        // Centres the glyph bounds, not the font metrics. For a box from 8 to 32 (height 24) and
        // bounds with top -12 and height 14, the offset is 5 and the baseline 25, which puts the
        // glyphs from 13 to 27, around the centre 20.
        float offset = heightTotal / 2f - Math.abs(textBounds.height()) / 2f;
        float baseline_new = rect.top + offset - textBounds.top;
        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, x + horizontalPadding, baseline_new, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span does not change the line height.
        return Math.round(measureWithPadding(paint, text, start, end));
    }

}
