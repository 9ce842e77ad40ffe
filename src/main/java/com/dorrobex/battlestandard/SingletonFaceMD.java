package com.dorrobex.battlestandard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.util3.SettingsStore;

import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.R;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * The room module's hub (written from its callers: the room view and the engine's delegate). The
 * first call with the engine's activity opens the room view on it; later calls, with nulls, get the
 * same hub. It answers the room view's hints: binding a phone before chatting, and mobile data.
 */
public class SingletonFaceMD {

	public static boolean isInLiveRoom = false;
	private static SingletonFaceMD instance;
	private final UZAppActivity mContext;
	public RoomVideoView mMyVideoView;

	private SingletonFaceMD(UZAppActivity activity) {
		mContext = activity;
		mMyVideoView = new RoomVideoView(activity);
		activity.addContentView(mMyVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		isInLiveRoom = true;
	}

	public static SingletonFaceMD getInstance(UZAppActivity activity, UZWebView webView, UZModuleContext moduleContext) {
		if (activity != null && (instance == null || instance.mContext != activity))
			instance = new SingletonFaceMD(activity);
		return instance;
	}

	/** A signed-in user without a phone is asked to bind one. */
	public void BindHint() {
		if (SettingsStore.getInstance().isTokenMissing() || !TextUtils.isEmpty(SettingsStore.getInstance().getUserPhone()))
			return;
		new AlertDialog.Builder(mContext).setMessage(R.string.upmaster_certification_condition_mobile_uncompleted)
				.setPositiveButton(R.string.bind_phone, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						BindPhoneActivity.start(mContext);
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	/** The room view paused on a switch to mobile data: playing on is the user's choice. */
	public void showNonWifiDialogForLive() {
		new AlertDialog.Builder(mContext).setMessage(R.string.content_no_wifi)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mMyVideoView.wifiChangeForPlay(false);
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}
}
