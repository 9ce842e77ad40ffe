/*
 * Builds device identifiers and screen measurements. getUniqueIdInfo tries IMEI, then Android ID,
 * then MAC address, then a tag built from a generated UUID, and returns the first non-empty value
 * with its type. The UUID is read through a Preference delegate keyed "uuid" and is generated from
 * Build fields only when that value is empty. Getters that need a permission return null instead
 * of throwing when it is missing.
 */
package app.device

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

object DeviceInfo {

  private fun generateDeviceId(): String {
    // Appends thirteen single digits to "35", each a Build string's length mod 10, giving 15
    // characters; a MODEL of length 12, for example, contributes 2.
    val devIdShort = ("35" +
      Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 +
      Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
      Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
      Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 +
      Build.USER.length % 10)

    // Reads Build.SERIAL by reflection; any failure falls back to the literal "serial", so the
    // second UUID half still has an input.
    val serial = try {
      val clazz = Build::class.java
      val getSerialMethod = clazz.getField("SERIAL")
      getSerialMethod.get(null).toString()
    } catch (e: Exception) {
      "serial"
    }

    // Each half is a 32-bit String hashCode widened to Long, so negative hashes sign-extend and
    // equal inputs give an equal UUID.
    return UUID(
      devIdShort.hashCode().toLong(),
      serial.hashCode().toLong()
    ).toString()
  }

  private fun getStoredUuid(context: Context):String{
    var deviceId by Preference(context, "uuid", "")
    // An empty value means none is held yet; the new id is assigned back through the delegate and
    // then returned.
    if (deviceId.isEmpty()) {
      deviceId = generateDeviceId()
    }
    return deviceId
  }
  @SuppressLint("HardwareIds")
  private fun isEmulator(context: Context): Boolean {
    // Treated as an emulator when android_id is null or empty, or when the product is exactly
    // "sdk" or "google_sdk".
    return TextUtils.isEmpty(
      Settings.Secure.getString(
        context.contentResolver,
        "android_id"
      )
    ) || "google_sdk" == Build.PRODUCT || "sdk" == Build.PRODUCT
  }

  fun getDeviceTag(context: Context?): String {
    if (context == null) {
      return ""
    }
    val uuid = getStoredUuid(context)
    return if (isEmulator(context)) {
      "AE-$uuid"
    } else {
      "AN-$uuid"
    }
  }

  fun getDisplayMetrics(context: Context): DisplayMetrics {
    val resources = context.resources
    return resources.displayMetrics
  }

  @SuppressLint("MissingPermission")
  fun getImei(context: Context): String? {
    // check android.permission.READ_PHONE_STATE
    if (!DeviceUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
      return null
    }
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    try {
      // API 26 and above use imei, and older versions use deviceId; only SecurityException is
      // caught and mapped to null.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return tm.imei
      }
      @Suppress("DEPRECATION")
      return tm.deviceId
    } catch (e: SecurityException) {
      return null
    }
  }

  fun getScreenHeight(context: Context): Int {
    return getDisplayMetrics(context).heightPixels
  }

  fun getScreenWidth(context: Context): Int {
    return getDisplayMetrics(context).widthPixels
  }

  data class UniqueIdInfo(
    var id: String,
    var type: String
  )

  /**
   * Each later source is consulted only when every earlier one gave null or empty, so the device
   * tag is used only if the MAC lookup also yields nothing.
   */
  fun getUniqueIdInfo(context: Context): UniqueIdInfo {
    val imeiInfo = getImei(context)
    if (!imeiInfo.isNullOrEmpty()) {
      return UniqueIdInfo(imeiInfo, Constants.UniqueType.IMEI.type)
    }

    val androidIdInfo = getAndroidId(context)
    if (!androidIdInfo.isNullOrEmpty()) {
      return UniqueIdInfo(androidIdInfo, Constants.UniqueType.ANDROID_ID.type)
    }

    val macInfo = MacAddress.getMacAddress(context)
    if (!macInfo.isNullOrEmpty()) {
      return UniqueIdInfo(macInfo, Constants.UniqueType.MAC.type)
    }

    val deviceTagInfo = getDeviceTag(context)
    return UniqueIdInfo(deviceTagInfo, Constants.UniqueType.CTMID.type)

  }

  fun pxToDp(context: Context, px: Float): Int {
    val scale: Float = getDisplayMetrics(context).density
    // Truncates toward zero: at density 2.75, 100 px gives 36.36 and returns 36, and dpToPx of 10
    // gives 27.5 and returns 27.
    return (px / scale).toInt()
  }

  fun dpToPx(context: Context, dp: Float): Int {
    val scale: Float = getDisplayMetrics(context).density
    return (dp * scale).toInt()
  }

  @SuppressLint("HardwareIds")
  fun getAndroidId(context: Context): String? {
    return Settings.Secure.getString(
      context.contentResolver,
      Settings.Secure.ANDROID_ID
    )
  }
}
