/*
 * Gates error output on a flag read once from the SDK debug config, true when that config can't be
 * reached.
 */
package app.device

import android.util.Log
import app.core2.SdkCore

object Logger {
  var enabled = SdkCore.instance?.sdkConfig?.isDebug ?: true

  fun logError(tag: String, msg: String) {
    if (enabled) Log.e(tag, msg)
  }

  fun verbose(tag: String, msg: String) {
  }

  fun info(tag: String, msg: String) {
  }

  fun debug(tag: String, msg: String) {
  }

  fun warn(tag: String, msg: String) {
  }
}
