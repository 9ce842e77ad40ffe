package sdk.common.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

/**
 * Device facts the free-data SDK sends with its requests: SIM and device ids (empty without the
 * phone-state permission), CPU type, network state, and the MD5 digest its keys are made with.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    private static boolean canReadPhoneState(Context context) {
        return context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("deprecation")
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && canReadPhoneState(context)) {
                String imsi = tm.getSubscriberId();
                return imsi == null ? "" : imsi;
            }
        } catch (SecurityException e) {
            // no access to the SIM: as if there were none
        }
        return "";
    }

    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && canReadPhoneState(context)) {
                return tm.getDeviceId();
            }
        } catch (SecurityException e) {
            // no access to the device id
        }
        return null;
    }

    /** IMSI of the carrier's networks (MCC 460, MNC 01, 06 or 09). */
    public static boolean isUnicomImsi(String imsi) {
        return imsi != null && (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009"));
    }

    public static String getCpuType(int sdkType) {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** Lower-case hex MD5 of the text, "" for null. */
    public static String digest(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE" (or the other type name), "NONE" without a connection. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }
}
