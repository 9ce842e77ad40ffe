package com.dalvono.link.util;

import android.util.Log;

/**
 * Log output of the cast link under a tag.
 */
public class LogCat {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
