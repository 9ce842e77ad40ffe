/*
 * Callback interface that receives a device id as a string.
 */
package com.renvanex.bfts;

public interface ObtainDeviceidCallback {
	void onReceived(String deviceId);
}
