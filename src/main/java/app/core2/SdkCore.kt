/*
 * Holds process-wide SDK state. The first initialize call stores the context, client id and config
 * and builds a main-looper Handler, which post and postDelayed then use. clearCache deletes the
 * disk cache directory on a new background thread.
 */
package app.core2

import android.content.Context
import android.os.Handler
import app.callback2.AdSdk
import app.image2.DiskCache
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class SdkCore : AdSdk {
    companion object {
        var instance = SdkCore()
    }

    var context: Context? = null
    var clientId: String? = null
    var sdkConfig: SdkConfig? = null
    var handler: Handler? = null
    val initialized = AtomicBoolean(false)

    override fun clearCache() {
        Thread(ClearCacheTask()).start()
    }

    fun post(runnable: Runnable) {
        postDelayed(runnable, 0)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        if (delayMillis == 0L) {
            // Before initialize, handler is null and posted runnables are silently dropped.
            handler?.post(runnable)
        } else {
            handler?.postDelayed(runnable, delayMillis)
        }
    }

    override fun initialize(context: Context, clientId: String, sdkConfig: SdkConfig) {
        // Later calls return here, so the first context and config stay in use.
        if (initialized.get()) {
            return
        }
        this.context = context
        this.clientId = clientId
        this.sdkConfig = sdkConfig
        handler = Handler(context.mainLooper)
        initialized.compareAndSet(false, true)
    }

    override fun version(): String {
        return "1.0.6"
    }

    class ClearCacheTask : Runnable {
        override fun run() {
            // This runs on its own thread, not through the main-looper Handler.
            DiskCache.instance.deleteRecursive(File(DiskCache.cacheDir))
        }
    }
}
