package com.renvanex.base.core;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 */
public class PageRecord {
	public String pageName;
	public String sessionId;
	public long startTime;
	public int duration;
	public String referPage;
	public long elapsedTime;
}
