/*
 * Holds SDK-wide state in one shared instance: init stores the context, client id and config, and
 * creates a Handler on the context's main looper, which post and postDelayed then use. Until init
 * runs, the handler is null and posted runnables are dropped.
 */
package ad.view

import ad.image.DiskCache
import android.content.Context
import android.os.Handler
import app.sdk.ad.callback.AdSdk
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class AdSdkManager : AdSdk {


    companion object {
        var instance = AdSdkManager()
    }

    val initialized = AtomicBoolean(false)
    var context: Context? = null
    var clientId: String? = null
    var sdkConfig: SdkConfig? = null
    var handler: Handler? = null

    private object UploadTask : Runnable {
        override fun run() {
            DiskCache.instance.deleteRecursive(File(DiskCache.cacheDir))
        }
    }

    override fun uploadLogs() {
        // Each call starts a new thread that recursively deletes the DiskCache directory.
        Thread(UploadTask).start()
    }

    override fun init(context: Context, clientId: String, sdkConfig: SdkConfig) {
        if (initialized.get()) return
        this.context = context
        this.clientId = clientId
        this.sdkConfig = sdkConfig
        handler = Handler(context.mainLooper)
        initialized.compareAndSet(false, true)
    }

    fun post(runnable: Runnable) {
        postDelayed(runnable, 0)
    }

    fun postDelayed(runnable: Runnable, delay: Long) {
        // A delay of 0 goes through post, and any other value goes through postDelayed.
        if (delay == 0L) {
            handler?.post(runnable)
        } else {
            handler?.postDelayed(runnable, delay)
        }
    }

    override fun version(): String {
        return "1.0.6"
    }
}
