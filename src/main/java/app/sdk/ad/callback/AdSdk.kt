package app.sdk.ad.callback

import android.content.Context
import ad.view.SdkConfig

/**
 * 广告API
 */
interface AdSdk {

    /**
     * 初始化
     * @param context 上下文
     * @param clientId 客户端ID
     */
    fun init(context: Context, clientId: String, sdkConfig: SdkConfig)

    /**
     * AdSdkManager runs this on its own thread, so callers need not leave the main thread.
     */
    fun uploadLogs()

    fun version(): String

}
