/*
 * Posted by NotifyOnCompleteListener, this runs on the host view's thread and asks the adapter to
 * refresh the position the listener holds.
 */
package com.teltaria.zhanqiAndroid.Adapter;

public class UserFansMedalListAdapter$NotifyOnCompleteListener$NotifyOnCompleteRunnable implements Runnable {
	public final UserFansMedalListAdapter$NotifyOnCompleteListener listener;

	public UserFansMedalListAdapter$NotifyOnCompleteListener$NotifyOnCompleteRunnable(final UserFansMedalListAdapter$NotifyOnCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Adapter and position are read from the listener at run time; both are final, so they
		// match what the listener was built with.
		listener.adapter.notifyDataChanged(listener.position);
	}
}
