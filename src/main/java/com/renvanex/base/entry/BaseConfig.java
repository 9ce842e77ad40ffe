package com.renvanex.base.entry;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The entry's debug switch: on when the host app is built debuggable.
 */
class BaseConfig {

	private static boolean debug;

	static void init(Context context) {
		debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	static boolean isDebug() {
		return debug;
	}
}
