package com.renvanex.base.net;

import java.util.Observable;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * A report task: start() has no server to send to, so it tells its observers that the report
 * did not go through (Boolean.FALSE).
 */
public class ObservableTask extends Observable {

	private final int type;
	private Object[] params;

	ObservableTask(int type) {
		this.type = type;
	}

	public void setParams(Object... params) {
		this.params = params;
	}

	public void start() {
		setChanged();
		notifyObservers(Boolean.FALSE);
	}
}
