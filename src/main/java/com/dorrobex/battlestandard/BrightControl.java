package com.dorrobex.battlestandard;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness for the room view's swipe (written from RoomVideoView, its only caller), 0..255:
 * read from the system setting, set on the activity's window only.
 */
public class BrightControl {

	public static int GetLightness(Activity activity) {
		return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
	}

	public static void SetLightness(Activity activity, int value) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.screenBrightness = Math.max(value, 1) / 255f;
		activity.getWindow().setAttributes(params);
	}
}
