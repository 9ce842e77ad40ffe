/*
 * Posted by NotifyOnUpdateListener, this runs on the host view's thread and tells the adapter to
 * refresh the position the listener holds.
 */
package com.teltaria.zhanqiAndroid.Adapter;

public class UserFansMedalListAdapter$NotifyOnUpdateListener$NotifyOnUpdateRunnable implements Runnable {
	/**
	 * Holds the listener itself; its final adapter and position fields supply the refresh target.
	 */
	public final UserFansMedalListAdapter$NotifyOnUpdateListener listener;

	public UserFansMedalListAdapter$NotifyOnUpdateListener$NotifyOnUpdateRunnable(final UserFansMedalListAdapter$NotifyOnUpdateListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.adapter.notifyDataChanged(listener.position);
	}
}
