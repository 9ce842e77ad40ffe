/*
 * Full-screen splash layout that shows an ad image with a countdown label at top right and a skip
 * label at bottom right, driven by a SplashListener. Attaching to a window reads the listener's
 * delay and starts a java.util.Timer that fires every second. Each tick is posted to the main
 * looper, where it may reveal the skip label, redraws the count, reports onTimeout at zero and
 * then decrements. Clicks are routed by view id to onAdClick or, once canSkip allows, onSkip.
 * Detaching cancels the timer, hides the skip label and reports onDetach.
 */
package ad.splash;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordaza.ads.splash.view.SplashImageView;

import app.ad.core.util.Logger;
import sdk.ads.core.common.util.DensityUtils;
import ad.listener2.SplashListener;

import java.util.Timer;
import java.util.TimerTask;

public class SplashView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Eight radii, an x and y pair for each corner as RoundRectShape expects; the static block
	 * sets all of them to 10 pixels for both label backgrounds.
	 */
	public static float[] CORNER_RADII = new float[8];
	
	public SplashImageView splashImage = null;
	public TextView countdownView = null;
	public TextView skipView = null;
	/**
	 * Only a starting value: startCountdown overwrites it with getDelay whenever a listener is
	 * set.
	 */
	public int countdown = 5;
	public SplashListener listener;
	public Timer timer;
	public TimerTask countdownTask;
	/**
	 * A Timer runs its tasks on its own background thread, so each tick is posted through this
	 * main-looper handler before it touches any view.
	 */
	public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
	
	static {
		for(int i = 0; i < 8; i++) {
			SplashView.CORNER_RADII[i] = 10;
		}
	}
	
	public SplashView(Context context, SplashListener listener) {
		super(context);
		// The views carry fixed ids because onClick tells the image and the skip label apart by id
		// alone.
		this.setId(2307686);
		this.listener = listener;
		splashImage = new SplashImageView(context);
		splashImage.setOnClickListener(this);
		splashImage.setId(2306867);
		splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
		this.addView(splashImage, -1, -1);
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		initCountdownView(context);
		initSkipView(context);
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach restarts the countdown from getDelay and replaces any earlier timer.
		startCountdown(); // 开始倒计时
		if(listener != null) {
			listener.onAttach();
		}
	}

	@Override
	public void onClick(View v) {
		int vID = v.getId();
		if(vID == 2306867) { // 点击开屏图
			if(listener != null) {				
				listener.onAdClick();
			}
		}
		else if(vID == 2307413) { // 点击跳过
			if(listener != null) {				
				if(canSkip()) {
					listener.onSkip();
				} else {
					Logger.debug("暂时无法跳过");
				}
			}
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops further ticks so that onTimeout is not reported for a view that is no longer
		// attached.
		cancelTimer();
		if(skipView != null) {
			skipView.setVisibility(INVISIBLE);
		}
		if(listener != null) {			
			listener.onDetach();
		}
	}
	
	/**
	 * 创建计数器控件
	 */
	private void initCountdownView(Context context) {
		countdownView = new TextView(context);
		countdownView.setId(2306321);
		countdownView.setOnClickListener(this);
		countdownView.setText(countdown + "s");
		countdownView.setTextColor(0xFFFFFFFF);
		countdownView.setTextSize(16);
		ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(SplashView.CORNER_RADII, null, null));
		sd.getPaint().setColor(0x80232323);
		int p = DensityUtils.dip2px(context, 8);
		sd.setPadding(p, p, p, p);
		countdownView.setBackgroundDrawable(sd);
		countdownView.setGravity(Gravity.RIGHT);
		LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rp.setMargins(0, DensityUtils.dip2px(context, 40), DensityUtils.dip2px(context, 40), 0);
		// Stays hidden until the first tick's updateCountdownText makes it visible.
		countdownView.setVisibility(INVISIBLE);
		this.addView(countdownView, rp);
	}

	/**
	 * 创建跳过控件
	 */
	private void initSkipView(Context context) {
		skipView = new TextView(context);
		skipView.setId(2307413);
		skipView.setOnClickListener(this);
		skipView.setText("跳过>");
		skipView.setTextColor(0xFFFFFFFF);
		skipView.setTextSize(16);
		ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(SplashView.CORNER_RADII, null, null));
		sd.getPaint().setColor(0x80232323);
		int p = DensityUtils.dip2px(context, 8);
		sd.setPadding(p, p, p, p);
		skipView.setBackgroundDrawable(sd);
		skipView.setGravity(Gravity.RIGHT);
		LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rp.setMargins(0, 0, DensityUtils.dip2px(context, 40), DensityUtils.dip2px(context, 40));
		// A tick shows this label only once canSkip returns true.
		skipView.setVisibility(INVISIBLE);
		this.addView(skipView, rp);
	}
	
	/**
	 * 广告图片展示
	 */
	public void setSplashImage(BitmapDrawable bitmapDrawble) {
		splashImage.setImageDrawable(bitmapDrawble);
	}

	/**
	 * Can be called repeatedly: nulling both fields turns later calls into no-ops and lets
	 * scheduleTimer build fresh objects.
	 */
	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
	}

	private void updateCountdownText() {
		if (countdownView != null) {
			if (countdownView.getVisibility() != VISIBLE) {
				countdownView.setVisibility(VISIBLE);
			}
			countdownView.setText(countdown + "s");
		}
	}

	/**
	 * Skipping is allowed only when getSkipControl is 1 and the elapsed seconds (delay minus
	 * countdown) reach getSkip. For example, delay 5 and skip 2 give true once countdown is 3 or
	 * less, which is the third tick. A null listener gives false.
	 */
	private boolean canSkip() {
		if(listener != null) {			
			int skipControl = listener.getSkipControl();
			if(skipControl != 1) {
				return false;
			}
			int dela = listener.getDelay();
			int skip = listener.getSkip();
			
			if (dela - countdown >= skip) {
				Logger.debug("mSplashListener.getDelay() " + listener.getDelay() + "  mCount " + countdown + " mSplashListener.getSkip()  " + listener.getSkip() + "  SplashListener.getSkipControl()  " + listener.getSkipControl());
				return true;
			}
		}

		return false;
	}

	private void startCountdown() {
		if(listener != null) {			
			// 设置倒计时时间
			countdown = listener.getDelay();
		}
		updateCountdownText(); // 更新UI显示倒计时
		scheduleTimer(); // 创建定时器和任务

		// A zero initial delay makes the first tick run at once and show the full delay value;
		// later ticks follow every 1000 ms. scheduleTimer must run first so that timer is
		// non-null.
		timer.schedule(countdownTask, 0, 1000); // 每秒执行一次任务,更新倒计时
	}

	private void scheduleTimer() {
		// 释放之前的定时器
		cancelTimer();

		// Cancelling first keeps a second attach from leaving two timers ticking.
		timer = new Timer();
		countdownTask = new TimerTask() {
			@Override
			public void run() {
				getMainHandler().post(new Runnable() {
					@Override
					public void run() {

						if (canSkip()) {
							if (getSkipView() != null && getSkipView().getVisibility() != VISIBLE) {
								getSkipView().setVisibility(VISIBLE);
							}
						}

						refreshCountdown();
						
						// With delay 5 the ticks show 5, 4, 3, 2, 1 and 0, so onTimeout fires on
						// the sixth tick, about five seconds after attach.
						if (getCountdown() <= 0) {
							if (getListener() != null) {
								getListener().onTimeout();
							}
							cancelTimer();
						}
						// Runs on the main thread after the reads above, so the next tick sees the
						// new value.
						decrementCountdown();// 倒计时减少
					}
				});
			}

		};
	}

	private static Handler getMainHandler() {
		return MAIN_HANDLER;
	}

	/**
	 * Returns the value from before the decrement; after the timeout tick the field ends at -1.
	 */
	private int decrementCountdown() {
		return countdown--;
	}

	private void refreshCountdown() {
		updateCountdownText();
	}

	private int getCountdown() {
		return countdown;
	}

	private SplashListener getListener() {
		return listener;
	}

	private TextView getSkipView() {
		return skipView;
	}
}
