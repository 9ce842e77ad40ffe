package com.renvanex.base.util;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 */
public class DeviceInfo {

	public static String describe(Context context) {
		return Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
	}

	/**
	 * False on an emulator build.
	 */
	public static boolean check(Context context) {
		return !Build.FINGERPRINT.startsWith("generic");
	}
}
