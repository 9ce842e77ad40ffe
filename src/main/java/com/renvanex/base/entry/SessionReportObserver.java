package com.renvanex.base.entry;

import com.renvanex.base.core.DbManager;
import com.renvanex.base.net.ObservableTask;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Drops the sent sessions from the store when the report went through; on failure the entry may
 * resend them.
 */
class SessionReportObserver implements Observer {

	private final BaseSdkEntry entry;
	private final ObservableTask task;
	private final List items;

	SessionReportObserver(BaseSdkEntry entry, ObservableTask task, List items) {
		this.entry = entry;
		this.task = task;
		this.items = items;
	}

	@Override
	public void update(Observable observable, Object result) {
		task.deleteObserver(this);
		if (Boolean.TRUE.equals(result)) {
			DbManager.delete(items);
		} else {
			entry.sessionSent = false;
		}
	}
}
