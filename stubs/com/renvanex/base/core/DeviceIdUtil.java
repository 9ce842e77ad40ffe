package com.renvanex.base.core;

import android.content.Context;

import com.renvanex.base.util.PrefsUtil;

import java.util.UUID;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * The device id is a random id kept in the SDK's preferences.
 */
public class DeviceIdUtil {

	private static SdkConfig config;

	public static void init(Context context, SdkConfig c) {
		config = c;
		c.deviceIdentifier = getDeviceId(context);
	}

	public static String getDeviceId(Context context) {
		String id = PrefsUtil.getString(context, "deviceId");
		if (id == null) {
			id = UUID.randomUUID().toString();
			PrefsUtil.putString(context, "deviceId", id);
		}
		return id;
	}
}
