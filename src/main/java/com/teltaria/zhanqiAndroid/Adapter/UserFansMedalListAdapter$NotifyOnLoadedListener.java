package com.teltaria.zhanqiAndroid.Adapter;

import app.core.ScaledImageBinder;

// Refreshes the item at the given position on the host view's thread once loading is done.
public class UserFansMedalListAdapter$NotifyOnLoadedListener implements ScaledImageBinder.LoadCallback {
	public final UserFansMedalListAdapter adapter;
	public final int position;

	public UserFansMedalListAdapter$NotifyOnLoadedListener(final UserFansMedalListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onLoaded() {
		// If the host view is gone, the refresh is dropped and nothing is queued.
		if(UserFansMedalListAdapter.getHostView(adapter) == null) { return; }
		// The position was fixed at construction; the posted refresh uses that index as is.
		UserFansMedalListAdapter.getHostView(adapter).post(new UserFansMedalListAdapter$NotifyOnLoadedListener$NotifyOnLoadedRunnable(this));
	}
}
