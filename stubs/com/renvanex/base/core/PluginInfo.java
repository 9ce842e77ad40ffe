package com.renvanex.base.core;

import java.io.File;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 */
public class PluginInfo {
	public File file;
	public long version;
}
