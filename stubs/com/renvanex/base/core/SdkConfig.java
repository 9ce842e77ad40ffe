package com.renvanex.base.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Stand-in for the analytics SDK com.renvanex.base (not served by any registry): only the members the app
 * calls, enough for its entry (com.renvanex.base.entry) to run; no report leaves the device.
 * Device facts read from the system once.
 */
public class SdkConfig {

	public String osVersion;
	public String deviceIdentifier;
	public String deviceVersionCode;
	public String deviceMobile;
	public String pixel;
	public int networkType = -1;
	public String networkName;
	public String carrier;

	public SdkConfig(Context context) {
		osVersion = Build.VERSION.RELEASE;
		deviceVersionCode = String.valueOf(Build.VERSION.SDK_INT);
		deviceMobile = Build.MANUFACTURER + " " + Build.MODEL;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		pixel = dm.widthPixels + "*" + dm.heightPixels;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
			if (ni != null) {
				networkType = ni.getType() == ConnectivityManager.TYPE_WIFI ? 0 : ni.getType() + 1;
				networkName = ni.getTypeName();
			}
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			carrier = tm == null ? "" : tm.getNetworkOperatorName();
		} catch (Exception e) {
			carrier = "";
		}
	}

	public String getDeviceDetail() {
		return deviceMobile + ";" + osVersion + ";" + pixel + ";" + carrier;
	}
}
