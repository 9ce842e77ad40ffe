package com.renvanex.base;

import android.app.Activity;
import android.content.Context;

import com.renvanex.base.entry.BaseSdkEntry;

import java.util.Locale;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * The front of the SDK: the first activity callback starts one BaseSdkEntry with this SDK's version
 * (1.0.0, plug-in 1), and every callback goes on to it.
 */
public class BaseSdk {

	private static final BaseSdkEntry entry = new BaseSdkEntry();
	private static boolean started;

	private static void start(Context context) {
		if (!started) {
			started = true;
			entry.init(context, 1, 0, 0, 1);
		}
	}

	public static Locale getServiceLocale() {
		return Locale.CHINA;
	}

	public static void onResume(Activity activity) {
		start(activity);
		entry.onResume(activity);
	}

	public static void onPause(Activity activity) {
		start(activity);
		entry.onPause(activity);
	}
}
