/*
 * Describes the device's current connection by a name string, and maps that name to numeric type
 * codes. fromContext asks ConnectivityManager for the active network. Wi-Fi gives "WIFI"; mobile
 * uses TelephonyManager's network type to pick a sub-name; any other transport gives "Unknown_"
 * plus its number. No connection, or any exception, gives "Unknown". getTypeCode and getGroupName
 * fold the sub-names into broader groups, typeName and isCellularType work on the numeric codes,
 * and equalsType compares names only.
 */
package com.tm.sdk.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tm.sdk.utils.SystemServices;

// 网络类型
public class NetworkType {

    /**
     * These codes are what getTypeCode returns and what typeName and isCellularType accept.
     */
    public static final int   UNKNOWN = 0; // 未知网络类型
    public static final int   WIFI    = 1; // WIFI网络类型
    public static final int   TYPE_2G    = 2; // 2G网络类型
    public static final int   TYPE_3G    = 3; // 3G网络类型
    public static final int   TYPE_LTE    = 4; // 4G LTE网络类型

    /**
     * Every behaviour of an instance comes from this string; the constructor accepts any text.
     */
    public String name    = "Unknown";

    public NetworkType(String name) {
        this.name = name;
    }

    public static NetworkType fromContext(Context context) {
        try {
        	Context ctx = context;
            ConnectivityManager conn = SystemServices.getConnectivityManager(ctx);
            NetworkInfo netinfo = conn.getActiveNetworkInfo();

            // A null or not-connected active network is reported as "Unknown".
            if (netinfo != null && netinfo.isConnected()) {
                switch (netinfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        return new NetworkType("WIFI");
                    case ConnectivityManager.TYPE_MOBILE:
                        String subname = null;
                        TelephonyManager tm = SystemServices.getTelephonyManager(ctx);
                        // Several radio types share a name here. CDMA and 1xRTT both become
                        // "CDMA", and the listed 3G-class types all become "3G".
                        switch (tm.getNetworkType()) {
                            case TelephonyManager.NETWORK_TYPE_CDMA :
                            case TelephonyManager.NETWORK_TYPE_1xRTT :
                                subname = "CDMA";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0 :
                            case TelephonyManager.NETWORK_TYPE_EVDO_A :
                            case TelephonyManager.NETWORK_TYPE_EVDO_B :
                            case TelephonyManager.NETWORK_TYPE_HSPA :
                            case TelephonyManager.NETWORK_TYPE_HSDPA :
                            case TelephonyManager.NETWORK_TYPE_HSUPA :
                            case TelephonyManager.NETWORK_TYPE_EHRPD :
                            case TelephonyManager.NETWORK_TYPE_HSPAP :
                            case TelephonyManager.NETWORK_TYPE_UMTS :
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA :
                                subname = "3G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_GPRS :
                                subname = "GPRS";
                                break;
                            case TelephonyManager.NETWORK_TYPE_IDEN :
                            case TelephonyManager.NETWORK_TYPE_GSM :
                                subname = "2G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE :
                                subname = "LTE";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EDGE :
                                subname = "EDGE";
                                break;
                            case TelephonyManager.NETWORK_TYPE_IWLAN :
                                subname = "Unknown-18";
                                break;
                            default :
                                // Radio types not listed get their number appended. For example, a
                                // value of 99 gives "Unknown-99", which getTypeCode maps to
                                // UNKNOWN.
                                subname = "Unknown-" + tm.getNetworkType();
                                break;
                        }
                        return new NetworkType(subname);
                    default :
                        // Non-mobile, non-Wi-Fi transports use an underscore, unlike the hyphen
                        // used for mobile types; both map to UNKNOWN.
                        return new NetworkType("Unknown_" + netinfo.getType());
                }
            } else {
                return new NetworkType("Unknown");
            }
        } catch (Exception e) {
            // Any exception from the service lookups ends in the same "Unknown" result as having
            // no connection.
            return new NetworkType("Unknown");
        }
    }

    /**
     * 类型描述
     *
     * @param type 网络类型
     *
     */
    public static String typeName(int type) {
        // Any code outside 1 to 4 yields "UNKNOWN".
        switch (type) {
        case WIFI:
            return "WIFI";
        case TYPE_LTE:
            return "LTE";
        case TYPE_3G:
            return "3G";
        case TYPE_2G:
            return "2G";
        case UNKNOWN:
        default:
            return "UNKNOWN";
        }
    }

    /**
     * 判断类型
     *
     * @param type 网络类型
     *
     */
    public static boolean isCellularType(int type) {
      // WIFI and UNKNOWN return false; only codes 2, 3 and 4 count.
      return type == TYPE_2G || type == TYPE_3G || type == TYPE_LTE;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares exact names, so "EDGE" and "GPRS" differ even though both give TYPE_2G. A null
     * argument throws.
     */
    public boolean equalsType(NetworkType t2) {
      return name.equals(t2.getName());
  }
    /**
     * "EDGE", "GPRS", "CDMA" and "2G" all give TYPE_2G. Any name starting with "Unknown" gives
     * UNKNOWN.
     */
    public int getTypeCode()
    {
        if (name.equals("WIFI")) {
            return WIFI;
          }
        if ((name.equals("EDGE")) || (name.equals("GPRS")) || (name.equals("CDMA")) || (name.equals("2G"))) {
            return TYPE_2G;
          }
        if (name.equals("3G")) {
            return TYPE_3G;
          }
        if (name.equals("LTE")) {
            return TYPE_LTE;
          }
        return UNKNOWN;
    }
    /**
     * Folds "EDGE", "GPRS" and "CDMA" into "2G" and returns every other name unchanged; for
     * example, "LTE" stays "LTE".
     */
    public String getGroupName()
    {
    	String ret = name;
        if ((name.equals("EDGE")) || (name.equals("GPRS")) || (name.equals("CDMA"))) {
        	ret = "2G";
          }
    	return ret;
      }
}
