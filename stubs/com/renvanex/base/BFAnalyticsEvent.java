package com.renvanex.base;

import android.app.Activity;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * Login time tracking: set on resume, closed on pause.
 */
public class BFAnalyticsEvent {

	private static long loginTime;

	public static class LoginInfo {
		public long duration;
	}

	public static void setLoginTimeRecord() {
		loginTime = System.currentTimeMillis();
	}

	public static void logout(Activity activity, LoginInfo info) {
		if (loginTime > 0) {
			info.duration = System.currentTimeMillis() - loginTime;
			loginTime = 0;
		}
	}
}
