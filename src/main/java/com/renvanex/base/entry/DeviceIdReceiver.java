package com.renvanex.base.entry;

import android.content.Context;

import com.renvanex.bfts.ObtainDeviceidCallback;

/**
 * Once the device id is known, sends the start-up reports and asks the server for commands.
 */
class DeviceIdReceiver implements ObtainDeviceidCallback {

	private final BaseSdkEntry entry;
	private final Context context;

	DeviceIdReceiver(BaseSdkEntry entry, Context context) {
		this.entry = entry;
		this.context = context;
	}

	@Override
	public void onReceived(String deviceId) {
		entry.reportStartup(context);
		entry.startRemoteSync(context);
	}
}
