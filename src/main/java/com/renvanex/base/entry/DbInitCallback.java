package com.renvanex.base.entry;

import android.content.Context;

/**
 * Runs when the record store is open: resends the sessions that earlier runs stored.
 */
class DbInitCallback implements Runnable {

	private final BaseSdkEntry entry;
	private final Context context;

	DbInitCallback(BaseSdkEntry entry, Context context) {
		this.entry = entry;
		this.context = context;
	}

	@Override
	public void run() {
		entry.resendSessions(context);
	}
}
