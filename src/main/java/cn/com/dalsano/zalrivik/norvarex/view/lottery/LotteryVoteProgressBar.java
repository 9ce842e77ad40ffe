/*
 * ProgressBar for vote results that, when its progress drawable is an AnimationDrawable, resizes
 * each frame to the current fill before drawing. onDraw calls adjustFrames first, which moves
 * every frame to the top-left padding corner and sets frame 0's width to the drawable's width
 * times progress/max. It then copies that right edge to every later frame. setProgress
 * invalidates, so the next onDraw recomputes the widths, and the TextPaint is set up in the
 * constructor and changed through its setters.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Desc : 投票结果进度条
 */
public class LotteryVoteProgressBar extends ProgressBar {

    private TextPaint textPaint;


    public LotteryVoteProgressBar(Context context) {
        this(context, null);
    }

    public LotteryVoteProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryVoteProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Density comes from the display metrics; text size 20 is in raw pixels, not scaled.
        textPaint.density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(20);
    }

    private float getProgressRatio(int progress) {
        final int max = getMax();
        float ratio = 0;
        // Guards against dividing by zero: with max 0 or below the ratio stays 0; otherwise, e.g.,
        // progress 30 of max 120 gives 0.25.
        if (max > 0) {
            ratio = ((float) progress) / max;
        }
        return ratio;
    }

    private void adjustFrames() {
        Drawable d = getProgressDrawable();
        float textHeight = textPaint.descent() - textPaint.ascent();
        if (d != null) {
            if (d instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) d;
                // 每一帧从左上内边距处开始定位
                for (int i = 0; i < ad.getNumberOfFrames(); i++) {
                    final Drawable frame = ad.getFrame(i);
                    final Rect bounds = frame.getBounds();
                    // Height is saved so moving top to the padding keeps the frame's size; right
                    // is left alone here and set below.
                    final int height = bounds.height();
                    bounds.left = getPaddingLeft();
                    bounds.top = getPaddingTop();
                    bounds.bottom = bounds.top + height;
                }
                float ratio = getProgressRatio(getProgress());
                //deal with first background frame
                Drawable indeterminate = ad.getFrame(0);
                // Width of the whole AnimationDrawable; with width 400 and ratio 0.25 frame 0 ends
                // 100 px past its left edge, the cast dropping any fraction.
                int width = ad.getBounds().right - ad.getBounds().left;
                Rect indeterminateBounds = indeterminate.getBounds();
                indeterminateBounds.right = indeterminateBounds.left + (int) (width * ratio);
                indeterminate.setBounds(indeterminateBounds);

                // Starts at 1 because frame 0 is already sized; the other frames take its right
                // edge so all of them fill to the same point.
                for (int i = 1; i < ad.getNumberOfFrames(); i++) {
                    Drawable progress = ad.getFrame(i);
                    Rect progressBounds = progress.getBounds();
                    progressBounds.right = indeterminateBounds.right;
                    progress.setBounds(progressBounds);
                }
            }
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Bounds are fixed before super draws, so the visible fill matches the current progress.
        adjustFrames();
        super.onDraw(canvas);
    }

    public void setPaint(TextPaint paint) {
        textPaint = paint;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Forces a redraw so onDraw reruns adjustFrames with the new progress.
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }

}
