package com.evvino.sdk.ad.net.bean

/**
 * A finished download; its file is handed to IDownloadResponseListener.onComplete.
 */
class DownloadResult {
    class FileInfo
}
