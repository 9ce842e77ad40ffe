package ad.log

import ad.view.AdSdkManager
import android.util.Log

object Logger {

    var enabled: Boolean = true

    // no-op
    fun verbose(tag: String, msg: String) {
    }

    // no-op
    fun debug(tag: String, msg: String) {
    }

    // no-op
    fun info(tag: String, msg: String) {
    }

    // no-op
    fun warn(tag: String, msg: String) {
    }

    fun error(tag: String, msg: String) {
        if (enabled) {
            Log.e(tag, msg)
        }
    }

    init {
        // This runs once, on first use of Logger. A later config change does not update enabled
        // unless it is set directly. Only error() writes output.
        enabled = AdSdkManager.instance.sdkConfig?.debug ?: true //Without an sdk config, logging stays enabled
    }
}
