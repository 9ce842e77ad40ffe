package com.renvanex.base.entry;

import android.content.Context;

import com.renvanex.base.net.ObservableTask;
import com.renvanex.base.util.PrefsUtil;

import java.util.Observable;
import java.util.Observer;

/**
 * Marks the device detail as reported once the first-launch report went through, so
 * reportFirstLaunch sends it only once.
 */
class FirstLaunchObserver implements Observer {

	private final BaseSdkEntry entry;
	private final ObservableTask task;
	private final Context context;

	FirstLaunchObserver(BaseSdkEntry entry, ObservableTask task, Context context) {
		this.entry = entry;
		this.task = task;
		this.context = context;
	}

	@Override
	public void update(Observable observable, Object result) {
		task.deleteObserver(this);
		if (Boolean.TRUE.equals(result)) {
			PrefsUtil.putString(context, "firstLaunch", String.valueOf(System.currentTimeMillis()));
		}
	}
}
