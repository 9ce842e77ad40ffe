/*
 * View that draws a grey ring, a white arc sweeping clockwise from the top for progress out of
 * maxProgress, and in hollow style the remaining whole seconds in the centre. startProgress sets
 * the range and starts a java.util.Timer. Its ProgressTask adds 1000 to progress about every
 * second on the timer thread and cancels itself when maxProgress is reached. Shared state is
 * guarded by the view's monitor, and postInvalidate redraws from any thread.
 */
package com.nordaza.ads.video.widget;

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

/**
 * 
 * 
 * 创建一个带倒计时数字的圆形进度条
 * 
 * */
public class RoundProgressBar extends View {
	/**
	 * True from scheduling in startProgress until cancelTimer. It is read without the lock.
	 */
	private boolean running = false;

	private Timer timer;

	private TimerTask timerTask;
	/**
	 * Kept in the same units as maxProgress. Each tick adds 1000 and the label divides by 1000, so
	 * one tick counts as one displayed second.
	 */
	private int progress;

	// 画笔
	private Paint paint;

	// 圆圈颜色
	private int circleColor = Color.GRAY;

	// 圆圈进度颜色
	private int circleProgressColor = Color.WHITE;

	// 中间倒计时文字的颜色
	private int textColor = Color.WHITE;

	// 中间倒计时文字的大小
	private float textSize;

	// 圆圈的宽度
	private float roundWidth;

	// 最大进度
	private int maxProgress;
	// 是否显示中间的进度
	private boolean showText;


	// 进度的风格，0 为空心，1 为实心
	private int style;
	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Defaults: text of 10 sp, an 8 px ring, maxProgress of 15, text shown and hollow style.
	 * startProgress normally replaces maxProgress.
	 */
	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		float scaledPx = AppUtils.spToPx(context, 10.0F);
		textSize = scaledPx;
		roundWidth = 8.0f;
		maxProgress = 15;
		showText = true;
		style = 0;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int centre = getWidth() / 2; // 获取圆心的x坐标
		// Inset by half the stroke width so the whole ring stays inside the view's width.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径

		paint.setColor(circleColor); // 设置圆圈的颜色

		// 画出画布背景的圆圈
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆圈


		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体

		// Integer division drops the remainder; for example, max 15000 and progress 3000 show 12,
		// and 500 remaining shows 0.
		int displayTimeSeconds = (maxProgress - progress) / 1000;
		float textWidth = paint.measureText(displayTimeSeconds + "");
		// Text is drawn only in hollow style and only while some progress remains.
		if (showText && maxProgress - progress != 0 && style == 0) {
			float x = centre - textWidth / 2;
			// Half the text size below the centre puts the digits' baseline so they sit roughly
			// centred vertically.
			float y = centre + textSize / 2;
			canvas.drawText(displayTimeSeconds + "", x, y, paint); // 画出剩余秒数
		}

		// 设置进度是实心还是空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(circleProgressColor); // 设置进度的颜色

		
		float left = centre - radius;
		float top = centre - radius;
		float right = centre + radius;
		float bottom = centre + radius;
		RectF oval = new RectF(left, top, right, bottom); 

		switch (style) {
		case 0: { // 空心
			paint.setStyle(Paint.Style.STROKE);

			if(maxProgress>0) {
				float startAngle = -90;
				// Integer math before the float conversion; for example, progress 3000 of 15000
				// gives 3000 × 360 / 15000 = 72 degrees.
				float sweepAngle =  this.progress * 360 / maxProgress;
				boolean useCenter = false;
				canvas.drawArc(oval, startAngle, sweepAngle, useCenter, paint); // 根据进度画圆弧
			}
			break;
		}
		case 1: { // 实心
			
			paint.setStyle(Paint.Style.FILL_AND_STROKE);// 设置实心
			// In filled style nothing is drawn at zero progress. The maxProgress check also
			// prevents division by zero.
			if (this.progress != 0 && maxProgress >0){
					float startAngle = -90;
					float sweepAngle = this.progress * 360 / maxProgress;
					boolean useCenter = true;
	                canvas.drawArc(oval, startAngle, sweepAngle, useCenter, paint); // 根据进度画扇形
				}
			break;
		}

		}

	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}


	public synchronized void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}

	public synchronized void setProgress(int progress) {

		// Only the upper bound is clamped here, and postInvalidate lets this run from the timer
		// thread.
		this.progress = progress > maxProgress ? maxProgress : progress; ; // 安全的设置进度，从线程中

		postInvalidate(); // 刷新view，通知view刷新View界面

	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * Timer job. Each run adds one 1000-unit step under the view's lock, then cancels the timer
	 * once the maximum is reached.
	 */
	public class ProgressTask extends TimerTask {
		private ProgressTask() {
		}

		@Override
		public void run() {
			synchronized (RoundProgressBar.this) {
				// A run that was already queued when its task was cancelled or replaced returns
				// here without touching progress.
				if (timerTask != this)
					return;
				progress += 1000;
				updateProgress(progress);

				if (progress >= maxProgress)
					cancelTimer();
			}
		}
	}

	/**
	 * Rejects negative values and clamps values above maxProgress to it, so the final tick never
	 * draws past a full circle.
	 */
	private synchronized void updateProgress(int progress) {
		if (progress < 0)
			throw new IllegalArgumentException("progress not less than 0");
		if (progress > maxProgress)
			progress = maxProgress;
		if (progress <= maxProgress) {
			this.progress = progress;
			postInvalidate();
		}
	}

	public void stopTimer() {
		cancelTimer();
	}

	/**
	 * Resets and restarts the countdown from elapsedTime out of duration. A negative elapsedTime
	 * sets duration to 0, so no timer is scheduled. An elapsedTime above duration is clamped to
	 * duration.
	 */
	public synchronized void startProgress(int elapsedTime, int duration) {
		if (elapsedTime < 0)
			duration = 0;
		if (elapsedTime > duration)
			elapsedTime = duration;
		// Cancels and clears any earlier timer and task, so new ones are created below. A
		// TimerTask cannot be scheduled twice.
		stopTimer(); 
		setMaxProgress(duration);
		setProgress(elapsedTime);
		
		
		if (duration > 0) {
			if (timer == null) {
				timer = new Timer();
			}
			if(timerTask == null){
				timerTask = new ProgressTask();
			}

			running = true;
			// The first tick comes after 800 ms, then one every 1000 ms.
			timer.schedule(timerTask, 800, 1000);
		}
		// Only INVISIBLE is changed to VISIBLE; a GONE view stays hidden.
		if (getVisibility() == View.INVISIBLE) {
			setVisibility(View.VISIBLE);
		}
	}

	public synchronized int getProgress() {
		return progress;
	}
	
	public boolean isRunning() {
		return running;
	}
	
	/**
	 * Clears both references so a later startProgress builds fresh ones, and the ProgressTask
	 * identity check ignores runs from the old task.
	 */
	public synchronized void cancelTimer(){
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
		if(timerTask != null){
			timerTask.cancel();
			timerTask = null;
		}
		running = false;
	}

}
