/*
 * Contract for SDK setup, cache clearing and reporting a version string.
 */
package app.callback2

import android.content.Context
import app.core2.SdkConfig

interface AdSdk {
    fun initialize(context: Context, clientId: String, sdkConfig: SdkConfig)
    fun clearCache()
    fun version(): String
}
