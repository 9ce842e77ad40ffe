package com.renvanex.base.core;

import java.util.Map;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 */
public class EventRecord {
	public String name;
	public String label;
	public Map attributes;
	public long timestamp;
	public String sessionId;
}
