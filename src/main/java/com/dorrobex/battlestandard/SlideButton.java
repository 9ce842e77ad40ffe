/*
 * Provides an on/off switch view that draws one of two bitmaps stretched to fill its bounds and
 * flips its state each time a touch is released. The two bitmaps are looked up by resource name,
 * with compiled drawables used as fallbacks, and are decoded once in every constructor. A
 * registered listener hears each touch-driven change, while setToggleState changes the state
 * silently.
 */
package com.dorrobex.battlestandard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

public class SlideButton extends View
{
	/**
	 * Resolves the drawable by name at run time and falls back to the compiled resource ID when
	 * the lookup returns 0.
	 */
	private int drawableID(String resName, int resID)
	{
		int id = UZResourcesIDFinder.getResDrawableID(resName);
		if (id == 0)
			return resID;
		return id;
	}

	public SlideButton(Context context)
	{
		super(context);
		initBitmap();
	}

	public SlideButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initBitmap();
	}

	public SlideButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initBitmap();
	}

	private void initBitmap()
	{
		openSwitchBmp = BitmapFactory.decodeResource(getResources(),
				drawableID("zqm_slidebutton_on", R.drawable.zqm_downward_pressed_2x));
		closeSwitchBmp = BitmapFactory.decodeResource(getResources(),
				drawableID("zqm_slidebutton_off", R.drawable.zqm_downward_normal_2x));
		// Uses the smaller width and height of the two bitmaps, so the crop passed to createBitmap
		// in onDraw fits inside either one.
		switchBitMapWidth = openSwitchBmp.getWidth() > closeSwitchBmp.getWidth() ? closeSwitchBmp.getWidth()
				: openSwitchBmp.getWidth();
		switchBitMapHeight = openSwitchBmp.getHeight() > closeSwitchBmp.getHeight() ? closeSwitchBmp.getHeight()
				: openSwitchBmp.getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// 初始化画布背景
		canvas.drawColor(Color.TRANSPARENT);

		Matrix matrix = new Matrix();
		// Scale factors that stretch the cropped bitmap to the view size; a 120x60 view over a
		// 60x30 bitmap gives x = 2 and y = 2.
		float x = ((float) getWidth()) / switchBitMapWidth;
		float y = ((float) getHeight()) / switchBitMapHeight;
		matrix.postScale(x, y);

		// A new scaled bitmap is created on every draw, using the image that matches the current
		// state.
		if (currentState)
		{
			Bitmap bmp = Bitmap.createBitmap(openSwitchBmp, 0, 0, switchBitMapWidth, switchBitMapHeight, matrix, true);
			canvas.drawBitmap(bmp, 0, 0, null);
		}
		else
		{
			Bitmap bmp = Bitmap.createBitmap(closeSwitchBmp, 0, 0, switchBitMapWidth, switchBitMapHeight, matrix, true);
			canvas.drawBitmap(bmp, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		switch (action)
		{
		case MotionEvent.ACTION_DOWN:

			break;
		case MotionEvent.ACTION_MOVE:

			break;
		// Only the release flips the state; down and move are consumed without any change.
		case MotionEvent.ACTION_UP:
			boolean newState = true;
			if (currentState)
			{
				newState = false;
			}
			else
			{
				newState = true;
			}

			// The listener runs before currentState is updated, so calling isToggleState() inside
			// the callback still returns the old value.
			if (mChangedListener != null)
			{
				mChangedListener.onToggleStateChanged(newState);
			}

			currentState = newState;
			break;
		default:
			break;
		}

		invalidate();
		// Returning true for every event, including ACTION_DOWN, is what makes the view receive
		// the later ACTION_UP.
		return true;
	}

	// 设置手机开关状态变化时回调接口
	public void setChangedListener(OnToggleStateChangedListener listener)
	{
		mChangedListener = listener;
	}

	// 获取开关的状态
	public boolean isToggleState()
	{
		return currentState;
	}

	// 设置开关的状态
	public void setToggleState(boolean curState)
	{
		// Changes the state and redraws without notifying the listener.
		currentState = curState;
		invalidate();
	}

	// touchevent变化时的回调
	public interface OnToggleStateChangedListener
	{
		void onToggleStateChanged(boolean currentState);
	}

	/**
	 * The state starts as false, so the "off" bitmap is drawn until the view is toggled.
	 */
	private boolean currentState;
	private OnToggleStateChangedListener mChangedListener;
	private Bitmap openSwitchBmp;
	private Bitmap closeSwitchBmp;
	private int switchBitMapWidth;
	private int switchBitMapHeight;
}
