package com.dalvono.link.util;

/** Download progress of the receiver app's package, in bytes. */
public interface CallBack {
	void onCallBack(long current, long total);
}
