package com.nordaza.ads.video.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.ad.core.state.EventBus;
import app.ad.core.util.Logger;
import app.video.VideoAdBase;
import app.video.ad.ui.VideoAdPresenter;

/**
 * Full-screen host for the ad placed in curVideoAd, which must be set before this activity starts.
 * onPause clears it, so a recreated instance finds it null and shows no content.
 */
public class VideoActivity extends Activity {
	public static VideoAdBase curVideoAd = null;

	// View
	private VideoAdPresenter videoPlayer = null;
	private RelativeLayout rootLayout = null;
	private VideoAdBase shownVideoAd = null;

	@Override
	public void onBackPressed() {
		if (videoPlayer != null) {
			videoPlayer.executeCommand((byte) 23);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// With rotation disabled, the reported orientation is overwritten to landscape, so the
		// player sees landscape whatever the device does.
		if (videoPlayer != null && !videoPlayer.isScreenRotatable()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
			if (videoPlayer != null)
				videoPlayer.requestLandscape();
			Logger.info("不需要自动旋屏");
		} else {
			Logger.info("需要自动旋屏");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				Logger.info("横屏");
				if (videoPlayer != null)
					videoPlayer.requestLandscape();
			} else {
				Logger.info("竖屏");
				if (videoPlayer != null)
					videoPlayer.requestPortrait();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, which happens further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

		if (curVideoAd != null) {
			Logger.info("inFullModel is " + curVideoAd.isFullScreen());
			shownVideoAd = curVideoAd;
			rootLayout = new RelativeLayout(this);
			RelativeLayout videoView = curVideoAd.attachVideoView(this,
					rootLayout);
			// The returned view may still belong to another parent. It must be detached first,
			// since addView throws for a child that already has one.
			if (videoView != null) {
				ViewParent view = videoView.getParent();
				if (view != null) {
					((ViewGroup) view).removeView(videoView);
				}
			} else {
				// Without a view to show, the activity closes at once.
				finish();
				return;
			}
			videoPlayer = curVideoAd.getVideoController();
			rootLayout.addView(videoView);
			setContentView(rootLayout);
			videoPlayer.setFullScreen(true);
			videoPlayer.setFullVideoMode(curVideoAd.isFullScreen());
			 Logger.info("VideoActivity onCreate");
			if (!videoPlayer.isScreenRotatable()) {
				videoPlayer.requestLandscape();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				Logger.info("VideoActivity ORIENTATION_LANDSCAPE is not AutoRotate");
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				// An orientation that is neither landscape nor portrait leaves the player's layout
				// unchanged.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					 Logger.info("VideoActivity ORIENTATION_LANDSCAPE");
					videoPlayer.requestLandscape();
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					 Logger.info("VideoActivity ORIENTATION_PORTRAIT");
					videoPlayer.requestPortrait();
				}
			}
		} else {
			Logger.info("CurVideoAd is used to play windowVideo, can't using FullModel");
		}
	}

	@Override
	public void onDestroy() {
		Logger.info("VideoActivity onDestroy");
		if (shownVideoAd != null) {
			shownVideoAd.removeVideoView(this);
		}
		if (videoPlayer != null) {
			videoPlayer.setFullScreen(false);
			if (!videoPlayer.getFullVideoMode()) {
				videoPlayer.onPlayToggle(false);
			} else {
				videoPlayer.executeCommand((byte) 26);
			}
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
			// Volume keys still reach the default handling after the event is posted.
			EventBus.getInstance().post(4, null);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		 Logger.info("VideoActivity.onPause()");
		if (videoPlayer != null) {
			videoPlayer.setSoundState(35);
			// In full video mode playback keeps going through pause. Otherwise it is paused here
			// and onResume restarts it.
			if (!videoPlayer.getFullVideoMode()) {
				videoPlayer.onPlayToggle(false);
			}
		}
		// Clearing the static reference makes it valid for a single showing only.
		curVideoAd = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		 Logger.info("VideoActivity.onResume() " + videoPlayer);
		if (videoPlayer != null) {
			videoPlayer.setFullScreen(true);
			videoPlayer.setSoundState(36);
			if (!videoPlayer.getFullVideoMode()) {
				videoPlayer.onPlayToggle(true);
			}
		}
	}
}
