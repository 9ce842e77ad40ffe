package com.renvanex.base.core;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * A plugin is a file <name><ext> in the app's files folder; its version is its modification time.
 */
public class PluginLoader {

	public static PluginInfo findLocalPlugin(Context context, String name, String ext) {
		File f = new File(context.getFilesDir(), name + ext);
		if (!f.isFile()) {
			return null;
		}
		PluginInfo info = new PluginInfo();
		info.file = f;
		info.version = f.lastModified();
		return info;
	}
}
