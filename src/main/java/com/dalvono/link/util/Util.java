package com.dalvono.link.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dalvono.link.device.CastDevice;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.http.conn.util.InetAddressUtils;

public class Util {
	public static final String APP_PATH = Environment.getExternalStorageDirectory() + "/hpplaySDK/";
	public static CastDevice castdevice_old;
	public static CastDevice castdevice;
	public static Context mContext;
	public static Activity mActivity;
	public static final String LOADING = "loading";
	public static final String PLAYING = "playing";
	public static final String PAUSED = "paused";
	public static final String STOPPED = "stopped";
	public static final String ENDED = "ended";
	public static final String ERROR = "error";
	public static int idcband = 4;
	public static int iDWidth = 720;
	public static int iDHeight = 1280;
	public static int iDpi = 1;
	public static boolean bbrowsing = false;
	public static boolean useApkRoot = false;
	public static boolean busemic = false;
	public static Properties propairplaytype = new Properties();
	public static Object mSyn = new Object();
	public static String DeviceID = "";
	public static String DeviceName = "";
	public static String Realm = "";
	public static String Nonce = "";
	public static String Uri = "";
	public static String Method = "";
	public static String ScreenCode = "";
	public static String Uuid = "";
	public static String PhotoFilename = "";
	public static int iMirrorType = 1;
	public static final int WIFI_AP_STATE_DISABLING = 10;
	public static final int WIFI_AP_STATE_DISABLED = 11;
	public static final int WIFI_AP_STATE_ENABLED = 13;
	public static final int WIFI_AP_STATE_FAILED = 14;

	private static String formatMac(byte[] mac) {
		String mac1 = "";

		for (int i = 0; i < mac.length; ++i) {
			if (!mac1.equals("")) {
				mac1 = String.valueOf(mac1) + ":";
			}

			mac1 = mac1
					+ String.format("%02X", new Object[] { Byte.valueOf(mac[i]) });
		}

		return mac1;
	}

	public static boolean checkNetWork() {
		boolean bResult = false;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(1);
		if (mWiFiNetworkInfo != null) {
			bResult = mWiFiNetworkInfo.isConnected();
			LogCat.i("Util", "checknetwork begin isConnected = " + bResult);
			if (bResult == true) {
				LogCat.i("Util", "sendBroadCastEvent(Const.SEARCHDEVICE)");
				Util.sendBroadCastEvent("com.hpplaysdk.happycast.searchdevice");
			} else if (bbrowsing)
				Util.sendBroadCastEvent("com.hpplaysdk.happycast.exitbrowse");
			else {
				LogCat.i("Util", "sendBroadCastEvent(Const.SEARCHDEVICE)");
				Util.sendBroadCastEvent("com.hpplaysdk.happycast.searchdevice");
			}
		}
		LogCat.i("Util", "checknetwork end");
		return bResult;
	}

	public static void getDisplayMetrics() {
		DisplayMetrics mDisplayMetrics = mActivity.getResources()
				.getDisplayMetrics();
		iDWidth = mDisplayMetrics.widthPixels;
		iDHeight = mDisplayMetrics.heightPixels;
		iDpi = (int)mDisplayMetrics.density;
	}

	public static int getID(Context context) {
        int uid = -1;
        try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if(ai.uid <= 1000 ){

                				useApkRoot = true;
                        				LogCat.i("Util","useApkRoot="+ useApkRoot);
                				}
                uid = ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
        }
        return uid;
}

	public static String getLocalIpAddress() {
		try {
			String ip = null;
			Enumeration en = NetworkInterface.getNetworkInterfaces();

			while (en.hasMoreElements()) {
				NetworkInterface intf = (NetworkInterface) en.nextElement();

				Enumeration enumIpAddr = intf.getInetAddresses();

				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = (InetAddress) enumIpAddr
							.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) {
						ip = inetAddress.getHostAddress();
					}
				}
			}
			return ip;
		} catch (SocketException ex) {
			Log.e("Util", ex.toString());
			return "NULL";
		}
	}

	public static String getLocalMacAddress() {
		byte[] mac = null;

		try {
			Enumeration en = NetworkInterface.getNetworkInterfaces();

			while (en.hasMoreElements()) {
				NetworkInterface intf = (NetworkInterface) en.nextElement();

				Enumeration enumIpAddr = intf.getInetAddresses();

				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = (InetAddress) enumIpAddr
							.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) {
						mac = intf.getHardwareAddress();
					}
				}
			}
		} catch (SocketException ex) {
			;
		} catch (NullPointerException ex) {
			;
		}

		return mac != null ? formatMac(mac) : "";
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager mgr = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean bResult = false;
		if (mgr == null) {
			return false;
		} else {
			NetworkInfo[] info = mgr.getAllNetworkInfo();
			if (info != null) {
				int index;
				NetworkInfo[] infos = info;
				int len = infos.length;

				for (index = 0; index < len; ++index) {
					NetworkInfo anInfo = infos[index];
					if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
						bResult = true;
						break;
					}
				}
			}

			return bResult;
		}
	}

	public static synchronized void sendBroadCastEvent(String paramString) {

		Intent intent = new Intent(paramString);
		mContext.sendBroadcast(intent);
	}

	public static void setWifiNeverSleep() {
		try {
			if (!"CM810".equals(Build.MODEL)) {
				Settings.System.putInt(mActivity.getContentResolver(),
						"wifi_sleep_policy", 2);
			}
		} catch (Exception ex) {
			Log.e("Util", ex.toString());
		}

	}
}
