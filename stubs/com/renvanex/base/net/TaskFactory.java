package com.renvanex.base.net;

import android.content.Context;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * Types: 0 app info, 1 records, 2 plugin result, 3 remote sync.
 */
public class TaskFactory {

	public static Object create(Context context, int type) {
		return new ObservableTask(type);
	}
}
