/*
 * Draws its own string with a private Paint instead of the TextView text, and reveals it left to
 * right by widening a clip rectangle. A TextAnimHandler holding the view weakly posts MSG_STEP
 * every animDuration ms. Each step() adds distance to currentWidth and invalidates, and onDraw()
 * posts MSG_STOP once the clip reaches the measured text width; stop() then cancels the pending
 * step. The view measures itself to the text, so text set through setText(String) drives both size
 * and animation.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import cn.com.norvarex.common.utils.LogUtil;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;


import java.lang.ref.WeakReference;

public class FadeInTextView extends TextView {

    private static final int MSG_STEP = 0;
    private static final int MSG_STOP = 1;
    private String text;
    private Paint paint;
    private Paint.FontMetrics fontMetrics;
    private TextAnimHandler handler;

    private int animDuration = 50;
    private int currentWidth;
    private int textWidth;
    private int textHeight;
    private int distance = 20;

    public FadeInTextView(Context context) {
        this(context, null);
    }

    public FadeInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        // This resolves to the int overload below, so the paint gets 14 sp in pixels and
        // fontMetrics is filled before any measure or draw.
        setTextSize(14);
        handler = new TextAnimHandler(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void step() {
        if (TextUtils.isEmpty(text)) {
            handler.removeCallbacks(null);
            return;
        }
        // Example: with distance 20 and animDuration 50, the clip grows by 20 px every 50 ms, so
        // from a width of 0 a 210 px wide text is fully shown after 11 steps, a bit over half a
        // second.
        currentWidth += distance;
        invalidate();
        handler.sendEmptyMessageDelayed(MSG_STEP, animDuration);
    }

    public void stop() {
        handler.removeMessages(MSG_STOP);
        handler.removeMessages(MSG_STEP);
        handler.removeCallbacks(null);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        try {
            handler.removeMessages(MSG_STOP);
            handler.removeMessages(MSG_STEP);
            handler.removeCallbacks(null);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(MSG_STOP);
        handler.removeMessages(MSG_STEP);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching resumes a reveal that detaching cut off, as long as the clip had not yet
        // passed the text width.
        if (!TextUtils.isEmpty(text) && currentWidth <= textWidth) {
            handler.removeMessages(MSG_STEP);
            handler.sendEmptyMessageDelayed(MSG_STEP, animDuration);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Once the clip covers the text, it is pinned 10 px beyond textWidth and MSG_STOP is sent
        // with no delay, so it is handled ahead of a step queued with a positive delay and removes
        // that step. Before any text is measured, textWidth is 0, so the first draw pins
        // currentWidth at 10.
        if (currentWidth >= textWidth) {
            currentWidth = textWidth + 10;
            handler.sendEmptyMessage(MSG_STOP);
        }
        // clip save flag
        canvas.save(2);
        canvas.clipRect(0, 0, currentWidth, getMeasuredHeight());
        if (!TextUtils.isEmpty(text)) {
            // A baseline of |top| puts the tallest glyphs at the view's top edge.
            canvas.drawText(text, 0, Math.abs(fontMetrics.top), paint);
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!TextUtils.isEmpty(text)) {
            // Width is the measured string plus 10 px and height spans the font from top to
            // bottom; the incoming measure specs are ignored.
            textWidth = (int) paint.measureText(text) + 10;
            textHeight = (int) (Math.abs(fontMetrics.top) + Math.abs(fontMetrics.bottom));
            setMeasuredDimension(textWidth, textHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setText(String text) {
        // Null or empty text is ignored and the previous string stays. New text does not reset
        // currentWidth, so its reveal continues from the current clip width.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            requestLayout();
            handler.sendEmptyMessageDelayed(MSG_STEP, animDuration);
        }
    }

    @Override
    public void setTextColor(int textColor) {
        paint.setColor(textColor);
    }

    public void setTextSize(int textSizeSp) {
        float density = getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 to the scaled size. Example: scaledDensity 3 and 14 sp give 42.5 px.
        // fontMetrics is refreshed here because onMeasure() and onDraw() read it.
        paint.setTextSize(density * textSizeSp + 0.5f);
        fontMetrics = paint.getFontMetrics();
    }

    public static class TextAnimHandler extends Handler {

        public WeakReference<FadeInTextView> viewRef;

        public TextAnimHandler(FadeInTextView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets a discarded view be collected while messages are still
            // queued; those messages are then dropped.
            FadeInTextView view = viewRef.get();
            if (view == null)
                return;
            switch (msg.what) {
                case MSG_STEP:
                    view.step();
                    break;
                case MSG_STOP:
                    view.stop();
                    break;
            }
        }
    }
}
