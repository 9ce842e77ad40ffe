/*
 * Reads the Wi-Fi MAC address by a method chosen from the running API level. getMacAddress
 * dispatches to getMacFromWifiInfo below Android 6.0, to getMacFromSysfs from 6.0 up to 7.0, and
 * to getMacFromInterfaces from 7.0 on. readFile and readText serve the sysfs path's eth0 fallback.
 * The readers catch their own lookup failures and return null, an empty string or a fixed
 * placeholder instead, so callers must treat each of these as no address.
 */
package ad.log

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.NetworkInterface
import java.util.Collections

/**
 * Description: 获取无线网Mac地址
 */

object MacAddressReader {

    /**
     * Android 6.0之前（不包括6.0）
     * 必须的权限  <uses-permission android:name="android.permission.ACCESS_WIFI_STATE"/>
     */
    @SuppressLint("MissingPermission")
    private fun getMacFromWifiInfo(context: Context): String? {
        // Returns null without ACCESS_WIFI_STATE. The application context is used for the service
        // lookup, and a failing connectionInfo call also leads to null.
        if (!DeviceUtils.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return null
        }
        val context1 = context.applicationContext
        val wifiMan = context1.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        var wifiInfo: WifiInfo? = null
        try {
            wifiInfo = wifiMan?.connectionInfo
        } catch (e: Exception) {
        }

        if (wifiInfo != null) {
            return wifiInfo.getMacAddress()
        }
        return null
    }

    /**
     * Android 6.0（包括） - Android 7.0（不包括）
     * 获取无线网MAC地址
     */
    private fun getMacFromSysfs(context: Context): String? {
        val WiFiunavailable = ""
        var result: String?
        try {
            // Only the first line of the command's output is read, and the reader is closed and
            // the process destroyed even if readLine throws.
            val process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address")
            val inStreamReader = InputStreamReader(process.inputStream)
            val input = LineNumberReader(inStreamReader)
            result = try { input.readLine() } finally { input.close(); process.destroy() }
            if (result == null) {
                result = WiFiunavailable
            } else {
                //trim()会删除头尾所有ASCII值小于等于32的字符
                var trim = result.length - 1
                var front = 0
                var trimAll = false
                // Hand-rolled trim: front skips leading chars ≤ ' ' until a visible one sets
                // trimAll, then trim walks back over trailing ones. For "  aa:bb\n", front ends at
                // 2 and trim at 6, giving "aa:bb"; an all-blank line leaves front past trim and
                // gives "".
                while (front <= trim) {
                    if (trimAll) {

                        if (result[trim] <= ' ') {//字符ASCII值小于等于32
                            --trim
                        } else {//遇到ASCII值大于32，停止trim
                            break
                        }
                    } else {
                        if (result[front] <= ' ') {//字符ASCII值小于等于32
                            ++front
                        } else {//遇到ASCII值大于32，停止trim
                            trimAll = true
                        }
                    }
                }
                result = result.subSequence(front, trim + 1).toString()
            }
        } catch (e: Exception) {
            result = WiFiunavailable
        }

        //尝试从eth0获取MAC地址
        if (null == result || "" == result) {
            try {
                // Upper-cased and cut to the 17 characters of a colon-separated MAC. A missing
                // file or shorter content throws, is caught, and leaves result as "".
                result = readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return result
    }

    /**
     * Android 7.0（包括） 之后
     */
    private fun getMacFromInterfaces(): String {
        try {
            val all = Collections.list<NetworkInterface>(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (!nif.getName().equals("wlan0", ignoreCase = true)) continue

                // A wlan0 without a hardware address returns "" at once rather than the
                // placeholder.
                val macBytes = nif.getHardwareAddress() ?: return ""

                val res1 = StringBuilder()
                for (b in macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, so bytes 0x02, 0xAB
                    // give "02:AB:" before the trailing colon is dropped.
                    res1.append(String.format("%02X:", b))
                }

                if (res1.length > 0) {
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached when no interface is named wlan0 or when enumeration throws.
        return "02:00:00:00:00:00"
    }

    @Throws(IOException::class)
    private fun readFile(fileName: String): String {
        val reader = java.io.FileReader(fileName)
        // The reader is closed after readText has returned the whole content.
        return readText(reader).apply { reader.close() }
    }

    @Throws(IOException::class)
    private fun readText(`in`: java.io.Reader): String {
        val source = java.lang.StringBuilder()
        var r: Int
        val ibuf = CharArray(4096)
        // Reads 4096-char chunks until read reports -1, appending only the r chars actually
        // filled.
        while (`in`.read(ibuf).also { r = it } >= 0) {
            source.append(ibuf, 0, r)
        }
        return source.toString()
    }

    /**
     * 根据SDK版本，选择最合适的获取无线网MAC地址的方式。
     */
    fun getMacAddress(context: Context): String? {
        var api = Build.VERSION.SDK_INT
        when {
            // API levels below 23 use WifiInfo, API 23 uses sysfs, and 24 and above enumerate
            // network interfaces.
            api < Build.VERSION_CODES.M -> return getMacFromWifiInfo(context)
            api < Build.VERSION_CODES.N && api >= Build.VERSION_CODES.M -> return getMacFromSysfs(context)
            api >= Build.VERSION_CODES.N -> return getMacFromInterfaces()
            else -> return "02:00:00:00:00:00"
        }
    }

}
