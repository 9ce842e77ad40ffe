/*
 * Static store of device facts filled on demand: initScreenSize records screen sides and
 * ANDROID_ID from an activity, readImei records the device id when allowed, and the build fields
 * are read at class load. Until the matching method runs, fields hold 0, null or "".
 */
package app.ad.core.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class DeviceInfo2 {

    public static int screenShortSide;
    public static int screenLongSide;
    public static String imei = "";
    public static String androidId;
    public static final String manufacturer = android.os.Build.MANUFACTURER;
    public static final String model = android.os.Build.MODEL;
    public static final String brand = android.os.Build.BRAND;

    @SuppressLint("HardwareIds")
    public static void initScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Sides are stored by length, not orientation: 1080x1920 and 1920x1080 both give short
        // 1080 and long 1920.
        if (width > height) {
            screenShortSide = height;
            screenLongSide = width;
        } else {
            screenShortSide = width;
            screenLongSide = height;
        }

        androidId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /** Whether the video-plus widgets can run here (Android 4.1 and later). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isTablet(Context ctx) {
        // Compares only the size bits, so both large and xlarge layouts count as tablets.
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @SuppressLint("HardwareIds")
    public static void readImei(Activity activity) {
        // From API 23 the permission is checked at run time; without it imei is reset to "" rather
        // than keeping an older value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                imei = "";
                return;
            }
        }
        // Any exception from the telephony service also leaves imei as "" instead of propagating.
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            Logger.info("getIMEI: " + e.toString());
            imei = "";
        }
    }
}
