package com.dalvono.link.net;

/**
 * Receives, on the main thread, what a cast task returned (null when the receiver did not answer).
 */
public interface RefreshUIInterface {
	void refreshUI(int taskId, Object result);
}
