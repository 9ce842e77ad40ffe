package com.renvanex.base.net;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * Reporting is enabled unless switched off.
 */
public class NetworkState {

	private static boolean disabled;

	public static boolean isDisabled() {
		return disabled;
	}

	public static void setDisabled(boolean d) {
		disabled = d;
	}
}
