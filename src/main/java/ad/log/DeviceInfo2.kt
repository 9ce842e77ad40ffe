/*
 * Derives device identifiers and screen measurements. getUniqueIdInfo tries a chain of sources in
 * turn: IMEI, then Android ID, then a MAC address from MacAddressReader. When all are empty it
 * falls back to getUniqueId, which prefixes a locally built UUID with a tag marking emulator or
 * device. That UUID comes from buildPseudoId and is read and written through the Preference
 * delegate under key "uuid", so getUuid builds a new one only while the stored value is empty. The
 * display helpers all read the context's DisplayMetrics.
 */
package ad.log

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import com.evvino.sdk.ad.util.Constants
import com.evvino.sdk.ad.util.Preference
import java.util.UUID

object DeviceInfo2 {

    private fun getUuid(context: Context): String {
        // Reads and writes go through the Preference delegate keyed "uuid" with default "", and
        // the assignment below hands the new id to it.
        var deviceId: String by Preference(context, "uuid", "")

        if (deviceId.isEmpty()) {//deviceId只存储一次
            deviceId = buildPseudoId()
        }

        return deviceId
    }

    // Pseudo id built from the lengths of Build fields and the serial
    private fun buildPseudoId(): String {
        // The left operand is a String, so each + appends one digit (a field length mod 10),
        // giving "35" plus 13 digits; for example, a BOARD of "msm8998" contributes 7.
        var fullId = "35" +
                Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                Build.ID.length % 10 + Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
                Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                Build.USER.length % 10

        return try {
            // SERIAL is read by reflection, and any failure, including a missing field, lands in
            // the catch. Each Int hashCode widens to Long with sign extension, so each 64-bit half
            // of the UUID carries one 32-bit hash.
            val serial = Build::class.java.getField("SERIAL").get(null).toString()
            UUID(fullId.hashCode().toLong(), serial.hashCode().toLong()).toString()
        } catch (e: Exception) {
            // Without a serial the low half is a fixed constant, so the id depends only on the
            // Build field lengths.
            UUID(fullId.hashCode().toLong(), (-905839116).toLong()).toString()
        }
    }

    @SuppressLint("HardwareIds")
    private fun isEmulator(context: Context): Boolean {
        // Counted as an emulator when ANDROID_ID is null or empty, or when PRODUCT is exactly
        // "google_sdk" or "sdk".
        return TextUtils.isEmpty(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)) ||
                Build.PRODUCT == "google_sdk" || Build.PRODUCT == "sdk"
    }

    /**
     * Truncates toward zero: 10dp at density 2.625 gives 26.25, returned as 26.
     */
    fun dpToPx(context: Context, dpValue: Float): Int = (dpValue * getDisplayMetrics(context).density).toInt()

    fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * A null context yields "" without touching the stored uuid; otherwise the result is "AE-" or
     * "AN-" plus the 36-character UUID, so it is never empty.
     */
    fun getUniqueId(context: Context?): String {
        if (context == null)
            return ""
        val uuid = getUuid(context)

        if (isEmulator(context)) {//模拟器
            return "AE-$uuid"
        }
        return "AN-$uuid"
    }

    fun getDisplayMetrics(context: Context): DisplayMetrics =
            context.resources.displayMetrics

    @SuppressLint("MissingPermission")
    fun getImei(context: Context): String? {
        // Returns null without READ_PHONE_STATE. From API 26 the imei getter is used and below it
        // deviceId, and a SecurityException also maps to null.
        if (!DeviceUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return null
        }
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) telephonyManager.imei else telephonyManager.deviceId
        } catch (e: SecurityException) {
            null
        }
    }

    fun getScreenHeight(context: Context): Int = getDisplayMetrics(context).heightPixels

    fun getScreenWidth(context: Context): Int = getDisplayMetrics(context).widthPixels

    /**
     * 获取设备标识：依次尝试 IMEI、Android ID、MAC，都为空时使用 CTMID
     */
    fun getUniqueIdInfo(context: Context): UniqueIdInfo {
        var uniqueId = getImei(context)
        var uniqueIdType: String
        // Each !! below follows an isEmpty check that also treats null as empty, so it cannot
        // fail, and the first non-empty source wins.
        if (!TextUtils.isEmpty(uniqueId)) {
            uniqueIdType = Constants.UniqueType.IMEI.type
            return UniqueIdInfo(uniqueId!!, uniqueIdType)
        }
        uniqueId = getAndroidId(context)
        if (!TextUtils.isEmpty(uniqueId)) {
            uniqueIdType = Constants.UniqueType.ANDROID_ID.type
            return UniqueIdInfo(uniqueId!!, uniqueIdType)
        }

        uniqueId = MacAddressReader.getMacAddress(context)
        if (!TextUtils.isEmpty(uniqueId)) {
            uniqueIdType = Constants.UniqueType.MAC.type
            return UniqueIdInfo(uniqueId!!, uniqueIdType)
        }

        // This last step needs no permission and, with a non-null context, always returns a
        // non-empty prefixed id.
        uniqueId = getUniqueId(context)
        uniqueIdType = Constants.UniqueType.CTMID.type//CTMID

        return UniqueIdInfo(uniqueId, uniqueIdType)
    }

    /**
     * Also truncates: 100px at density 2.625 gives 38.09, returned as 38.
     */
    fun pxToDp(context: Context, pxValue: Float): Int = (pxValue / getDisplayMetrics(context).density).toInt()

    data class UniqueIdInfo(var id: String, var type: String)
}
