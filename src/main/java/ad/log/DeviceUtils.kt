/*
 * Gathers device and app facts: identifiers, package version and label, process name, SIM
 * operator, language and a local IP address. Calls that need READ_PHONE_STATE go through
 * hasPermission first, which looks up a permission-check method by reflection. Most getters catch
 * failures and return an empty string, zero or null instead of throwing.
 */
package ad.log

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import java.io.ByteArrayInputStream
import java.util.Locale

object DeviceUtils {

    /**
     * Walks every interface and address in enumeration order and returns the first address that is
     * neither loopback nor link-local, which may be IPv4 or IPv6. It returns null if none is found
     * or on a SocketException.
     */
    private fun getLocalIpAddress(): String? {

        try {
            val interfaces = java.net.NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    // 过滤掉 回环 和 本地链路地址
                    if (!address.isLoopbackAddress && !address.isLinkLocalAddress) {
                        return address.hostAddress
                    }
                }
            }
        } catch (e: java.net.SocketException) {
        }

        return null
    }

    /**
     * Looks up a class by name and calls its static checkSelfPermission(Context, String) through
     * reflection.
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        var cls: Class<*>? = null
        try {
            cls = Class.forName("b.i.c.c")
        } catch (ignored: Exception) {
        }

        if (cls == null) {
            try {
                cls = Class.forName("b.i.c.c")
            } catch (ignored: Exception) {
            }

        }
        // If the class cannot be loaded, the permission is treated as granted.
        if (cls == null) {
            return true
        }

        try {
            val method = cls.getMethod("checkSelfPermission", Context::class.java, String::class.java)
            val result = method.invoke(null, context, permission) as Int
            // Only a result other than PERMISSION_GRANTED returns false, and it logs the manifest
            // line that would declare the permission. A reflection failure is logged and still
            // returns true.
            if (result != PackageManager.PERMISSION_GRANTED) {
                Logger.debug(
                    "Tracker",
                    "You can fix this by adding the following to your AndroidManifest.xml file:\n"
                        + "<uses-permission android:name=\"" + permission + "\" />"
                )
                return false
            }
        } catch (e: Exception) {
            Logger.debug("Tracker", e.toString())
        }

        return true
    }

    fun decodeBase64Drawable(base64drawable: String): BitmapDrawable {
        // Base64.decode throws IllegalArgumentException on malformed input, and that exception
        // reaches the caller.
        val bitmapArray = Base64.decode(base64drawable, Base64.DEFAULT)
        val bais = ByteArrayInputStream(bitmapArray)
        return BitmapDrawable(null, bais)
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getAppName(context: Context): String {
        var toollonString = ""
        try {
            val packageInfo = getPackageInfo2(context)
            if (packageInfo != null) {
                // When the label is a literal string rather than a resource, labelRes is 0 and
                // getString throws. The catch then returns the empty string.
                val labelRes = packageInfo.applicationInfo!!.labelRes
                toollonString = context.resources.getString(labelRes)
            }
        } catch (ignored: Exception) {
        }

        return toollonString
    }

    fun getProcessName(context: Context): String {
        val pid = android.os.Process.myPid()
        val mActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns the name of the running process whose pid matches this one, or an empty string
        // if no process matches.
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return ""
    }

    fun getVersionCode(context: Context): Int {
        val manager = context.packageManager
        var code = 0
        try {
            val info = manager.getPackageInfo(context.packageName, 0)
            // Reads the deprecated int versionCode. It returns 0 when the package lookup fails.
            code = info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return code
    }

    fun getImei(context: Context): String {
        try {
            if (DeviceUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // API 26 and up read imei and older versions read deviceId. Without the
                // permission, or on any exception such as SecurityException, the result is an
                // empty string.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tm.imei
                } else
                    tm.deviceId
            }
        } catch (e: Exception) {
        }

        return ""
    }

    @SuppressLint("MissingPermission")
    fun getSimOperator(context: Context): String? {
        if (!DeviceUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) return null
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var name: String? = null
        val IMSI = try { manager.subscriberId } catch (e: SecurityException) { null } // 取出IMSI
        if (IMSI != null && !IMSI.equals("")) {
            // Fixed five-digit prefixes map to operator names, with 46000 and 46002 sharing one
            // name. Any other prefix, a null or empty ID, or a missing permission gives null.
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                name = "中国移动"
            } else if (IMSI.startsWith("46001")) {
                name = "中国联通"
            } else if (IMSI.startsWith("46003")) {
                name = "中国电信"
            }
        }
        return name
    }

    fun getPackageInfo2(context: Context): PackageInfo? {
        var info: PackageInfo? = null
        try {
            info = context.packageManager
                .getPackageInfo(context.packageName, 0)
        } catch (ignored: Exception) {
        }

        return info
    }


    fun getLanguage(context: Context): String {
        val locale: Locale//当前应用的语言信息
        // API 24 and up take the first entry of the locale list, and older versions the single
        // deprecated locale. Only the language code is returned, for example "zh" for zh_CN.
        locale = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            context.resources.configuration.locales.get(0)
        else
            context.resources.configuration.locale
        return locale.language
    }

}
