package com.nordaza.ads.download.apk;

/**
 * Marks a download listener whose file is an app package: DownloadManager2 then fetches it through
 * the system download manager (ApkDownloader) instead of a plain file task.
 */
public interface ApkDownloadListener {
}
