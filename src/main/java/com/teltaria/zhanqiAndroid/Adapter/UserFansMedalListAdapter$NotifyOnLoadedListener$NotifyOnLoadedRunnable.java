/*
 * Posted by NotifyOnLoadedListener, this runs on the host view's thread and tells the adapter to
 * refresh the position the listener holds.
 */
package com.teltaria.zhanqiAndroid.Adapter;

public class UserFansMedalListAdapter$NotifyOnLoadedListener$NotifyOnLoadedRunnable implements Runnable {
	/**
	 * Holds the listener rather than copies of its values, so adapter and position are read when
	 * run executes.
	 */
	public final UserFansMedalListAdapter$NotifyOnLoadedListener listener;

	public UserFansMedalListAdapter$NotifyOnLoadedListener$NotifyOnLoadedRunnable(final UserFansMedalListAdapter$NotifyOnLoadedListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.adapter.notifyDataChanged(listener.position);
	}
}
