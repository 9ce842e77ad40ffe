package com.renvanex.base;

import android.app.Activity;
import android.content.Context;

import com.renvanex.base.entry.BaseSdkEntry;

import java.util.Locale;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * The front of the SDK: it hands init and the activity callbacks to one BaseSdkEntry.
 */
public class BaseSdk {

	private static final BaseSdkEntry entry = new BaseSdkEntry();

	public static void init(Context context, Object... args) {
		entry.init(context, args);
	}

	public static Locale getServiceLocale() {
		return Locale.CHINA;
	}

	public static void onResume(Activity activity) {
		entry.onResume(activity);
	}

	public static void onPause(Activity activity) {
		entry.onPause(activity);
	}
}
