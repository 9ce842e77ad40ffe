package com.renvanex.base;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 */
public interface OnLoadPluginListener {

	void onSuccess(Class cls, int version);

	void onFailure(int code, String message);
}
