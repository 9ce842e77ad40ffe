package com.renvanex.base.core;

import android.content.Context;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 */
public class StatsUtil {

	public static void prepare(Context context) {
	}
}
