/*
 * Reports the carrier and the connection type, each returning null when the needed permission is
 * missing. getNetworkType maps the active connection to a WIFI, 2G, 3G or 4G label.
 */
package app.device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

object NetworkUtil {
  fun getNetworkOperator(context: Context): String? {
    // check android.permission.READ_PHONE_STATE
    if (!DeviceUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
      return null
    }
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    return tm?.networkOperator
  }

  @SuppressLint("MissingPermission")
  fun getNetworkType(context: Context): String? {
    // check android.permission.ACCESS_NETWORK_STATE
    if (!DeviceUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
      return null
    }
    var netType = "NONE"
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the result is "NONE"; a type other than WIFI or MOBILE also keeps
    // "NONE".
    val info = cm.activeNetworkInfo ?: return netType
    val nType = info.type
    if (nType == ConnectivityManager.TYPE_WIFI) {
      netType = "WIFI"
    } else if (nType == ConnectivityManager.TYPE_MOBILE) {
      val nSubType = info.subtype
      val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      // && binds tighter than ||, so roaming excludes only LTE, EVDO_0 and CDMA. UMTS, HSDPA, GPRS
      // and EDGE match even while roaming, and roaming LTE ends as "NO DISPLAY".
      netType = if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming) {
        "4G"
      } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming
      ) {
        "3G"
      } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
        || nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager.isNetworkRoaming
      ) {
        "2G"
      } else {
        "NO DISPLAY"
      }
    }
    return netType
  }
}
