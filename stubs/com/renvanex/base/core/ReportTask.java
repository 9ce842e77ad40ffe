package com.renvanex.base.core;

import android.content.Context;

import com.renvanex.base.entry.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * One report: the app context plus typed records.
 */
public class ReportTask {

	private final AppContext appContext;
	private final SdkConfig config;
	private final List items = new ArrayList();

	public ReportTask(AppContext appContext, SdkConfig config) {
		this.appContext = appContext;
		this.config = config;
	}

	public void add(int type, Object item) {
		items.add(item);
	}

	public List getItems() {
		return items;
	}

	public static void onNewDay(Context context) {
	}
}
