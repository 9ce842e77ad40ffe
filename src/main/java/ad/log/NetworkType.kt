/*
 * Reports the carrier and the connection type from the platform telephony and connectivity
 * services. Each lookup is gated by a DeviceUtils.hasPermission check and yields null when that
 * check fails. getNetworkType labels the active connection as WIFI, a mobile generation, NONE or
 * "NO DISPLAY".
 */
package ad.log

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

object NetworkType {

    fun getNetworkOperator(context: Context): String? {
        if (!DeviceUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return null
        }
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        if (null != telephonyManager)
            // Returns whatever operator string TelephonyManager reports, and null when the service
            // lookup gives null.
            return telephonyManager.networkOperator
        return null
    }

    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context): String? {
        if (!DeviceUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return null
        }
        // Stays "NONE" for active connections that are neither Wi-Fi nor mobile, such as Ethernet.
        var strNetworkType = "NONE"
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo == null) {
            return "NONE"
        }
        if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
            strNetworkType = "WIFI"
        } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
            val subTypeName = networkInfo.subtype

            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // LTE, EVDO_A and CDMA give their generation only when not roaming and "NO DISPLAY"
            // otherwise. UMTS, HSDPA, GPRS and EDGE ignore roaming, so HSDPA while roaming still
            // gives "3G", and unlisted subtypes give "NO DISPLAY".
            strNetworkType = when (subTypeName) {
                TelephonyManager.NETWORK_TYPE_LTE -> if (!telephonyManager.isNetworkRoaming) "4G" else "NO DISPLAY"
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA -> "3G"
                TelephonyManager.NETWORK_TYPE_EVDO_A -> if (!telephonyManager.isNetworkRoaming) "3G" else "NO DISPLAY"
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> "2G"
                TelephonyManager.NETWORK_TYPE_CDMA -> if (!telephonyManager.isNetworkRoaming) "2G" else "NO DISPLAY"
                else -> "NO DISPLAY"
            }
        }
        return strNetworkType
    }
}
