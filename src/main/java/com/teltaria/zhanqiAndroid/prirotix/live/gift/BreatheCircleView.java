/*
 * Draws a filled circle inside a rounded background at the right edge of the view, with a stroked
 * ring around it whose radius pulses in and out. onSizeChanged derives every geometry field from
 * the current size and starts a ValueAnimator that rewrites pulseRadius and invalidates, so onDraw
 * only paints the latest values. The animator is rebuilt on each size change, cancelled on detach
 * and restarted on reattach.
 */
package com.teltaria.zhanqiAndroid.prirotix.live.gift;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 呼吸灯效果的圆形视图
 */
public class BreatheCircleView extends View {

    /**
     * The ring is drawn with half this width and the edges are inset by half of it, so at 12 both
     * come to 6 px.
     */
    private int strokeWidth = 12;
    /**  填充颜色 */
    private int fillColor = Color.parseColor("#F362F5");

    private int strokeColor = Color.parseColor("#F362F5");

    private Paint innerPaint;

    private Paint backgroundPaint;

    private Paint ringPaint;

    private int rectLeft;

    private int cornerRadius;

    private int innerRadius;

    private int centerX;

    private int centerY;

    private float pulseRadius;

    private RectF bounds;

    private ValueAnimator animator;


    public BreatheCircleView(Context context) {
        this(context, null);
    }

    public BreatheCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreatheCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(fillColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(strokeColor);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(strokeColor);
        // Integer division: 12 gives a 6 px stroke, and an odd width drops its half pixel.
        ringPaint.setStrokeWidth(strokeWidth / 2);

        bounds = new RectF();
    }

    /**
     * 测量长度
     */
    private int measureWidth(int measureSpec){
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = 0;
        switch(specMode){
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // A wrap_content width is capped at 912 px, and measureHeight caps height at 140
                // px the same way. UNSPECIFIED matches no case and leaves 0.
                result = Math.min(912, specSize);
                break;
        }

        return result;
    }

    /**
     * 测量高度
     */
    private int measureHeight(int measureSpec){
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = 0;
        switch(specMode){
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(140, specSize);
                break;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //背景圆角矩形
        bounds.set(rectLeft, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        // Top, right and bottom are inset by half the stroke, and rectLeft makes the rectangle
        // exactly twice cornerRadius wide, so the rounded rectangle is a circle hugging the right
        // edge.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);

        canvas.drawCircle(centerX, centerY, innerRadius, innerPaint);
        canvas.drawCircle(centerX, centerY, pulseRadius, ringPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With a height of 140 and a stroke of 12, cornerRadius is 64, innerRadius 58 and centerY
        // 70. At a width of 912, centerX is 842 and rectLeft is 778.
        cornerRadius = getHeight() / 2 - strokeWidth / 2;

        innerRadius = cornerRadius - strokeWidth / 2;
        rectLeft = getWidth() - cornerRadius * 2 - strokeWidth / 2;
        centerX = getWidth() - cornerRadius - strokeWidth / 2;
        centerY = getHeight() / 2;
        // 70 minus 3 gives 67, so the 6 px ring spans 64 to 70 just outside the background circle,
        // and the animator pulses it down to 61.
        pulseRadius = getHeight() / 2 - strokeWidth / 4;

        //半径在 pulseRadius 与 pulseRadius - strokeWidth / 2 之间往返变化
        if (animator != null) {
            // Cancelling the previous animator stops two animators from both writing pulseRadius.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(pulseRadius, pulseRadius - strokeWidth / 2);
        animator.setDuration(500);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);//无限次
        //监听动画变化，不断修改半径，实现呼吸效果
        animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) animation -> {
            // Each frame replaces pulseRadius and invalidates. REVERSE with INFINITE repeat swings
            // it back and forth every 500 ms.
            pulseRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted is false after the cancel in onDetachedFromWindow, so reattaching resumes the
        // pulse. Before the first size change there is no animator yet.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
