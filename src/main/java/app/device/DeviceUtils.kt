/*
 * Stateless helpers that read facts about the device and the running app from an Android Context,
 * such as identifiers, labels, versions, carrier, language and a local IP address. The
 * phone-identity readers first call hasPermission. That method checks a permission through a class
 * loaded by name at runtime and falls back to the platform check when the class or its method is
 * unavailable. Most failures are caught and turned into an empty string, null or 0, so callers
 * must treat those values as unknown rather than as errors.
 */
package app.device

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
import java.lang.reflect.Method
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale

/**
 * 设备相关Utils
 */
object DeviceUtils {

    /**
     * 获取AndroidId
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        // Reads the secure setting directly with no permission check or caching, so each call
        // queries the content resolver.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getAppName(context: Context): String {
        var appName = ""

        try {
            val packageinfo = getPackageInfo2(context)
            if (packageinfo != null) {
                // labelRes is the resource id of the manifest label; when the label was written as
                // a literal string it is 0 and getString throws, which the empty catch turns into
                // an empty name.
                val labelRes = packageinfo.applicationInfo.labelRes
                val resources = context.resources
                appName = resources.getString(labelRes)
            }
        } catch (e: Exception) {
        }

        return appName
    }

    /**
     * 获取进程名称
     */
    fun getProcessName(context: Context): String {
        val pid = android.os.Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Compares each running process's pid with this process's pid; the first match supplies
        // the name, and no match yields an empty string.
        for (appProcess in activityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return ""
    }

    /**
     * 获取versionCode，获取失败时返回0
     */
    fun getVersionCode(context: Context): Int {
        val packageManager = context.packageManager
        var packInfo: PackageInfo? = null
        try {
            // Flags 0 asks only for basic package info; a NameNotFoundException is printed and the
            // result falls through to the 0 default below.
            packInfo = packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return packInfo?.versionCode ?: 0
    }

    fun getImei(context: Context): String {
        var imel = ""
        try {
            // Permission is checked before TelephonyManager is touched; without it the method
            // returns the empty string.
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                val telephonyManager = context
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

                // From API 26 (O) the imei getter is used, while older releases use deviceId; any
                // exception from either, such as a SecurityException, is swallowed and leaves the
                // empty string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imel = telephonyManager.imei
                } else {
                    imel = telephonyManager.deviceId
                }
            }
        } catch (e: Exception) {
        }

        return imel
    }

    @SuppressLint("MissingPermission")
    fun getOperatorName(context: Context): String? {
        var providersName: String? = null
        // Unlike getImei, a missing permission gives null here rather than an empty string.
        if (!hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            return null
        } else {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val iNumeric = try {
                // subscriberId can still throw SecurityException after the permission check
                // passed; that case becomes null, so the prefix matching below is skipped.
                telephonyManager.subscriberId
            } catch (e: SecurityException) {
                null
            }
            if (iNumeric != null && iNumeric != "") {
                // Matches the leading digits of the subscriber id: 46000 and 46002 give the same
                // name, and 46001 and 46003 give one name each. For example, an id beginning 46001
                // picks the second name, and any other prefix leaves null.
                if (iNumeric.startsWith("46000") || iNumeric.startsWith("46002")) {
                    providersName = "中国移动"
                } else if (iNumeric.startsWith("46001")) {
                    providersName = "中国联通"
                } else if (iNumeric.startsWith("46003")) {
                    providersName = "中国电信"
                }
            }
            return providersName
        }
    }

    fun getPackageInfo2(context: Context): PackageInfo? {
        var packageInfo: PackageInfo? = null
        try {
            // Any exception, not only NameNotFoundException, yields null, so callers such as
            // getAppName need just a null check.
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
        }

        return packageInfo
    }

    /**
     * 获取系统语言
     */
    fun getLanguage(context: Context): String {
        var currentLanguage: Locale? = null
        // From API 24 (N) the configuration holds a locale list whose first entry is the primary
        // locale; older releases expose a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLanguage = context.resources.configuration.locales.get(0)
        } else {
            currentLanguage = context.resources.configuration.locale
        }
        // language is the lowercase ISO 639 code without the region, so both zh_CN and zh_TW give
        // "zh".
        return currentLanguage.language
    }

    fun decodeBase64Drawable(base64drawable: String): BitmapDrawable {
        // Base64.DEFAULT tolerates line breaks in the input; malformed padding makes decode throw
        // IllegalArgumentException, which is not caught here.
        val bytes = Base64.decode(base64drawable, Base64.DEFAULT)
        return BitmapDrawable(null, ByteArrayInputStream(bytes))
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        var classC: Class<*>? = null

        try {
            // Looks the class up by the fixed name shown; any failure leaves classC null.
            classC = Class.forName("b.g.c.b")
        } catch (e: Exception) {
        }

        if (classC == null) {
            try {
                classC = Class.forName("b.g.c.b")
            } catch (e: Exception) {
            }

        }

        // If the class can't be loaded, the platform permission check decides.
        if (classC == null) {
            return context.checkPermission(permission, android.os.Process.myPid(),
                    android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED
        }

        try {
            // Looks up a public checkSelfPermission(Context, String) on the loaded class; invoking
            // it with a null receiver works only if that method is static.
            val checkMethod: Method = classC.getMethod("checkSelfPermission",
                    *arrayOf<Class<*>>(Context::class.java, String::class.java))
            val permissionState: Int =
                    checkMethod.invoke(null, *arrayOf<Any>(context, permission)) as Int

            // Any result other than 0, the value of PERMISSION_GRANTED, counts as not granted: a
            // hint naming the manifest entry is logged and false is returned.
            if (permissionState != 0) {
                Logger.getInstance().info("Tracker",
                        "You can fix this by adding the following to your AndroidManifest.xml file:\n"
                                + "<uses-permission android:name=\"" + permission + "\" />")

                return false
            }
        } catch (e: Exception) {
            // If the reflective call throws, the error is logged and the platform permission
            // check decides.
            Logger.getInstance().info("Tracker", e.toString())
            return context.checkPermission(permission, android.os.Process.myPid(),
                    android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED
        }

        // Reached only when the reflective check returned 0.
        return true
    }

    private fun getLocalIpAddress(): String? {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf.getInetAddresses()
                while (enumIpAddr.hasMoreElements()) {
                    val mInetAddress: InetAddress = enumIpAddr.nextElement()
                    if (!mInetAddress.isLoopbackAddress && !mInetAddress.isLinkLocalAddress) {
                        return mInetAddress.hostAddress
                    }
                }
            }
        } catch (ex: SocketException) {
        }

        // Gives null when no address qualifies or when enumeration throws a SocketException.
        return null
    }
}
