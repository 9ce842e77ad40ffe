package com.renvanex.base.core;

import android.content.Context;

import com.renvanex.base.entry.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * The record store, kept in memory.
 */
public class DbManager {

	private static final List<Object> records = new ArrayList<Object>();

	public static void init(Context context, Runnable onReady) {
		onReady.run();
	}

	public static synchronized void insert(Object record) {
		records.add(record);
	}

	public static synchronized void update(Object record) {
		if (!records.contains(record)) {
			records.add(record);
		}
	}

	public static synchronized void delete(List items) {
		records.removeAll(items);
	}

	/**
	 * The stored sessions with their pages and events, or null when there is none.
	 */
	public static synchronized ReportTask loadSessions(AppContext appContext, SdkConfig config) {
		ReportTask task = null;
		for (Object r : records) {
			if (task == null) {
				task = new ReportTask(appContext, config);
			}
			task.add(r instanceof SessionRecord ? 2 : r instanceof PageRecord ? 3 : 4, r);
		}
		return task;
	}

	public static ReportTask loadExceptions(AppContext appContext, SdkConfig config) {
		return null;
	}

	public static void cancelRemoteTask() {
	}
}
