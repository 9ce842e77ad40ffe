/*
 * Finds a MAC address with a strategy chosen by API level. Below M it asks WifiManager, from M to
 * below N it reads sysfs through a shell command with a file fallback, and from N on it scans
 * network interfaces for wlan0. Failures are swallowed and become null, an empty string or a fixed
 * fallback string, depending on the branch.
 */
package app.device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import java.io.FileReader
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.net.NetworkInterface
import java.util.Collections

object MacAddress {
  /**
   * get mac address based wifi
   *
   * @param context context
   * @return mac address
   */
  @SuppressLint("MissingPermission")
  private fun getWifiMacAddress(context: Context): String? {
    // check android.permission.ACCESS_WIFI_STATE permission
    if (!DeviceUtils.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
      return null
    }
    val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    var info: WifiInfo? = null
    // Without ACCESS_WIFI_STATE, or when connectionInfo throws, info stays null and the result is
    // null.
    try {
      info = wifi?.connectionInfo
    } catch (e: Exception) {
    }
    return info?.macAddress
  }

  /**
   * android 6>; android < 7
   *
   * @param context context
   * @return mac address
   */
  private fun getMacFromShell(context: Context): String {
    var macAddress = ""
    try {
      // Only the first output line is read, trimmed of spaces and control chars; any exception
      // leaves the result empty.
      val process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address")
      try {
        macAddress = LineNumberReader(
          InputStreamReader(
            process.inputStream
          )
        ).use { it.readLine() }?.trim { it <= ' ' } ?: ""
      } finally {
        // Runs in finally so the process is destroyed even when reading throws.
        process.destroy()
      }
    } catch (e: Exception) {
    }
    if (macAddress == "") {
      try {
        // The eth0 text is uppercased and cut to 17 chars, six hex pairs and five colons; shorter
        // text throws, is caught, and the empty string is returned.
        return readFile("/sys/class/net/eth0/address").uppercase().substring(0, 17)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    return macAddress
  }


  /**
   * get mac address based on device system version
   *
   * @param context context
   * @return mac address
   */
  fun getMacAddress(context: Context): String? {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return getWifiMacAddress(context)
    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android 6>; android < 7
      return getMacFromShell(context)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // android 7
      return getMacFromInterfaces()
    }
    return "02:00:00:00:00:00"
  }

  private fun readFile(path: String): String {
    val reader = FileReader(path)
    val content = readAll(reader)
    reader.close()
    return content
  }

  private fun readAll(reader: Reader): String {
    val stringBuilder = StringBuilder()
    var numRead = 0
    val data = CharArray(4096)
    // read returns -1 at end of stream, which ends the loop; each chunk appends only the numRead
    // chars that were filled.
    while (reader.read(data).also { numRead = it } >= 0) {
      stringBuilder.append(data, 0, numRead)
    }
    return stringBuilder.toString()
  }

  /**
   * android 7
   *
   * @return mac address
   */
  private fun getMacFromInterfaces(): String {
    try {
      val networkInterfaces: List<NetworkInterface> =
        Collections.list(NetworkInterface.getNetworkInterfaces())
      for (nif in networkInterfaces) {
        if (nif.name.equals("wlan0", ignoreCase = true)) {
          val macBytes = nif.hardwareAddress ?: return ""
          val macSb = StringBuilder()
          for (b in macBytes) {
            // %02X prints each byte as two uppercase digits, with negatives shown unsigned, so -86
            // gives "AA:"; the trailing colon is removed below.
            macSb.append(String.format("%02X:", b))
          }
          if (macSb.isNotEmpty()) {
            macSb.deleteCharAt(macSb.length - 1)
          }
          return macSb.toString()
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // Reached when no interface is named wlan0 or enumeration throws; a wlan0 with a null
    // hardwareAddress returns empty instead.
    return "02:00:00:00:00:00"
  }
}
