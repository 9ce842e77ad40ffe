/*
 * Collects the host app's identity and the SDK version numbers for analytics reporting, and
 * serialises them through PackWriter. The constructor reads package data and manifest meta-data in
 * init, then check fills in any string init left null, so init must come before check. Callers may
 * override values through the setters afterwards. The integer setters accept any object and fall
 * back to 0. getPackSize and messagePack describe the same twelve-element array, so a value added
 * to one must be added to the other at the same position.
 */
package com.renvanex.base.entry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.renvanex.base.core.PackWriter;
import com.renvanex.base.core.Packable;

import java.io.IOException;

public class AppContext implements Packable {

	private String packageName, versionName, versionCode, channelId, groupId,
			areaId, productId, osType, appId;
	private int libVer, libSubVer, libEndVer, plgVer;
	private long updateTime, firstInstallTime,
			sessionStart, sessionEnd;
	private boolean debugFlag;

	public AppContext(Context context) {
		areaId = "1";
		init(context);
		check();
	}

	/**
	 * Converts through String.valueOf, so Integer 3 and "3" both give 3. Null, "3.1" or plain text
	 * give 0 after the stack trace is printed.
	 */
	private int parseIntSafe(Object v) {
		try {
			return Integer.parseInt(String.valueOf(v));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns null when the bundle is missing or lacks the key. A present value is turned into a
	 * string, so integer meta-data 5 comes back as "5".
	 */
	private String getBundleString(Bundle bundle, String key) {
		return (bundle != null && bundle.containsKey(key)) ? String.valueOf(bundle
				.get(key)) : null;
	}

	/**
	 * Sets a default only for fields that are still null, so values from the manifest or the
	 * setters are kept. appId, areaId and productId get no default here.
	 */
	public void check() {
		if (packageName == null) {
			packageName = "";
		}
		if (versionName == null) {
			versionName = "";
		}
		if (versionCode == null) {
			versionCode = "";
		}
		if (channelId == null) {
			channelId = "";
		}
		if (groupId == null) {
			groupId = "0";
		}
		if (osType == null) {
			osType = "1";
		}
	}

	public String getAppId() {
		return appId;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getChannelId() {
		return channelId;
	}

	/**
	 * Returns -1 on platform levels below Gingerbread, or when any lookup throws, because the
	 * exception is swallowed.
	 */
	public long getFirstInstallTime(Context cont) {
		long firstInstallTime = -1;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				PackageManager pm = cont.getPackageManager();
				PackageInfo pi = pm.getPackageInfo(cont.getPackageName(),
						PackageManager.GET_SIGNATURES);
				firstInstallTime = pi.firstInstallTime;
			}
		} catch (Exception e) {
			// nothing to do
		}
		return firstInstallTime;
	}

	public String getGroupId() {
		return groupId;
	}

	public int getLibEndVer() {
		return libEndVer;
	}

	public int getLibSubVer() {
		return libSubVer;
	}

	public int getLibVer() {
		return libVer;
	}

	public String getOsType() {
		return osType;
	}

	@Override
	public int getPackSize() {
		// Each term matches one value that messagePack writes, in the same order, plus the header
		// for the count 12. getSdkVer is rebuilt here exactly as in messagePack.
		int size = PackWriter.sizeOf(12) + PackWriter.sizeOf(packageName)
				+ PackWriter.sizeOf(versionName) + PackWriter.sizeOf(versionCode)
				+ PackWriter.sizeOf(updateTime)
				+ PackWriter.sizeOf(getSdkVer()) + PackWriter.sizeOf(channelId)
				+ PackWriter.sizeOfBoolean(debugFlag) + PackWriter.sizeOf(firstInstallTime)
				+ PackWriter.sizeOf(sessionStart) + PackWriter.sizeOf(sessionEnd)
				+ PackWriter.sizeOf(groupId) + PackWriter.sizeOf(osType);
		return size;
	}

	public int getPlgVer() {
		return plgVer;
	}

	public String getProductId() {
		return productId;
	}

	/**
	 * The third part is added only when libEndVer is not negative. Since the field starts at 0,
	 * libVer 3 and libSubVer 2 give a string ending in V3.2.0.
	 */
	public String getSdkVer() {
		String s = "Android_BFAnalyticsData_V" + libVer + "." + libSubVer;
		if (libEndVer >= 0) {
			s += "." + libEndVer;
		}
		return s;
	}

	public String getVerCode() {
		return versionCode;
	}

	public String getVerName() {
		return versionName;
	}

	/**
	 * Only NameNotFoundException is caught, and any field not yet reached stays null for check to
	 * default. For each manifest setting, the ANALYTICS_DATA_ key is tried first, and the TD_ key
	 * only when the first is absent.
	 */
	public void init(Context cont) {
		try {
			firstInstallTime = getFirstInstallTime(cont);
			packageName = cont.getPackageName();
			PackageManager pm = cont.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			versionName = packageInfo.versionName;
			versionCode = String.valueOf(packageInfo.versionCode);

			ApplicationInfo ai = pm.getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			appId = getBundleString(bundle, "ANALYTICS_DATA_APP_ID");
			if (appId == null) {
				appId = getBundleString(bundle, "TD_APP_ID");
			}
			channelId = getBundleString(bundle,
					"ANALYTICS_DATA_CHANNEL_ID");
			if (channelId == null) {
				channelId = getBundleString(bundle, "TD_CHANNEL_ID");
			}
			groupId = getBundleString(bundle, "ANALYTICS_DATA_GROUP_ID");
			if (groupId == null) {
				groupId = getBundleString(bundle, "TD_GROUP_ID");
			}

			osType = getBundleString(bundle,
					"ANALYTICS_DATA_CLIENT_TYPE");
			if (osType == null) {
				osType = getBundleString(bundle, "TD_CLIENT_TYPE");
			}
			areaId = getBundleString(bundle,
					"ANALYTICS_DATA_AREA_ID");
			if (areaId == null) {
				areaId = getBundleString(bundle, "TD_AREA_ID");
			}
			productId = getBundleString(bundle,
					"ANALYTICS_DATA_PRODUCT_ID");
			if (productId == null) {
				productId = getBundleString(bundle, "TD_PRODUCT_ID");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void messagePack(PackWriter pw) throws IOException {
		// This count must equal the number of pack calls below, which is twelve.
		pw.packArrayHeader(12);
		pw.pack(packageName);
		pw.pack(versionName);
		pw.pack(versionCode);
		pw.pack(updateTime);
		pw.pack(getSdkVer());
		pw.pack(channelId);
		pw.pack(debugFlag);
		pw.pack(firstInstallTime);
		pw.pack(sessionStart);
		pw.pack(sessionEnd);
		pw.pack(groupId);
		pw.pack(osType);
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setLibEndVer(Object v) {
		libEndVer = parseIntSafe(v);
	}

	public void setLibSubVer(Object v) {
		libSubVer = parseIntSafe(v);
	}

	public void setLibVer(Object v) {
		libVer = parseIntSafe(v);
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public void setPlgVer(Object v) {
		plgVer = parseIntSafe(v);
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Logs only in debug mode. A negative libEndVer prints as null because getSdkVer leaves it out
	 * in that case.
	 */
	public void showLog() {
		if (BaseConfig.isDebug()) {
			Log.i("AppContext", "libVer is " + libVer);
			Log.i("AppContext", "libSubVer is " + libSubVer);
			Log.i("AppContext", "libEndVer is " + (libEndVer >= 0

			? libEndVer
					: "null"));
			Log.i("AppContext", "plgVer is " + plgVer);
			Log.i("AppContext", "appid is " + appId);
			Log.i("AppContext", "channelId is " + channelId);
			Log.i("AppContext", "groupId is " + groupId);
			Log.i("AppContext", "osType is " + osType);

		}
	}

	/**
	 * Stamps updateTime, which messagePack sends as the fourth element.
	 */
	public void update() {
		updateTime = System.currentTimeMillis();
	}

}
