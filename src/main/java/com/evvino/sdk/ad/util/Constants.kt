/*
 * Shared constants for the ad SDK: the SharedPreferences file name, a "uuid" key, an
 * initialization error text, and enums that pair each named kind (click, material slot, material
 * format, device identifier, native layout, tracking event) with the integer code or string tag it
 * carries.
 */
package com.evvino.sdk.ad.util

object Constants {

    /**
     * Preference opens this file whenever no other file name is passed to its constructor.
     */
    const val PREFERENCE_NAME: String = "sp_common"
    const val UUID_KEY: String = "uuid"
    const val INIT_ERROR_MESSAGE = "Please initialize AdSDK"

    /**
     * 点击类型
     */
    enum class ClickType(var code: Int) {
        URL(1),
        DOWNLOAD(2),
        APP(3),
        BROWSER(4)
    }

    /**
     * adMaterialNumber: 1:大图, 2-缩略图, 3-视频图片, 11-标题, 12-描述, 21-视频, 22-评分, 31-图片1, 32-图片2, 33-图片3
     */
    enum class MaterialNumber(var code: Int) {
        /**
         * Codes are grouped by tens: single digits are image slots, the tens are text, the
         * twenties are video and rating, and the thirties are the three-image slots.
         */
        BIG_IMAGE(1),
        THUMB_IMAGE(2),
        VIDEO_IMAGE(3),
        TITLE(11),
        DESCRIBE(12),
        VIDEO(21),
        RATING(22),
        IMAGE_ONE(31),
        IMAGE_TWO(32),
        IMAGE_THREE(33)
    }

    /**
     * adMaterialType: 素材类型: txt-文本, image-图片, jpg-jpg图片, png-png图片, gif-gif图片，audio-音频, mp3-mp3, video-视频, mp4-mp4, html-HTML, rating-评分
     */
    enum class MaterialType(var type: String) {
        TXT("txt"),
        IMAGE("image"),
        JPG("jpg"),
        PNG("png"),
        GIF("gif"),
        AUDIO("audio"),
        MP3("mp3"),
        VIDEO("video"),
        MP4("mp4"),
        HTML("html"),
        RATING("rating")
    }

    /**
     * Each identifier kind carries a short lowercase tag rather than a number.
     */
    enum class UniqueType(var type: String) {
        IMEI("imei"),
        ANDROID_ID("anid"),
        MAC("mac"),
        CTMID("ctmid")
    }

    /**
     * 原生广告类型
     */
    enum class NativeAdType(var type: Int) {
        BIG_IMAGE(1),
        IMAGE_RIGHT(2),
        IMAGE_LEFT(3),
        IMAGE_THREE(4),
        VIDEO(5),
        FOCUS(6)
    }

    /**
     * Codes are not contiguous (2, 3, then 317 to 319), so look entries up by their stored value,
     * not by ordinal.
     */
    enum class TrackingType(var type: Int) {
        SHOW(2),
        CLICK(3),
        APP_DOWNLOAD(317),
        APP_INSTALL(318),
        APP_INSTALL_SUCCESS(319)
    }
}
