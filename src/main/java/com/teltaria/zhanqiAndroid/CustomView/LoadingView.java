/*
 * Shows one placeholder screen over a content area: a looping loading animation, a data or network
 * error, one of several empty results, a login prompt, or nothing. Every show method first hides
 * the login button through reset, makes the view visible, swaps the image and message, and records
 * a state byte, while cancelLoading hides the whole view. That state decides what a tap does in
 * onTouchEvent. Empty, fail and net-error screens ask the reload listener to retry, or show the
 * net-error screen when offline. The none-subscribe screen asks the switch listener to move to
 * another page instead.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Fragment.RecommendFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.framework.widgets.AnimatedGifDrawable;

public class LoadingView extends LinearLayout implements Runnable {
	
	/**
	 * Public so callers can compare it with getState(); the other state values are only used
	 * internally.
	 */
	public static final byte STATE_LOADING = 1;
	private static final byte STATE_NONE = 0;
	private static final byte STATE_FAIL = 2;
	private static final byte STATE_NET_ERROR = 3;
	private static final byte STATE_LOGIN = 4;
	private static final byte STATE_NONE_SUBSCRIBE = 5;
	
	/**
	 * Static and built from the clicked view's own context, so the shared listener holds no
	 * reference to any one activity.
	 */
	private static final OnClickListener loginListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Context context = v.getContext();
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		}
	};
	
	private TextView textView;
	private ImageView imageView;
	private long duration;
	private View buttonView;
	
	private OnReloadingListener reloadingListener;
	private OnSwitchListener onSwitchListener;
	
	/**
	 * Current screen, one of the STATE_ constants; it chooses the tap behaviour in onTouchEvent.
	 */
	private byte state;
	private AnimationDrawable loadingAnimation;
	private AnimatedGifDrawable drawable;
	/**
	 * Time in milliseconds of the last GIF frame advance in run().
	 */
	private long runTime;
	
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.loading_view, this, true);
		imageView = (ImageView) findViewById(R.id.loading_img);
		// Casts the context to Activity, so this view must be inflated with an activity context.
		// The image is a square a third of the screen wide, e.g. 1080 px wide gives 360 x 360 px.
		int width = ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels / 3;
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = width;
		params.height = width;
		imageView.setLayoutParams(params);
		textView = (TextView)findViewById(R.id.loading_text);

		buttonView = findViewById(R.id.loading_button);
		buttonView.setOnClickListener(loginListener);
		//初始化状态
		state = STATE_NONE;
		
		loadResource();
		// The button starts hidden; only showLogin makes it visible.
		reset();
	}
	
	private void loadResource() {
		loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.anim.zq_loading_anim);
	}
	
	private void reset() {
        buttonView.setVisibility(View.GONE);
	}

	public void setOnReloadingListener(OnReloadingListener listener) {
		reloadingListener = listener;
	}
	
	public void setOnSwitchListener(OnSwitchListener listener) {
		onSwitchListener = listener;
	}
	
	public void showLoading() {
		reset();
		// Stopping first makes start() replay the animation from its first frame instead of being
		// ignored because it is already running.
		loadingAnimation.stop();
		setVisibility(View.VISIBLE);
		textView.setText("加载中...");
		imageView.setImageDrawable(loadingAnimation);
		loadingAnimation.start();
		state = STATE_LOADING;
	}
	
	public byte getState() {
		return state;
	}
	
	public void showFail() {
		// Skips the redraw when this same failure screen is already showing, so repeated failure
		// reports cost nothing.
		if ((getVisibility() != View.VISIBLE) || (state != STATE_FAIL)) {
			reset();
			setVisibility(View.VISIBLE);
			loadingAnimation.stop();
			imageView.setImageResource(R.drawable.loading_view_faild);
			textView.setText("数据错误");
			state = STATE_FAIL;
		}
	}
	
	public void showNetError() {
		// Same repeat guard as showFail, for the network-error screen.
		if ((getVisibility() != View.VISIBLE) || (state != STATE_NET_ERROR)){
			reset();
			setVisibility(View.VISIBLE);
			loadingAnimation.stop();
			imageView.setImageResource(R.drawable.loading_view_net_error);
			textView.setText("网络错误，点击重新加载");
			state = STATE_NET_ERROR;
		}
	}
	
	public void showNone() {
		reset();
		setVisibility(View.VISIBLE);
		loadingAnimation.stop();
		imageView.setImageResource(R.drawable.loading_view_none);
		textView.setText("暂无数据");
		state = STATE_NONE;
	}

	public void showNoneWawa() {
		reset();
		setVisibility(View.VISIBLE);
		loadingAnimation.stop();
		imageView.setImageResource(R.drawable.loading_view_none_wawa);
		textView.setText("暂无数据");
		state = STATE_NONE;
	}

	public void showSubscribeDateNone() {
		reset();
		setVisibility(View.VISIBLE);
		loadingAnimation.stop();
		imageView.setImageResource(R.drawable.loading_view_none);
		textView.setText("您关注的主播暂未开播");
		state = STATE_NONE;
	}

	public void showNoneSubscribe() {
		reset();
		setVisibility(View.VISIBLE);
		loadingAnimation.stop();
		imageView.setImageResource(R.drawable.loading_view_none);
		textView.setText("暂无数据");
		// Same look as showNone, but this state makes a tap switch pages instead of reloading.
		state = STATE_NONE_SUBSCRIBE;
	}
	
	public void showLogin() {
		reset();
		setVisibility(View.VISIBLE);
		loadingAnimation.stop();
		imageView.setImageResource(R.drawable.zq_loadingview_login);
		textView.setText("没有登录啊,亲~");
		// The only screen that shows the button, which opens LoginActivity through loginListener.
		buttonView.setVisibility(View.VISIBLE);
		state = STATE_LOGIN;
	}
	
	public void cancelLoading() {
		reset();
		setVisibility(View.GONE);
		loadingAnimation.stop();
		// Back to the initial state; the view is gone, so it gets no taps until shown again.
		state = STATE_NONE;
	}

	/**
	 * Always returns true, so every touch on the placeholder is consumed and never reaches views
	 * beneath it, even in the loading and login states where it does nothing.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (state == STATE_NONE_SUBSCRIBE) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				playSoundEffect(SoundEffectConstants.CLICK);
				// The switch tag is RecommendFragment's simple class name; the listener decides
				// what to do with it.
				notifySwitch(RecommendFragment.class.getSimpleName());
				break;
			}
		} else {
			if ((state == STATE_NONE) || (state == STATE_FAIL) || (state == STATE_NET_ERROR)) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					playSoundEffect(SoundEffectConstants.CLICK);
					notifyReloading();
					break;
				}
			}

		}
		return true;
	}

	private void notifySwitch(String switchTag) {
		if (onSwitchListener != null) {
			onSwitchListener.onSwitch(this,switchTag);
		}
	}

	private void notifyReloading() {
		// Checks the network before retrying: when offline the net-error screen is shown and the
		// reload listener is not called.
		if (!ZhanqiApplication.isNetworkAvailable()) {
			showNetError();
		}else{
			if (reloadingListener != null) reloadingListener.onReloading(this);
		}
	}
	
	/**
	 * Advances the GIF at most once per frame duration, so this can be polled more often than the
	 * frame rate without speeding the animation up; it does nothing while drawable is null.
	 */
	@Override
	public void run() {
		if (drawable == null) return;
		long currentTime = System.currentTimeMillis();
		long delta = currentTime - runTime;
		if (delta >= drawable.getFrameDuration()) {
			runTime = currentTime;
			drawable.run();
			imageView.invalidate();
		}
	}
	
	public interface OnReloadingListener {
		
		public void onReloading(LoadingView loadingView);
		
	}

	public interface OnSwitchListener{
		void onSwitch(LoadingView loadingView,String switchTag);
	}
	
}
