/*
 * Draws its span of text as a pill: a rounded rectangle filled with backgroundColor, with the text
 * in textColor at textSize, padded by horizontalPadding on each side. getSize and draw both
 * measure with measureTextWidth, so the width reserved in the line matches the background drawn.
 * The height is the full line height unless a smaller positive fixedHeight is set, in which case
 * the pill is centred vertically.
 */
package app.live.popup;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class RoundedBackgroundSpan extends ReplacementSpan {
    public int cornerRadius = 0;
    public int backgroundColor = 0;
    public int textColor = 0;
    public int horizontalPadding = 0;
    public int textSize = 0;
    public int fixedHeight = 0;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, int textSize
            , int cornerRadius, int horizontalPadding, int fixedHeight) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.horizontalPadding = horizontalPadding;
        this.textSize = textSize;
        this.fixedHeight = fixedHeight;
    }

    /**
     * This sets the text size on the passed paint before measuring, so it changes that paint for
     * whatever uses it next in the same call. The result is the text width plus padding on both
     * sides.
     */
    private float measureTextWidth(Paint paint, CharSequence text, int start, int end) {
        //设置画笔属性
        paint.setTextSize(textSize);
        //返回需要的绘制宽度
        return horizontalPadding * 2 + paint.measureText(text,start,end);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(measureTextWidth(paint,text,start,end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end
            , float x, int top, int y, int bottom, @NonNull Paint paint) {

        int height = bottom - top;

        RectF rect;
        //需要绘制文本的高度
        if (fixedHeight > 0 && fixedHeight < height) {
            float centerOffset = height/2.0f - fixedHeight/2.0f;
            final int fixedTop = top + Math.round(centerOffset);
            //需要绘制的宽度 ,需要绘制文本的高度为fixedHeight
            rect = new RectF(x,fixedTop,measureTextWidth(paint,text,start,end) + x, fixedTop + fixedHeight);
            //文字垂直居中绘制
            height = fixedHeight;
        } else {
            //需要绘制的宽度 ,需要绘制文本的高度为fullHeight
            rect = new RectF(x,top,measureTextWidth(paint,text,start,end) + x,bottom);
        }
        //设置画笔颜色
        paint.setColor(backgroundColor);
        //绘制圆角矩形
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        //测量文本区域
        Rect textBounds = new Rect();
        // These bounds are measured at textSize, because measureTextWidth already set it on this
        // paint during the draw.
        paint.getTextBounds(text.toString(), start, end, textBounds);

        // The baseline is placed so the glyph bounds are centred inside the pill. textBounds.top
        // is negative, so subtracting it moves the baseline down. With height 40 and bounds from
        // -20 to 4, the offset is 8 and the baseline sits at rect.top + 28.
        final float centerOffset = height/2.0f - Math.abs(textBounds.height())/2.0f;
        //文本基线的位置
        final float baseLine = rect.top + centerOffset - textBounds.top;
        //设置画笔颜色
        paint.setColor(textColor);
        //绘制文本
        canvas.drawText(text, start, end, x + horizontalPadding, baseLine, paint);
    }
}
