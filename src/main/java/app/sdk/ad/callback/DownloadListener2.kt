/*
 * Download callbacks where start and progress have empty defaults, so implementers only have to
 * handle completion and errors.
 */
package app.sdk.ad.callback

interface DownloadListener2 {

    fun onDownloadStart() {}

    fun onProgress(fileSizeDownloaded: Long, fileSize: Long) {}

    fun onDownloadComplete(path: String, name: String, fileSize: Long)

    fun onError(e: Throwable)

}
