/*
 * Draws a circular countdown: a ring, an arc that sweeps clockwise from the top in proportion to
 * progress over maxProgress, and, in style 0, the whole thousands left as centred text.
 * startAnimation resets both values and schedules a ProgressTask on a java.util.Timer. Each second
 * the task adds 1000 and cancels itself once the maximum is reached. The timer thread and callers
 * share progress, maxProgress, timer and progressTask under the view's own lock, and redraws go
 * through postInvalidate.
 */
package com.nordaza.ads.instreamad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.ad.core.util.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RoundProgressBar extends View {
	/**
	 * Both are rebuilt on every start: a cancelled Timer cannot schedule again and a TimerTask can
	 * be scheduled only once, so cancelTimers nulls them.
	 */
	private Timer timer = null;
	private TimerTask progressTask = null;
	private boolean running = false;
	private Paint paint = new Paint();

	private int circleColor = Color.GRAY;
	private int circleProgressColor = Color.WHITE;
	private int textColor = Color.WHITE;
	private float textSize;
	private float roundWidth;
	/**
	 * Progress and maximum share one unit; VideoPlayView passes milliseconds, which the drawn text
	 * divides by 1000.
	 */
	private int maxProgress;
	private int progress;
	private boolean showText;
	/**
	 * 0 draws a hollow arc with the countdown text, 1 a filled sector without text; any other
	 * value draws only the ring.
	 */
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textSize = AppUtils.spToPx(context, 10.0f);
		roundWidth = 8;
		maxProgress = 15;
		showText = true;
		style = 0;
	}

	public synchronized void setMaxProgress(int max) {
		maxProgress = max;
	}

	public synchronized void startAnimation(int curProgress, int max) {
		// A negative start forces max to 0, so no timer is scheduled and the negative progress is
		// stored unchanged.
		if (curProgress < 0)
			max = 0;

		if (curProgress > max) {
			curProgress = max;
		}

		// Cancels any running countdown first so two tasks never advance progress at once.
		stop();

		// setMaxProgress runs before setProgress, so its clamp uses the new maximum;
		// curProgress was already clamped to max above.
		setMaxProgress(max);
		setProgress(curProgress);
		if (max > 0) {
			if (timer == null)
				timer = new Timer();
			if (progressTask == null)
				progressTask = new ProgressTask();
			running = true;
			// The first tick comes after 800 ms, then one every 1000 ms: a start of 3000 of 15000
			// reaches 15000 after twelve ticks and stops.
			timer.schedule(progressTask, 800, 1000);
		}

		// Only INVISIBLE is undone; a GONE bar stays gone.
		if (getVisibility() == INVISIBLE)
			setVisibility(View.VISIBLE);

	}

	public void stop() {
		cancelTimers();
	}

	/**
	 * ProgressTask.run also calls this while already holding the lock; Java monitors are
	 * reentrant, so that call proceeds at once.
	 */
	public synchronized void cancelTimers() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
		running = false;
	}

	/**
	 * Clamps only from above; a negative value is kept.
	 */
	public synchronized void setProgress(int p) {
		if (p > maxProgress)
			p = maxProgress;
		progress = p;
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Width serves as both coordinates, so the ring is centred only in a square view.
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// Half the stroke is subtracted to keep it inside the view: width 56 and roundWidth 8 give
		// centre 28 and radius 24.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setColor(circleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		int remaining = (maxProgress - progress);
		// Integer division rounds down: max 15000 and progress 3200 leave 11800, drawn as 11.
		int percent = remaining / 1000;
		float textWidth = paint.measureText(percent + "");

		// Text is skipped only when remaining is exactly 0; the baseline at centre plus half the
		// text size roughly centres it vertically.
		if (showText && remaining != 0 && style == 0)
			canvas.drawText(percent + "", centre - textWidth / 2, centre + textSize / 2, paint);

		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(circleProgressColor); // 设置进度的颜色

		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
		switch (style) {
		case 0: { // 空心圆弧
			paint.setStyle(Paint.Style.STROKE);
			// The guard avoids dividing by zero; progress 7500 of 15000 sweeps 360*7500/15000 =
			// 180 degrees from -90, the top.
			if (maxProgress > 0)
				canvas.drawArc(oval, -90, 360 * progress / maxProgress, false, paint); // 根据进度画圆弧
			break;
		}
		case 1: { // 实心扇形
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0 && maxProgress > 0)
				canvas.drawArc(oval, -90, 360 * progress / maxProgress, true, paint); // 根据进度画圆弧
			break;
		}
		}

	}

	/**
	 * These setters request no redraw; a new value shows on the next onDraw.
	 */
	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public class ProgressTask extends TimerTask {

		private ProgressTask() {
		}

		@Override
		public void run() {
			// progress is incremented under the lock; updateProgress then clamps it. A task that
			// is no longer the current one does nothing.
			synchronized (RoundProgressBar.this) {
				if (progressTask != this)
					return;
				progress = progress + 1000;
				updateProgress(progress);
				// Ends the schedule at the maximum: 14500 of 15000 becomes 15500, is clamped to
				// 15000, and the timers are cancelled.
				if (progress >= maxProgress) {
					cancelTimers();
				}
			}
		}
	}

	/**
	 * Runs on the timer thread, hence postInvalidate; unlike setProgress, a negative value throws.
	 */
	private synchronized void updateProgress(int p) {
		if (p < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (p > maxProgress) {
			p = maxProgress;
		}
		if (p <= maxProgress) {
			progress = p;
			postInvalidate();
		}
	}

}
