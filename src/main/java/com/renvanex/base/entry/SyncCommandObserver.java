package com.renvanex.base.entry;

import android.content.Context;

import com.renvanex.base.net.ObservableTask;

import java.util.Observable;
import java.util.Observer;

/**
 * Waits for the answer of the remote sync and then stops listening.
 */
class SyncCommandObserver implements Observer {

	private final BaseSdkEntry entry;
	private final ObservableTask task;
	private final Context context;

	SyncCommandObserver(BaseSdkEntry entry, ObservableTask task, Context context) {
		this.entry = entry;
		this.task = task;
		this.context = context;
	}

	@Override
	public void update(Observable observable, Object result) {
		task.deleteObserver(this);
	}
}
