/*
 * Draws a ring-shaped progress bar with round caps: an optional full background circle, then a
 * vertically graded arc that starts at the top and covers progress divided by maxProgress of a
 * full turn. All geometry and paint setup is redone in onDraw from the current fields. The setters
 * only store values, which take effect on the next draw. setProgress and setProgressNotInUiThread
 * are the only members that ask for a redraw: invalidate on the UI thread, postInvalidate from any
 * other thread.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条
 * <p>
 * 进度条两端为圆角
 * <p>
 * 进度支持渐变色
 * <p>
 * 可设置背景圆环颜色
 */

public class CircleProgressView extends View {
    private static final String TAG = "CircleProgressBar";
    /**
     * 最大进度的数值，默认100
     */
    private int maxProgress = 100;
    /**
     * 当前进度
     */
    private float progress = 30;
    /**
     * 进度条的宽度
     */
    private int circleLineStrokeWidth = 16; // 进度条的宽度，单位px
    /**
     * 绘制圆的矩形
     */
    private final RectF arcRect;
    /**
     * 进度条
     */
    private final Paint progressPaint;
    /**
     * 进度条的背景画笔
     */
    private final Paint backgroundPaint;
    /**
     * 背景颜色，为0时不绘制背景
     */
    private int backgroundColor = 0;
    /**
     * 渐变起始颜色
     */
    private int startColor,
            /**
             * 渐变结束颜色
             */
            endColor;
    /**
     * 默认为逆时针方向
     */
    private boolean changeDirection = false;

    private final Context context;


    /**
     * The rect and both paints are created once here and reconfigured on every draw, so onDraw
     * allocates only the gradient.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcRect = new RectF();
        progressPaint = new Paint();
        backgroundPaint = new Paint();
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getCircleLineStrokeWidth() {
        return this.circleLineStrokeWidth;
    }

    public int getEndColor() {
        return this.endColor;
    }

    public int getMaxProgress() {
        return this.maxProgress;
    }

    public int getStartColor() {
        return this.startColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getWidth();
        int height = this.getHeight();
        // Takes the smaller side for both dimensions so the ring stays circular, anchored at the
        // top-left; e.g. a 200x300 view draws inside 200x200.
        if (width != height) {
            width = Math.min(width, height);
            height = width;
        }
        // 圆弧所在矩形内缩半个线宽，避免线条被裁切
        this.arcRect.left = this.circleLineStrokeWidth / 2;           // 左上角x
        this.arcRect.top = this.circleLineStrokeWidth / 2;            // 左上角y
        // With stroke 16 and size 200 the rect spans 8..192 on both axes, so the 16px stroke
        // centred on that edge covers 0..200; with an odd stroke, integer division drops the half
        // pixel.
        this.arcRect.right = width - this.circleLineStrokeWidth / 2;  // 右下角x
        this.arcRect.bottom = height - this.circleLineStrokeWidth / 2;// 右下角y

        // 先画一遍圆弧作为背景
        if (this.backgroundColor != 0) {
            this.backgroundPaint.setAntiAlias(true);
            this.backgroundPaint.setStrokeWidth(this.circleLineStrokeWidth);// 设置画笔宽度
            this.backgroundPaint.setStrokeCap(Paint.Cap.ROUND);             // 设置圆角
            this.backgroundPaint.setStyle(Paint.Style.STROKE);              // 类型为弧线
            this.backgroundPaint.setColor(this.backgroundColor);
            canvas.drawArc(this.arcRect,   // 弧线所使用的矩形区域大小
                    0,                 // 开始角度
                    360,                // 扫过角度数
                    false,
                    this.backgroundPaint);            // 最终使用的画笔
        }

        this.progressPaint.setAntiAlias(true); // 设置抗锯齿
        this.progressPaint.setStrokeWidth(this.circleLineStrokeWidth);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setStyle(Paint.Style.STROKE);

        // 进度条的渐变色
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, height,
                new int[]{this.startColor, this.endColor}, null, Shader.TileMode.CLAMP);
        this.progressPaint.setShader(linearGradient);

        // 设置最主要的进度条进度
        float sweepAngle = (this.changeDirection ?
                (this.progress / this.maxProgress) :
                -(this.progress / this.maxProgress)) * 360;

        // 第一个参数oval为弧线所使用的矩形区域大小
        // 第二个参数startAngle为开始的角度, 0为x轴正方向
        // 第三个参数sweepAngle为扫过的角度数
        // 第四个参数useCenter表示整个封闭图形将会是一道扇形，如果为false则只画出圆弧
        // 第五个参数paint为最终使用的画笔
        canvas.drawArc(this.arcRect, 270, sweepAngle, false, this.progressPaint);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * 默认逆时针
     *
     * @param changeDirection 顺时针
     */
    public void setChangeDirection(boolean changeDirection) {
        this.changeDirection = changeDirection;
    }

    public void setCircleLineStrokeWidth(int circleLineStrokeWidth) {
        this.circleLineStrokeWidth = circleLineStrokeWidth;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * 设置圆弧进度
     * 主线程
     *
     * @param progress 圆弧的进度完成度
     */
    public void setProgress(float progress) {
        this.progress = progress;
        super.invalidate();
    }

    /**
     * 设置圆弧进度
     * 非主线程
     *
     * @param progress 圆弧的进度完成度
     */
    public void setProgressNotInUiThread(float progress) {
        this.progress = progress;
        super.postInvalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
