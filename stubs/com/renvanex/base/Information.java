package com.renvanex.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * The device and app facts the entry gathers, by name.
 */
public class Information {

	private final Map<String, Object> data = new LinkedHashMap<String, Object>();

	public void putData(String key, Object value) {
		data.put(key, value);
	}

	public Object getData(String key) {
		return data.get(key);
	}
}
