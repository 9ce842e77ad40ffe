/*
 * Tracks a batch of media downloads for an AdViewBuilder: each finished file marks its matching
 * wedge ready and triggers onReady once the builder reports everything ready. When the batch
 * completes with any successes, the media cache is trimmed by age and count. Failed files are
 * resubmitted to the platform downloader while retries remain. Otherwise the failed files are
 * deleted and the builder is released.
 */
package app.live.overlay;

import android.text.TextUtils;

import cn.com.norvarex.keep.LiveOsManager;

import sdk.core.AndroidSchedulers;

import app.ad.core.state.EventBus;
import sdk.core.download.JsonObserver;

import sdk.core.util.FileUtils;
import ad.log.Logger;

import app.live.wedge.WedgeInfo;
import live.widget.controller.AdViewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaDownloadListener extends JsonObserver<EventBus, Boolean> {
    public static final int MAX_CACHED_FILES = 100;
    /**
     * Ten days in milliseconds (864,000,000); the age limit applied in trimCache is the maxAge
     * passed to the constructor.
     */
    public static final long MAX_AGE_MS = 10 * 24 * 60 * 60 * 1000L;
    /**
     * Decremented each time this listener resubmits failed downloads, allowing three
     * resubmissions.
     */
    public int retryCount = 3;
    public AdViewBuilder downloadManager;
    public long maxAge;

    public MediaDownloadListener(AdViewBuilder manager, long maxAge) {
        downloadManager = manager;
        this.maxAge = maxAge;
    }

    @Override
    public void onError(EventBus task, Throwable error) {
        Logger.debug("--------------media download Failed = " + task.getUrl());
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onStart(EventBus task) {

    }

    @Override
    public void onProgress(EventBus task, int progress) {
        Logger.debug("--------------media download progress = " + progress);
    }

    @Override
    public void onFinished(EventBus task, Boolean aBoolean) {
        // 先把对于的widget标记为ready
        for (WedgeInfo wedgeInfo : downloadManager.getWedges()){
            // Only the first wedge whose URL equals the task URL is marked with status 1; the loop
            // ends there whether or not onReady is called.
            if (!TextUtils.equals(task.getUrl(), wedgeInfo.getUrl())) continue;
            wedgeInfo.setStatus(1);
            if (!downloadManager.isReady()) return;
            downloadManager.onReady();
            break;
        }
    }

    @Override
    public void onComplete(List<EventBus> success, List<EventBus> fail) {
        Logger.debug("--------------media download Complete = ");
        if (success != null && success.size() > 0) {
            trimCache();
        }
        // While retries remain, the failed tasks go back to the downloader and this call returns
        // early, leaving the builder alive for the next round.
        if (fail != null && fail.size() > 0 && LiveOsManager.sLivePlatform != null) {
            if (retryCount > 0) {
                Logger.debug("--------------media download mRetryCount = " + retryCount);
                LiveOsManager.sLivePlatform.getDownloader().download(fail, downloadManager.getDownloadListener());
                retryCount--;
                return;
            }
        }
        if (fail != null && fail.size() > 0) {
            deleteFiles(fail);
            fail.clear();
        }
        // Reached only when no retry was issued; any failures were cleared just above, so the
        // builder is released and dropped here.
        if (retryCount <= 0 || fail == null || fail.isEmpty()) {
            downloadManager.release();
            downloadManager = null;
        }
    }

    private void deleteFiles(List<EventBus> fail) {
        for (EventBus bus : fail) {
            String saveName = bus.getSavePath();
            File file = new File(saveName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void trimCache() {
        String directoryPath = FileUtils.getMediaCacheDir(AndroidSchedulers.getContext());
        if (TextUtils.isEmpty(directoryPath)) {
            return;
        }
        File directory = new File(directoryPath);
        // A missing cache directory is created and nothing is trimmed this time; a path that is a
        // plain file is left alone.
        if (!directory.exists() || !directory.isDirectory()) {
            if (!directory.exists()) {
                directory.mkdirs();
            }
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }

        ArrayList<File> fileList = new ArrayList<>();
        for (File file : files) {
            // Files older than maxAge are deleted first; only the rest count toward the
            // MAX_CACHED_FILES limit.
            if (System.currentTimeMillis() - file.lastModified() > maxAge) {
                file.delete();
            } else {
                fileList.add(file);
            }
        }

        if (fileList.size() < MAX_CACHED_FILES) {
            return;
        }

        // Sorted oldest first by modification time, so the deletion loop below removes the oldest
        // files.
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {

                if (f1.lastModified() < f2.lastModified()) {
                    return -1;
                } else if (f1.lastModified() == f2.lastModified()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        // Deletes indices 0 through size minus 100 inclusive, leaving 99 files: with 120 files,
        // indices 0 to 20, the 21 oldest, are removed.
        for (int i = 0; i <= fileList.size() - MAX_CACHED_FILES; i++) {
            File f = fileList.get(i);
            if (f != null) {
                f.delete();
            }
        }
    }
}
