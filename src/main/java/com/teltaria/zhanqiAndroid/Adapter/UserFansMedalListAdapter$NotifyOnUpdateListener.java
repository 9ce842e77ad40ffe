/*
 * Image-load callback tied to one adapter and one list position, built with both. When loading
 * finishes it posts a refresh runnable to the adapter's host view.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import app.core.ScaledImageBinder;

public class UserFansMedalListAdapter$NotifyOnUpdateListener implements ScaledImageBinder.LoadCallback {
	public final UserFansMedalListAdapter adapter;
	public final int position;

	public UserFansMedalListAdapter$NotifyOnUpdateListener(final UserFansMedalListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onLoaded() {
		// Without a host view the refresh is skipped. Otherwise the runnable is posted so the
		// adapter update happens on the view's thread.
		if (UserFansMedalListAdapter.getHostView(adapter) == null) {
			return;
		}
		UserFansMedalListAdapter.getHostView(adapter).post(new UserFansMedalListAdapter$NotifyOnUpdateListener$NotifyOnUpdateRunnable(this));
	}
}
