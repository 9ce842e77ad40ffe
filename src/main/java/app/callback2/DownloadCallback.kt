/*
 * Download callbacks where start and progress default to no-ops, so implementers may skip them.
 */
package app.callback2

interface DownloadCallback {
    fun onComplete(url: String, path: String, downloadId: Long)
    fun onError(e: Throwable)
    fun onStart() {}
    fun onProgress(fileSizeDownloaded: Long, fileSize: Long) {}
}
