/*
 * Fetches an ad's zip and picture resources into cacheDir, reusing files already there, and
 * reports one ResourceResult mapping each source URL to its local file. execute orders the work by
 * ad type, records cached files at once and hands the rest to DownloadManager2 with this object as
 * listener. Each download lands at its path plus ".temp", and onDownloadNotify renames it into
 * place or deletes it. execute and onDownloadNotify share the class lock, result, pendingPaths and
 * the done flags.
 */
package app.download;

import android.text.TextUtils;

import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.download.DownloadManager2.DownloadListener2;

import com.nordaza.ads.commonlib.type.AdType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ResourceDownloader  implements DownloadListener2 {

    /**
     * Overwritten by the builder's value, null unless setAdType was called; null matches none of
     * the video types, so execute takes the picture-first path.
     */
    private AdType adType = AdType.VIDEO_AD;
    /**
     * Fresh on each execute; while it is null, onDownloadNotify ignores notices.
     */
    private ResourceResult result = null;
    private DownloadCallback listener = null;
    private List<String> pictureUrls = new ArrayList<String>();
    private List<String> videoUrls = new ArrayList<String>();
    /**
     * Maps each URL still downloading to its final path, without ".temp"; success is reported only
     * once it is empty.
     */
    private HashMap<String, String> pendingPaths = new HashMap< String, String>();
    private String cacheDir = "";
    /**
     * Each done flag is true when every URL of that kind was resolved from cache or none was
     * needed.
     */
    private boolean videoDone = false;
    private boolean pictureDone = false;
    /**
     * Set by the first failed download of a run and reset by execute; while set, later successes
     * record nothing.
     */
    private boolean failed = false;

    /**
     * Returns without touching disk while DownloadManager2 has any task. The test uses whole
     * megabytes with integer division: with 800 MB free the limit is 100 MB, so a 150 MB folder is
     * deleted entirely while a 100 MB one is kept.
     */
    private void clearOldCache() {
        boolean hasTasks = DownloadManager2.getInstance().hasTasks();
        if (hasTasks) {
            return;
        }

        try {
            File file = null;
            // A null or empty cacheDir falls back to the video root path.
            if (TextUtils.isEmpty(cacheDir)) {
                file = new File(FileUtils2.getVideoRootPath());
            } else {
                file = new File(cacheDir);
            }

            if (file.exists()) {
                long size = FileUtils2.getFolderSizeMb(file);
                long mb = FileUtils2.getFreeSpaceMb(file);
                Logger.info("设备可用容量:" + mb + "MB");

                Logger.info("文件夹大小为 " + size + "mb ");
                if (size > (mb / 8)) {
                    FileUtils2.deleteRecursively(file);
                    Logger.info("删除了整个文件夹 " + size + "mb ");
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();

            Logger.info("DownloadRequest preDelete 删除了整个文件夹 exception " );
        }

    }

    /**
     * Each non-empty URL maps to cacheDir plus its hashCode and ".zip"; a cached file goes
     * straight into result, anything else is downloaded to that path plus ".temp" and noted in
     * pendingPaths.
     */
    private void downloadVideos() {
        for (Iterator<String> it = videoUrls.iterator(); it.hasNext(); ) {
            String url = it.next();

            if (TextUtils.isEmpty(url)) {
                it.remove();
                Logger.error("downloadVideoAdRes url is empty, remove it.");
                if (videoUrls.isEmpty())
                    videoDone = true;
                continue;
            }

            String fileName = url.hashCode() + ".zip";

            String adPath = "";
            if (TextUtils.isEmpty(cacheDir)) {
                Logger.error("downloadVideoAdRes path not set.");
                // An empty cacheDir stops at the first non-empty URL with nothing queued, which
                // makes execute report 101.
                videoDone = false;
                return;
            } else {
                adPath = cacheDir + File.separator + fileName;
            }

            // A cached URL is removed from the list. videoDone becomes true only when the list
            // empties, meaning every URL was cached or empty.
            if (FileUtils2.fileExists(adPath)) {
                Logger.info("已存在资源：" + adPath + " 不需要再次下载");
                result.putValue(url, adPath);
                it.remove();
                if (videoUrls.isEmpty())
                    videoDone = true;
            } else {
                Logger.info("不存在资源，进行下载 " + url);
                videoDone = false;
                pendingPaths.put(url, adPath);
                // If DownloadManager2 already runs this URL, this call only adds the listener, and
                // the notice still arrives here.
                DownloadManager2.getInstance().download(this, url, adPath + ".temp");
            }
        }
    }

    /**
     * Same scheme as downloadVideos with ".png". As there, an empty URL can set pictureDone when it
     * empties the list, and a missing cacheDir leaves pictureDone unchanged.
     */
    private void downloadPictures() {
        for (Iterator<String> it = pictureUrls.iterator(); it.hasNext(); ) {
            String url = it.next();

            if (TextUtils.isEmpty(url)) {
                Logger.error("downloadPicture url is empty, remove it.");
                it.remove();
                if (pictureUrls.isEmpty())
                    pictureDone = true;
                continue;
            }


            String fileName = url.hashCode() + ".png";

            String adPath = "";
            if (TextUtils.isEmpty(cacheDir)) {
                Logger.error("downloadVideoAdRes path not set.");
                return;
            } else {
                adPath = cacheDir + File.separator + fileName;
            }

            if (FileUtils2.fileExists(adPath)) {
                Logger.info("已存在资源：" + adPath + " 不需要再次下载");
                result.putValue(url, adPath);
                it.remove();
                if (pictureUrls.isEmpty())
                    pictureDone = true;
            } else {
                Logger.info("不存在资源，进行下载 " + url);
                pictureDone = false;
                pendingPaths.put(url, adPath);
                DownloadManager2.getInstance().download(this, url, adPath + ".temp");
            }
        }
    }

    /**
     * Having no URLs at all, or no URL of the kind the ad type needs, gives 101 at once. Video
     * types need a zip URL and all other types need a picture. Success is reported here only when
     * everything was cached, and a missing cacheDir gives 101 here; otherwise onDownloadNotify
     * reports.
     */
    public void execute() {
        // The lock is the class itself, shared by every instance and by onDownloadNotify, so a
        // notice arriving on another thread waits until all downloads are queued and the flags
        // settled.
        synchronized (ResourceDownloader.class) {
        result = new ResourceResult();
        failed = false;
        if (pictureUrls.isEmpty() && videoUrls.isEmpty()) {
            result.setCode(101);
            postExecute(result);
            Logger.error("executeDownload error：没有任何资源 url 需要下载");
            return;
        }

        // Video types fetch zips first and treat pictures as optional; other types require a
        // picture and treat zips as optional.
        if (adType == AdType.VIDEO_AD || adType == AdType.INSTREAM_AD || adType == AdType.NATIVE_AD_VIDEO) {

            if (videoUrls.isEmpty()) {
                Logger.error("videoAd 没有 zip 资源可下载");
                result.setCode(101);
                postExecute(result);
                return;
            } else {
                if (TextUtils.isEmpty(cacheDir)) {
                    // Old cache is pruned only when no cacheDir was given.
                    clearOldCache();
                }
                downloadVideos();
            }

            if (!pictureUrls.isEmpty()) {
                downloadPictures();
            } else {
                Logger.info("videoAd 没有 picture 需要下载");
                pictureDone = true;
            }

        } else if (pictureUrls.isEmpty()) {
            Logger.error("没有 picture 资源可下载");
            result.setCode(101);
            postExecute(result);
            return;
        } else {
            downloadPictures();

            if (!videoUrls.isEmpty()) {
                downloadVideos();
            } else {
                Logger.info("没有 zip 资源需要下载");
                videoDone = true;
            }
        }

        // Example: a VIDEO_AD with its one zip cached and no pictures gets videoDone from
        // downloadVideos and pictureDone above, so onSuccess fires before execute returns.
        if (videoDone && pictureDone) {
            result.setCode(100);
            result.setStatus(102);
            postExecute(result);
        } else if (TextUtils.isEmpty(cacheDir)) {
            Logger.error("executeDownload error：cacheDir not set");
            result.setCode(101);
            postExecute(result);
        }
        }
    }

    public void postExecute(ResourceResult result) {

        Logger.info("postExecute code :"+result.getCode());
        // With no callback set the result is only logged.
        if (listener != null) {
            if (result.getCode() == 100) {
                listener.onSuccess(result);
            } else {
                listener.onFailure(result);
            }
        }
    }

    private ResourceDownloader(ResourceDownloaderBuilder builder) {
        this.listener = ResourceDownloaderBuilder.getCallback(builder);
        this.cacheDir = ResourceDownloaderBuilder.getCacheDir(builder);
        pictureUrls.clear();
        videoUrls.clear();
        // The builder's lists are taken by reference, so URLs removed during a run also vanish
        // from the builder and from any other downloader it built.
        videoUrls = builder.videoUrls;
        pictureUrls = builder.pictureUrls;
        this.adType = ResourceDownloaderBuilder.getAdType(builder);
    }

    @Override
    public void onDownloadNotify(String url, boolean success) {
        synchronized (ResourceDownloader.class) {
            Logger.info("onDownloadNotify 下载广告资源: " + url + " 任务result：" + success);

            String destPath = pendingPaths.get(url);
            // Removing the entry first lets the emptiness check below treat this URL as settled.
            pendingPaths.remove(url);

            if(result != null){
                if (success) {
                    FileUtils2.renameFile(destPath + ".temp", destPath);
                    if (!failed) {
                    result.setCode(100);
                    result.putValue(url, destPath);
                    // Example: with A and B pending, A's success leaves B pending and reports
                    // nothing; B's success empties the map and reports 100 with both paths plus
                    // any cached ones.
                    if (pendingPaths.isEmpty()) {
                        postExecute(result);
                    }
                    }
                } else {
                    // A failure clears the paths collected so far and reports at once. Each
                    // further failure reports again, and later successes report nothing.
                    FileUtils2.deleteFile(destPath + ".temp");
                    failed = true;
                    result.clearValues();
                    result.setCode(101);
                    // Only downloaded URLs are still in these lists, since cached ones were
                    // removed during execute.
                    if (videoUrls.contains(url)) {
                        videoDone = false;
                    } else if (pictureUrls.contains(url)) {
                        pictureDone = false;
                    }
                    postExecute(result);
                }
            }
        }


    }

    public static class ResourceDownloaderBuilder {
        private DownloadCallback callback = null;
        /**
         * cacheDir and adType stay null unless set; a null cacheDir counts as empty.
         */
        private String cacheDir;
        private AdType adType;
        public List<String> videoUrls = new ArrayList<String>();
        public List<String> pictureUrls = new ArrayList<String>();

        public static DownloadCallback getCallback(ResourceDownloaderBuilder builder) {
            return builder.callback;
        }

        public static String getCacheDir(ResourceDownloaderBuilder builder) {
            return builder.cacheDir;
        }

        public static AdType getAdType(ResourceDownloaderBuilder builder) {
            return builder.adType;
        }

        public ResourceDownloaderBuilder setCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public ResourceDownloaderBuilder setCacheDir(String dir) {
            this.cacheDir = dir;
            return this;
        }

        public ResourceDownloaderBuilder setAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        /**
         * Empty or null entries are accepted here and dropped during execute.
         */
        public ResourceDownloaderBuilder addPicture(String url) {
            this.pictureUrls.add(url);
            return this;
        }

        public ResourceDownloaderBuilder addPictures(List<String> urls) {
            this.pictureUrls.addAll(urls);
            return this;
        }

        public ResourceDownloaderBuilder addVideos(List<String> urls) {
            this.videoUrls.addAll(urls);
            return this;
        }

        public ResourceDownloader build() {
            return new ResourceDownloader(this);
        }
    }
}
