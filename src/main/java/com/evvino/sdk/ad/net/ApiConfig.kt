package com.evvino.sdk.ad.net

import ad.log.DigestUtil
import ad.view.AdSdkManager
import app.util3.ApiUrls

/**
 * Where the ad views ask for ads: the app's own API base (its settings pick the host), the
 * path of one ad slot for the client id given at init, and the "vk" signature of a request.
 */
object ApiConfig {

    fun getBaseUrl(): String = ApiUrls.getApiBase()

    fun getAdPath(adId: String): String =
        "/ad/get?client_id=${AdSdkManager.instance.clientId ?: ""}&ad_id=$adId"

    /** The MD5 of the client id followed by the request's timestamp. */
    fun createSignature(timestamp: Long): String =
        DigestUtil.md5("${AdSdkManager.instance.clientId ?: ""}$timestamp")
}
