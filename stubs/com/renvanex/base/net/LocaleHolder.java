package com.renvanex.base.net;

import java.util.Locale;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 */
public class LocaleHolder {

	private static Locale locale = Locale.CHINA;

	public static void setLocale(Locale l) {
		locale = l;
	}

	public static Locale getLocale() {
		return locale;
	}
}
