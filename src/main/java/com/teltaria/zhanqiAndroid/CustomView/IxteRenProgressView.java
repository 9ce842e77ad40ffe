/*
 * Draws a rounded progress bar from two values set by callers. While progress equals the maximum
 * it fills the whole view and overlays slanted stripes; otherwise it clears to white, outlines the
 * rounded rectangle, fills the share progress/max of the width from the left and stripes only that
 * filled part. setProgress redraws at once, setProgressNotInUiThread redraws through
 * postInvalidate, and setMaxProgress does not trigger a redraw.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class IxteRenProgressView extends View {

    private Paint mPaint;
    /**
     * Outline width in pixels; its half is computed with int division, so the inset is 3 / 2 = 1,
     * not 1.5.
     */
    private final int mCircleLineStrokeWidth = 3;

    private float mMaxProgress;
    private float mProgress;

    public IxteRenProgressView(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public IxteRenProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public IxteRenProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public void setMaxProgress(int max) {
        this.mMaxProgress = max;
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
        invalidate();
    }

    /**
     * postInvalidate queues the redraw on the UI thread, so this can be called from a background
     * thread.
     */
    public void setProgressNotInUiThread(float progress) {
        this.mProgress = progress;
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Before any setter runs both values are 0 and compare equal, so this full bar is drawn.
        if (mProgress == mMaxProgress) {
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#0FD977"));

            canvas.drawRoundRect(new RectF(0, 0, width, height), ZhanqiApplication.dip2px(5), ZhanqiApplication.dip2px(5), mPaint);
            mPaint.setColor(Color.parseColor("#36DF8D"));
            mPaint.setStrokeWidth(5);
            // Lines start dip2px(6) in from the left and repeat every dip2px(4); each runs from i
            // + dip2px(2) at the top to i - dip2px(2) at the bottom, giving a slant.
            for (int i = ZhanqiApplication.dip2px(6); i < width - ZhanqiApplication.dip2px(6); i += ZhanqiApplication.dip2px(4))
                canvas.drawLine(i + ZhanqiApplication.dip2px(2), 0, i - ZhanqiApplication.dip2px(2), height, mPaint);
        } else {
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.parseColor("#5589FF"));
            canvas.drawColor(Color.WHITE);

            mPaint.setStrokeWidth(mCircleLineStrokeWidth);
            mPaint.setStyle(Paint.Style.STROKE);

            RectF f = new RectF();
            f.left = mCircleLineStrokeWidth / 2;
            f.top = mCircleLineStrokeWidth / 2;
            f.right = width - mCircleLineStrokeWidth / 2;
            f.bottom = height - mCircleLineStrokeWidth / 2;
            canvas.drawRoundRect(f, ZhanqiApplication.dip2px(5), ZhanqiApplication.dip2px(5), mPaint);

            // Filled width is the progress share of the view: progress 3 of max 5 on a 200 px view
            // gives 120.
            float currentWidth = mProgress / mMaxProgress * width;
            mPaint.setStyle(Paint.Style.FILL);

            f.left = mCircleLineStrokeWidth / 2;
            f.top = mCircleLineStrokeWidth / 2;
            f.right = currentWidth - mCircleLineStrokeWidth / 2;
            f.bottom = height - mCircleLineStrokeWidth / 2;
            canvas.drawRoundRect(f, ZhanqiApplication.dip2px(5), ZhanqiApplication.dip2px(5), mPaint);

            mPaint.setColor(Color.parseColor("#709CFF"));
            mPaint.setStrokeWidth(5);
            // Stripes stop dip2px(6) before the filled edge, so a fill of at most twice dip2px(6)
            // gets none.
            for (int i = ZhanqiApplication.dip2px(6); i < currentWidth - ZhanqiApplication.dip2px(6); i += ZhanqiApplication.dip2px(4))
                canvas.drawLine(i + ZhanqiApplication.dip2px(2), 0, i - ZhanqiApplication.dip2px(2), height, mPaint);
        }
    }

}
