/*
 * Ties live-room playback to the activity lifecycle and starts a log helper when the application
 * is created. Pause and resume mirror each other: while SingletonFaceMD.isInLiveRoom is set, pause
 * closes whichever P2P mode the shared video view reports open, and resume reopens it from
 * LiveRoomInfo's videoID. Each callback does its own work before passing on to super.
 */
package com.dorrobex.battlestandard;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.util3.SettingsStore;

import com.renvanex.base.BaseSdk;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;
import com.ralretia.sdk.NativeP2P;

public class EasDelegate extends ApplicationDelegate {
	/**
	 * Always true as initialized, so onApplicationCreate starts the LogcatHelper_New instance on
	 * every launch.
	 */
	private boolean isdebug = true;

	@Override
	public void onApplicationCreate(Context context) {

		// 闪退日志测试
		if (isdebug) {
			LogcatHelper_New.getInstance(context).start();
		}
	}

	public static boolean isBackstage = false;

	@Override
	public void onActivityFinish(Activity activity, AppInfo appInfo) {
		SettingsStore.getInstance().getYfnetInstance().JClear(); // yf sdk
																		// 窗口销毁
																		// 调用
		super.onActivityFinish(activity, appInfo);
	}

	@Override
	public void onActivityPause(Activity activity, AppInfo appInfo) {
		BaseSdk.onPause(activity);
		// The YC check is tested first, so the YF channel is closed only when YC does not report
		// open.
		if (SingletonFaceMD.isInLiveRoom && SingletonFaceMD.getInstance(null, null, null).mMyVideoView.IsOpenYCP2P()) {
			NativeP2P.closeP2P();
		}
		else if (SingletonFaceMD.isInLiveRoom && SingletonFaceMD.getInstance(null, null, null).mMyVideoView.IsOpenYFP2P()) {
			SettingsStore.getInstance().getYfnetInstance().JCloseChannel();
		}
		super.onActivityPause(activity, appInfo);
	}

	@Override
	public void onActivityResume(Activity activity, AppInfo appInfo) {
		BaseSdk.onResume(activity);
		if (SingletonFaceMD.isInLiveRoom && SingletonFaceMD.getInstance(null, null, null).mMyVideoView.IsOpenYCP2P()) {
			String address = LiveRoomInfo.getInstance().videoID;
			String p2paddress = NativeP2P.creatP2PWithContentPath(activity.getFilesDir().getPath(), address);
			// An empty result from creatP2PWithContentPath means the video ID itself is parsed as
			// the URI; otherwise the returned address is played.
			if (p2paddress.equals(""))
				SingletonFaceMD.getInstance(null, null, null).mMyVideoView.videoView
						.setVideoURI(Uri.parse(address));
			else
				SingletonFaceMD.getInstance(null, null, null).mMyVideoView.videoView
						.setVideoURI(Uri.parse(p2paddress));
		}
		else if (SingletonFaceMD.isInLiveRoom && SingletonFaceMD.getInstance(null, null, null).mMyVideoView.IsOpenYFP2P())
			SingletonFaceMD.getInstance(null, null, null).mMyVideoView.setVideoURI(
					LiveRoomInfo.getInstance().videoID,
					LiveRoomInfo.getInstance().LineNum1,
					LiveRoomInfo.getInstance().LineNum2, null);

		super.onActivityResume(activity, appInfo);
	}
}
