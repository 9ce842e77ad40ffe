/*
 * Handles the results of a batch of media downloads for a MediaController2. Each successful file
 * marks its playlist entry as downloaded and may start the next item. When the batch completes,
 * the media cache is trimmed if anything succeeded. Failed tasks are re-queued up to retryCount
 * times through the platform's download manager, and their partial files are deleted.
 */
package app.base;

import android.text.TextUtils;

import cn.com.norvarex.keep.LiveOsManager;

import app.live.wedge.WedgeInfo;
import app.ads.overlay.MediaController2;
import com.renvanex.base.entry.AppContext;
import app.download.batch.DownloadCallback;
import app.download.batch.DownloadTask;
import app.ad.core.util.Logger;
import app.core.system.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaDownloadCallback extends DownloadCallback<DownloadTask, Boolean> {

    private static final int MAX_FILE_COUNT = 100;
    /**
     * Ten days in milliseconds, 864,000,000; trimCache uses the maxAgeMs passed to the constructor
     * instead.
     */
    public static final long MAX_AGE_MS = 10 * 24 * 60 * 60 * 1000L;

    private MediaController2 downloader;
    /**
     * Counts down once per queued retry, so from its start value a batch is re-queued at most
     * three times.
     */
    public int retryCount = 3;
    private long maxAgeMs;

    public MediaDownloadCallback(MediaController2 downloader, long maxAgeMs) {
        this.downloader = downloader;
        this.maxAgeMs = maxAgeMs;
    }

    /**
     * Deletes cached files older than maxAgeMs. If 100 or more files remain, it then deletes the
     * oldest ones until 99 are left.
     */
    private void trimCache() {
        String resFolderPath = StorageUtils.getCacheDirectory("media").getPath();
        if (TextUtils.isEmpty(resFolderPath)) {
            return;
        }
        File resFolder = new File(resFolderPath);
        if (!resFolder.exists()) {
            resFolder.mkdirs();
            return;
        }
        if (resFolder.isDirectory()) {
            File[] files = resFolder.listFiles();
            if (files == null) {
                return;
            }
            List<File> fileList = new ArrayList<>();
            for (File f : files) {
                // Age is measured against the clock for each file. For example, with a ten-day
                // limit, a file last modified eleven days ago is deleted and never enters
                // fileList.
                if (System.currentTimeMillis() - f.lastModified() > maxAgeMs) {
                    f.delete();
                } else {
                    fileList.add(f);
                }
            }
            if (fileList.size() >= MAX_FILE_COUNT) {
                // Sorting ascending by lastModified puts the oldest files first, so the loop below
                // deletes from the old end.
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        if (lhs.lastModified() < rhs.lastModified()) {
                            return -1;
                        } else if (lhs.lastModified() == rhs.lastModified()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                // With 120 files kept, i runs from 0 to 20, deleting 21 files and leaving 99.
                for (int i = 0; i <= fileList.size() - MAX_FILE_COUNT; i++) {
                    File deleteFile = fileList.get(i);
                    if (deleteFile != null) {
                        deleteFile.delete();
                    }
                }
            }
        }
    }

    private void deleteFiles(List<DownloadTask> model) {
        for (DownloadTask task : model) {
            String path = task.getPath();
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void onStart(DownloadTask task) {

    }

    //下载结束
    @Override
    public void onComplete(List<DownloadTask> success, List<DownloadTask> fail) {
        Logger.debug("--------------media download Complete = ");
        // Trimming runs only after a batch with at least one success, not after an all-failed
        // batch.
        if (success != null && success.size() > 0) {
            trimCache();
        }
        boolean retried = false;
        if (fail != null && fail.size() > 0) {
            // A retry needs the static platform to be set and retries left; otherwise the failed
            // tasks are only cleaned up.
            if (LiveOsManager.sLivePlatform != null && retryCount > 0) {
                Logger.debug("--------------media download mRetryCount = " + retryCount);
                LiveOsManager.sLivePlatform.getDownloadManager().download(fail, downloader.getDownloadTask());
                retryCount--;
                retried = true;
            }
        }
        if (fail != null && fail.size() > 0) {
            deleteFiles(fail);
            fail.clear();
        }

        // The download task is cleared and the downloader reference dropped only when no retry
        // was queued, since a queued retry reports back to this callback.
        if (!retried) {
            downloader.clearDownloadTask();
            downloader = null;
        }
    }

    @Override
    public boolean shouldRetry() {
        return false;
    }

    //下载失败
    @Override
    public void onFailed(DownloadTask task, Throwable exception) {
        Logger.debug("--------------media download Failed = " + task.getUrl());
    }

    @Override
    public void onProgress(DownloadTask task, int progress) {
        Logger.debug("--------------media download progress = " + progress);
    }

    @Override
    public void onSuccess(DownloadTask task, Boolean result) {
        // Only the first playlist entry whose source equals the task URL is marked; the loop stops
        // there.
        for (WedgeInfo ad : downloader.getPlaylist()) {
            if (TextUtils.equals(task.getUrl(), ad.getSource())) {
                ad.setDownloadState(1);
                // Playback advances only when canPlayNext allows it.
                if (downloader.canPlayNext()) {
                    downloader.playNext();
                }
                break;
            }
        }
    }
}
