package com.renvanex.base.core;

import android.content.Context;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * Plugins are not loaded from outside code here: no class comes back.
 */
public class ClassLoaderUtil {

	public static Class loadClass(Context context, PluginInfo info) {
		return null;
	}
}
