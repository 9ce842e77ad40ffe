package com.renvanex.base.core;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * duration in seconds, -1 when too short; interval in ms since the previous session began.
 */
public class SessionRecord {
	public long startTime;
	public String sessionId;
	public int checkResult;
	public int state;
	public long interval;
	public long duration;
}
