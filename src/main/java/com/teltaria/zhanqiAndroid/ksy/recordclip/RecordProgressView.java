/*
 * Draws the short-video recording progress bar on a scale where 180000 milliseconds span the full
 * screen width in pixels. Each onDraw walks the clip list given by setProgressClipList, fills one
 * segment per ClipMark with a paint chosen by its state, and caches the drawn total in
 * progressWidth, which isProgressAtMinimum and isProgressFull read. A Handler started at
 * construction toggles blinkVisible and redraws every 500 ms until release clears it.
 */
package com.teltaria.zhanqiAndroid.ksy.recordclip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;

import app.shortvideo.progress.ClipMark;
import app.shortvideo.progress.RecordProgressController;

import java.util.Iterator;
import java.util.LinkedList;

public class RecordProgressView extends View implements RecordProgressController.ProgressCallback{
	public static final String logTag = "RecordProgressView";
	public Paint startPaint;				// 实心  - 开始画刷
	public Paint pausePaint;				// 间隔  - 暂停画刷
	public Paint cursorPaint;				// 光标  - 光标画刷  - 白色
	public Paint redPaint;					// 实心  - 红色画刷
	public Bitmap frontBitmap;				// 位图  - 前景位图
	/**
	 * Held by reference from setProgressClipList, so entries the caller adds show up at the next
	 * redraw; null until then.
	 */
	public LinkedList<ClipMark> clips;
	public Handler handler;
	public int minWidth;					// 开始-停留下限 3000 - 对应屏幕宽度
	public int maxWidth;					// 停留-进度上限 180000  - 对应屏幕宽度
	/**
	 * Set only by onDraw, so the progress checks reflect the last drawn frame, not the current
	 * clips.
	 */
	public int progressWidth;				// 实时进度
	public int topOffset = 0, bottomOffset = 0;
	public boolean blinkVisible;
	/**
	 * 闪烁任务
	 */
	public Runnable blinkTask = new Runnable() {
		// Each run reposts itself with a 500 ms delay, so the loop continues until release removes
		// every queued callback from the handler.
		@Override
		public void run() {
			// 变换闪烁状态
			blinkVisible = !blinkVisible;
			// 延时下次闪烁
			handler.postDelayed(this, 500);
			// 重绘视图
			invalidate();
		}
	};

	public boolean recording;
	public boolean hasRecordedMinimum() {
		// 判断有进度记录 并且 >= 下限
		if (clips != null && !clips.isEmpty()) {
			// Computed from the clips directly rather than from progressWidth, on the same scale
			// as onDraw: with a 1080 px screen, a 1000 ms clip adds 1000*1080/180000 = 6 px.
			int total = 0;
			//  计算毫秒所占比例宽度
			for (ClipMark clip : clips)
				total += clip.elapsedMillis * maxWidth / 180000;
			return total >= minWidth;
		}
		return false;
	}
	public boolean isProgressAtMinimum() {
		return progressWidth >= minWidth;
	}
	public boolean isProgressFull() {
		return progressWidth >= maxWidth;
	}
	//------------------ProgressCallback------------------------------
	@Override
	public void onStart(long elapsedMillis) {
		recording = true;
	}

	@Override
	public void onStop() {
		recording = false;
	}
	//------------------外露接口------------------------------

	public void release() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		clips.clear();
	}
	public void setProgressClipList(LinkedList<ClipMark> progressClip) {
		clips = progressClip;
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int x = 0;
		int endX;
		// 有记录画实心进度
		if (clips != null && !clips.isEmpty()) {
			ClipMark clip;
			Iterator<ClipMark> iterator = clips.iterator();
			while (iterator.hasNext()) {
				clip = iterator.next();
				// Segments sit end to end, each starting at the previous endX; with maxWidth 1080,
				// clips of 6000 ms and 3000 ms span 0 to 36 and 36 to 54, leaving progressWidth at
				// 54.
				endX = x + (int) (clip.elapsedMillis * maxWidth / 180000);
				// 根据状态选择画刷
				switch (clip.state) {
					case 0:
						canvas.drawRect(x, topOffset, endX, getMeasuredHeight() - bottomOffset, startPaint);
						break;
					// State 1 fills like state 0, then covers the segment's last 2 px with the
					// pause colour as a divider.
					case 1:
						canvas.drawRect(x, topOffset, endX, getMeasuredHeight() - bottomOffset, startPaint);
						canvas.drawRect(endX - 2, topOffset, endX, getMeasuredHeight() - bottomOffset, pausePaint);
						break;
					// State 2 uses red paint; any other state draws nothing but still advances x
					// by the clip's width.
					case 2:
						canvas.drawRect(x, topOffset, endX, getMeasuredHeight() - bottomOffset, redPaint);
						break;
				}
				// 更新进度右边域
				x = endX;
			}
			progressWidth = x;
		} else {
			progressWidth = 0;
		}
		// 绘制最短停留区
		if (progressWidth < minWidth) {
			// A 3 px marker at minWidth shows where the minimum length ends and disappears once
			// the drawn progress reaches it.
			canvas.drawRect(minWidth, topOffset, minWidth + 3, getMeasuredHeight() - bottomOffset, cursorPaint);
		}
		// 闪烁光标当前不绘制
		if (blinkVisible) {
		}
	}

	//------------------内部方法------------------------------
	private void initView(Context context) {
		// 初始化画刷
		startPaint = new Paint();
		cursorPaint = new Paint();
		pausePaint = new Paint();
		redPaint = new Paint();

		// 重置成员变量
		progressWidth = 0;
		clips = null;
		handler = new Handler();
		blinkVisible = false;

		// 加载前景位图
		frontBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.record_progressbar_front);



		// 设置 - ***画刷
		startPaint.setStyle(Paint.Style.FILL);//设置实心
		startPaint.setColor(getResources().getColor(R.color.record_progress_start));//设置颜色

		pausePaint.setStyle(Paint.Style.FILL);
		pausePaint.setColor(getResources().getColor(R.color.record_progress_pause));

		cursorPaint.setStyle(Paint.Style.FILL);
		cursorPaint.setColor(getResources().getColor(R.color.base_white));

		redPaint.setStyle(Paint.Style.FILL);
		redPaint.setColor(getResources().getColor(R.color.record_progress_red));

		// 共享常量
		maxWidth = getScreenWidth(getContext());
		// The minimum is 3000 ms on the same scale, so a 1080 px screen gives 1080*3000/180000 =
		// 18 px.
		minWidth = maxWidth * 3000 / 180000;
		// 开启闪烁任务
		handler.postDelayed(blinkTask, 500);
	}

	//获得屏幕宽度
	private int getScreenWidth(Context context){
		DisplayMetrics dm =context.getResources().getDisplayMetrics();
		return dm.widthPixels;

	}
	//------------------缺省方法------------------------------
	// 缺省构造器
	public RecordProgressView(Context context) {
		super(context);
		initView(context);
	}
	// 缺省属性构造器
	public RecordProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	// 缺省样式构造器
	public RecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
}
