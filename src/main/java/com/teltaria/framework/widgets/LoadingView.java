/*
 * A full-area status panel that swaps one image and one hint text between loading, data-error,
 * network-error, login, empty and none screens. Each show method hides the login button, makes the
 * panel visible, stops the current animation, sets the image and text, and then records a state
 * byte. hide() makes the panel GONE and resets the state to none. The recorded state decides what
 * a touch does: in the none, data-error and network-error states, a tap checks connectivity and
 * then calls the reload listener.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.teltaria.framework.R;
import com.teltaria.framework.net.ApiException;

import java.io.IOException;

public class LoadingView extends LinearLayout implements Runnable {

	private static final byte STATE_NONE = 0;
	public static final byte STATE_LOADING = 1;
	private static final byte STATE_ERROR = 2;
	private static final byte STATE_NET_ERROR = 3;
	private static final byte STATE_LOGIN = 4;
	private static final byte STATE_EMPTY = 5;
	private ImageView imageView;
	private TextView hintView;
	/**
	 * This listener is static and shared by every instance, and init attaches it to the login
	 * button only once. It must be set before a LoadingView is built, because later calls do not
	 * reach views already created.
	 */
	private static View.OnClickListener loginListener;
	private View loginButton;
	private OnReloadListener reloadListener;
    private OnSwitchListener switchListener;
	private AnimationDrawable loadingAnimation;
	/**
	 * Holds one of the STATE_ constants; the error screens compare against it to skip showing
	 * themselves twice.
	 */
	private byte state;
	private long lastRunTime;
	private AnimatedGifDrawable frameTicker;
	private long createdTime;
	private String noneHint;

	public LoadingView(Context context) {
		super(context);
		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// A background from XML or a style wins; the base colour is applied only when none was
		// given.
		if (getBackground() == null) {
			setBackgroundResource(R.color.base_background);
		}
		LayoutInflater.from(context).inflate(R.layout.loading_view, this, true);
		// In the layout editor only the inflated layout is shown, and every field below stays null
		// there.
		if (isInEditMode())
			return;
		imageView = (ImageView) findViewById(R.id.loading_img);
		hintView = (TextView) findViewById(R.id.loading_text);
		loginButton = findViewById(R.id.loading_button);
		loginButton.setOnClickListener(loginListener);
		state = STATE_NONE;
		loadingAnimation = (AnimationDrawable) getResources()
				.getDrawable(R.drawable.loading_view_anim);
		noneHint = context.getString(R.string.loading_view_none_hint);
		hideLoginButton();
	}

	private void onRetryClick() {
		// With no connected network, a retry shows the network-error screen instead of calling the
		// listener.
		if (!isNetworkConnected()) {
			showNetError();
			return;
		}
		// The listener is read once into a local, so the null check and the call use the same
		// object.
		OnReloadListener listener = reloadListener;
		if (listener == null) {
			return;
		}
		listener.onReload(this);
	}

	private void notifySwitch(String className) {
		OnSwitchListener listener = switchListener;
		if (listener == null) {
			return;
		}
		listener.onSwitch(this, className);
	}

	private void hideLoginButton() {
		loginButton.setVisibility(GONE);
	}

	public static void setLoginListener(View.OnClickListener listener) {
		loginListener = listener;
	}

	public void hide() {
		hideLoginButton();
		setVisibility(GONE);
		loadingAnimation.stop();
		state = STATE_NONE;
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager counts as offline.
		if (cm == null)
			return false;
		NetworkInfo[] info = cm.getAllNetworkInfo();
		if (info != null && info.length > 0) {
			// The loop returns true at the first network in the CONNECTED state; with none
			// connected, or with an empty or null list, the result is false.
			for (int i = 0; i < info.length; i++) {
				System.out.println(i + "===状态===" + info[i].getState());
				System.out.println(i + "===类型===" + info[i].getTypeName());
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	public void showError(Throwable throwable) {
		// An ApiException maps to the data-error screen and any other IOException to the network
		// screen. Everything else, null included, gets the data-error screen.
		if (throwable instanceof ApiException) {
			showDataError();
		} else if (throwable instanceof IOException) {
			showNetError();
		} else {
			showDataError();
		}
	}

	public byte getState() {
		return this.state;
	}

	public void showDataError() {
		// Repeated calls while this screen is already visible return at once and change nothing.
		if (getVisibility() == VISIBLE && state == STATE_ERROR) {
			return;
		}
		hideLoginButton();
		setVisibility(VISIBLE);
		loadingAnimation.stop();
		imageView.setImageResource(R.drawable.loading_view_failed);
		hintView.setText("数据错误");
		state = STATE_ERROR;
	}

	public void showLoading() {
		// Each call fetches a fresh animation drawable and replaces the field, so later stop()
		// calls act on the drawable currently shown.
		loadingAnimation = (AnimationDrawable) getResources().getDrawable(
				R.drawable.loading_view_anim);
		hideLoginButton();
		loadingAnimation.stop();
		setVisibility(VISIBLE);
		hintView.setText("加载中...");
		imageView.setImageDrawable(loadingAnimation);
		loadingAnimation.start();
		state = STATE_LOADING;
	}

	public void showLoginHint() {
		hideLoginButton();
		setVisibility(VISIBLE);
		loadingAnimation.stop();
		imageView.setImageResource(R.drawable.zq_loadingview_login);
		hintView.setText("没有登录啊,亲~");
		loginButton.setVisibility(VISIBLE);
		state = STATE_LOGIN;
	}

	public void showNetError() {
		// This early return also skips a new connectivity check. Switching between the two network
		// images needs another state in between, or a hidden panel.
		if (getVisibility() == VISIBLE && state == STATE_NET_ERROR) {
			return;
		}
		hideLoginButton();
		setVisibility(VISIBLE);
		loadingAnimation.stop();
		// The image and text follow live connectivity: a connected network gets the tap-to-reload
		// hint, and no network gets the offline hint.
		if (isNetworkConnected()) {
			imageView.setImageResource(R.drawable.loading_view_net_error);
			hintView.setText("网络错误，点击重新加载");
		} else {
			imageView.setImageResource(R.drawable.loading_view_no_internet);
			hintView.setText("怎么肥事？没有网络啦～");
		}
		state = STATE_NET_ERROR;
	}

	public void showNone() {
		showNoneImage(R.drawable.loading_view_none);
	}

	public void showNoneImage(@DrawableRes int resId) {
		showNoneState(resId, null);
	}

	public void showNoneState(@DrawableRes int resId, String text) {
		hideLoginButton();
		setVisibility(VISIBLE);
		loadingAnimation.stop();
		imageView.setImageResource(resId);
		// A null or empty text falls back to noneHint, which starts as the string resource and can
		// be replaced by setNoneHint. showNone and showNoneImage pass null, so they always use it.
		hintView.setText(TextUtils.isEmpty(text) ? noneHint : text);
		state = STATE_NONE;
	}

	public void showNoData() {
		hideLoginButton();
		setVisibility(VISIBLE);
		loadingAnimation.stop();
		imageView.setImageResource(R.drawable.loading_view_none);
		hintView.setText("暂无数据");
		state = STATE_EMPTY;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Tapping an empty, error or network-error state retries loading
		if (state == STATE_EMPTY) {
			// The empty state only plays the click sound; it never calls the reload listener.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				playSoundEffect(android.view.SoundEffectConstants.CLICK);
			}
		} else if (state == STATE_NONE || state == STATE_ERROR || state == STATE_NET_ERROR) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				playSoundEffect(android.view.SoundEffectConstants.CLICK);
				onRetryClick();
			}
		}
		// Every touch is consumed in every state, so views beneath the panel never receive it, and
		// a retry fires only on ACTION_UP.
		return true;
	}

	public interface OnReloadListener {
		void onReload(LoadingView view);
	}

    public interface OnSwitchListener {
        void onSwitch(LoadingView view, String className);
    }

	public void showNotLive() {
		hideLoginButton();
		setVisibility(VISIBLE);
		loadingAnimation.stop();
		imageView.setImageResource(R.drawable.loading_view_none);
		hintView.setText("您关注的主播暂未开播");
		// This screen uses the none state, so a tap on it also retries loading.
		state = STATE_NONE;
	}

	public void showLoadingWithHint(String hint) {
		// Same sequence as showLoading, but with a different frame animation and a hint supplied
		// by the caller.
		loadingAnimation = (AnimationDrawable) getResources().getDrawable(
                R.drawable.zq_frame_loading_round);
		hideLoginButton();
		loadingAnimation.stop();
		setVisibility(VISIBLE);
		hintView.setText(hint);
		imageView.setImageDrawable(loadingAnimation);
		loadingAnimation.start();
		state = STATE_LOADING;
	}

	@Override
	public void run() {
		if (frameTicker == null) return;
		// Advance the frame only once the current frame's duration has elapsed
		long current = System.currentTimeMillis();
		// Meant to be called repeatedly. With a 100 ms frame and a call every 16 ms, a frame
		// advances on about every seventh call; since lastRunTime starts at 0, the first call
		// advances at once.
		if (current - lastRunTime < frameTicker.getFrameDuration()) {
			return;
		}
		lastRunTime = current;
		frameTicker.nextFrame();
		// The image view is invalidated so it redraws with the new frame.
		imageView.invalidate();
	}

	public void setNoneHint(String hint) {
		this.noneHint = hint;
	}

	public void setOnReloadingListener(OnReloadListener reloadingListener) {
		reloadListener = reloadingListener;
	}

    public void setOnSwitchListener(OnSwitchListener listener) {
        switchListener = listener;
    }
}
