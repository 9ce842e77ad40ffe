/*
 * Receives file download callbacks; only onError and onSuccess lack default empty bodies.
 */
package com.evvino.sdk.ad.core

/**
 * 文件下载监听器
 */
interface IDownloadListener {
    fun onProgress(fileSizeDownloaded: Long, fileSize: Long) {}

    fun onError(e: Throwable)

    fun onCompleted() {}

    fun onSuccess(path: String, name: String, fileSize: Long)

}
