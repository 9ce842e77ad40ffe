/*
 * Extracts downloaded ad media zips into local folders and reports the outcome through a
 * ReportCallback. A Builder gathers the result store, ad item, ad type, salt and screen mode.
 * start runs an UnzipTask, whose background step picks a prepare method by ad type. Each prepare
 * method reads zip paths from cacheStore by resource key and unzips them into folders named from
 * salted hashes. It then clears the store and puts back the extracted file paths with a status
 * code, and onUnzipDone passes the store to dispatchCallback.
 */
package ad.video;

import android.text.TextUtils;

import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.ZipUtils;
import app.download.ResourceResult;

import com.nordaza.ads.commonlib.task.BackgroundTask;
import com.nordaza.ads.commonlib.type.AdType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

public class VideoAdLoader {

    /**
     * Maps resource keys to local file paths. It is read before extraction, rewritten afterwards,
     * and is the object handed to the callback.
     */
    public ResourceResult cacheStore;
    public AdInfo2 adItem;
    public boolean fullScreen;
    public AdType adType;

    /**
     * Appended to each name before hashing, so the same resource under another salt lands in a
     * different folder. A null salt appends the text "null".
     */
    public String salt;

    public ReportCallback callback;

    private VideoAdLoader(Builder builder) {
        this.cacheStore = builder.cacheStore;
        this.callback = builder.callback;
        this.fullScreen = builder.fullScreen;
        this.adItem = builder.adItem;
        this.adType = builder.adType;
        this.salt = builder.salt;
    }

    /**
     * Only code 101 goes to onReportEvent. Every other code, including the 100 set by a successful
     * preparation, goes to onReportFailed.
     */
    private void dispatchCallback(ResourceResult result) {
        if (result.getCode() == 101) {
            callback.onReportEvent(result);
        } else {
            callback.onReportFailed(result);
        }
    }

    /**
     * The folder is the video root plus the hash of key+salt. For example, key "a" and salt "b"
     * hash "ab" to 97*31+98 = 3105, giving root, two separators, then 3105. Only
     * prepareNativeVideoAd uses this.
     */
    private String getCachePath(String key) {
        if (cacheStore != null || adItem != null) {
            int v = (key + salt).hashCode();
            return FileUtils2.getVideoRootPath() + File.separator + File.separator + v;
        }
        return null;
    }

    /**
     * Template and resource zips both extract into one folder named idW_idR under FULL or SCALE,
     * so ads pairing the same template, resource and salt reuse that folder. Returns null unless
     * cacheStore and adItem are both set, and adItem must be a VideoAd for the cast.
     */
    private String getWebResPath() {
        if (cacheStore != null && adItem != null) {
            int idW = (((VideoAd)adItem).webTemplate + salt).hashCode();
            int idR = (((VideoAd)adItem).webRes + salt).hashCode();
            if (fullScreen) {
                return FileUtils2.getVideoRootPath() + File.separator + "FULL" + File.separator + idW + "_" + idR;
            } else {
                return FileUtils2.getVideoRootPath() + File.separator + "SCALE" + File.separator + idW + "_" + idR;
            }
        }
        return null;
    }

    /**
     * Names the video folder from the hash of videoFile+salt, placed under FULL or SCALE according
     * to fullScreen. adItem must be a VideoAd for the cast.
     */
    private String getVideoDirPath() {
        if (cacheStore != null || adItem != null) {
            int id = (((VideoAd)adItem).videoFile + salt).hashCode();
            if (fullScreen) {
                return FileUtils2.getVideoRootPath() + File.separator + "FULL" + File.separator + id;
            } else {
                return FileUtils2.getVideoRootPath() + File.separator + "SCALE" + File.separator + id;
            }
        }
        return null;
    }

    private Boolean getUnsupportedResult(){
        return false;
    }

    /**
     * doInBackground2 runs the preparation chosen by adType, and onPostExecute hands the resulting
     * Boolean to onUnzipDone.
     */
    public class UnzipTask extends BackgroundTask<Object, Object, Boolean> {

        @Override
        public void onPostExecute(Boolean result) {
            onUnzipDone(result);
        }

        @Override
        public Boolean doInBackground2(Object... params) {
            ByteArrayOutputStream baos = null;
            try {
                if (adType == AdType.VIDEO_AD) {
                    return runVideoPrepare(VideoAdLoader.this);
                } else if (adType == AdType.INSTREAM_AD) { // 插播广告
                    return runInstreamPrepare(VideoAdLoader.this);
                } else if (adType == AdType.NATIVE_AD_VIDEO) { // 信息流视频类型的广告
                    return runNativeVideoPrepare(VideoAdLoader.this);
                } else {
                    return runUnsupported(VideoAdLoader.this);
                }
            } catch (Throwable e) {
                // Any Throwable, including a failed cast of adItem, is turned into stack trace
                // text for the error log, and the task then reports false.
                baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                e.printStackTrace(ps);
                try {
                    baos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                Logger.error("解压出现异常 " + baos.toString());
            }
            return false;
        }

        /**
         * On false the code is forced to 101 before dispatch, replacing whatever the prepare
         * method set. On true the code set by the prepare method stays.
         */
        public void onUnzipDone(Boolean success) {
            Logger.info("UnZipTask done ：" + success);
            if (success) {
                dispatchResult(VideoAdLoader.this, cacheStore);
            } else {
                cacheStore.setCode(101);
                dispatchResult(VideoAdLoader.this, cacheStore);
            }
        }
    }

    public static boolean runVideoPrepare(VideoAdLoader adLoader){
        return adLoader.prepareVideoAd();
    }

    public static boolean runInstreamPrepare(VideoAdLoader adLoader){
        return adLoader.prepareInstreamAd();
    }

    public static boolean runNativeVideoPrepare(VideoAdLoader adLoader){
        return adLoader.prepareNativeVideoAd();
    }

    public static Boolean runUnsupported(VideoAdLoader adLoader){
        return adLoader.getUnsupportedResult();
    }


    public static void dispatchResult(VideoAdLoader adLoader, ResourceResult result){
        adLoader.dispatchCallback(result);
    }

    /**
     * Needs all three zip paths in cacheStore. If any is missing, it returns false before anything
     * is extracted.
     */
    private boolean prepareVideoAd() {
        if (cacheStore == null || adItem == null) {
            return false;
        }
        VideoAd videoAd = (VideoAd) adItem;

        String videoFile = cacheStore.getValue(videoAd.videoFile); // 视频文件zip包
        String webRes = cacheStore.getValue(videoAd.webRes); // 视频资源zip包
        String webTemplate = cacheStore.getValue(videoAd.webTemplate); // 视频模板zip包

        if (TextUtils.isEmpty(videoFile)
                || TextUtils.isEmpty(webRes)
                || TextUtils.isEmpty(webTemplate)) {
            return false;
        }

        String videoFolderPath = getVideoDirPath(); // 视频资源解压文件夹(即读取cacheStore对应的缓存文件夹)
        if (TextUtils.isEmpty(videoFolderPath)) {
            return false;
        }
        // The folder path is computed again here. It equals videoFolderPath, since nothing in
        // between changes the fields it is built from.
        ZipUtils.unzip(videoFile, getVideoDirPath()); // FULL或SCALE文件夹(全屏或按比例显示)解压下的“id”文件夹

        String webResPath = getWebResPath();
        if (TextUtils.isEmpty(webResPath)) {
            return false;
        }
        ZipUtils.unzip(webRes, webResPath);
        // Resource and template are unzipped into the same folder, so both sets of files sit in
        // the directory that the android.html path below points into.
        ZipUtils.unzip(webTemplate, webResPath);

        // 清除cacheStore缓存数据
        cacheStore.clearValues();

        // The zip paths were read before clearValues, so the store now holds only the extracted
        // paths put below, or none if no video is found.
        Logger.info("videoFolderPath" + videoFolderPath);
        // The first video found in the folder becomes the playable file. If none is found, the
        // video folder is deleted and code 101 is set, while the web folder is kept.
        String videoName = FileUtils2.getFirstVideoName(videoFolderPath);
        if (videoName != null) {
            cacheStore.setCode(100);
            // The same keys that held zip paths now point to extracted files: the videoFile key to
            // the video folder plus videoName, and the webRes key to webResPath plus android.html.
            cacheStore.putValue(videoAd.videoFile, videoFolderPath + File.separator + videoName);
            cacheStore.putValue(videoAd.webRes, webResPath + File.separator + "android.html");
            return true;
        } else {
            Logger.error("videoFile is error");
            cacheStore.setCode(101);
            FileUtils2.deleteFile(videoFolderPath);
        }
        return false;
    }

    /**
     * Handles only the video zip. getWebResPath is computed as a guard, but nothing is extracted
     * there and no web path is stored.
     */
    private boolean prepareInstreamAd() {
        if (cacheStore == null || adItem == null) {
            return false;
        }
        VideoAd videoAd = (VideoAd) adItem;
        String videoFile = cacheStore.getValue(videoAd.videoFile); // 视频文件zip包

        if (TextUtils.isEmpty(videoFile)) {
            return false;
        }

        String videoFolderPath = getVideoDirPath(); // 视频资源解压文件夹(即读取cacheStore对应的缓存文件夹)
        if (TextUtils.isEmpty(videoFolderPath)) {
            return false;
        }
        ZipUtils.unzip(videoFile, getVideoDirPath()); // FULL或SCALE文件夹(全屏或按比例显示)解压下的“id”文件夹

        String webResPath = getWebResPath();
        if (TextUtils.isEmpty(webResPath)) {
            return false;
        }

        // 清除cacheStore缓存数据
        cacheStore.clearValues();

        Logger.info("videoFolderPath" + videoFolderPath);
        String videoName = FileUtils2.getFirstVideoName(videoFolderPath);
        if (videoName != null) {
            cacheStore.setCode(100);
            cacheStore.putValue(videoAd.videoFile, videoFolderPath + File.separator + videoName);
            return true;
        } else {
            Logger.error("videoFile is error");
            cacheStore.setCode(101);
            FileUtils2.deleteFile(videoFolderPath);
        }
        return false;
    }

    private boolean prepareNativeVideoAd() {
        if (cacheStore == null || adItem == null) {
            return false;
        }
        // Here adItem must be an AdDetail, not a VideoAd. Only the first material's url is used as
        // the cache key.
        AdDetail adDetail = (AdDetail)adItem;
        if(null == adDetail.materials || adDetail.materials.size() <= 0){
            return false;
        }
        String videoKey = adDetail.materials.get(0).url;
        String videoFile = cacheStore.getValue(videoKey); // 视频文件zip包

        if (TextUtils.isEmpty(videoFile)) {
            return false;
        }

        // Uses getCachePath, so this folder sits directly under the video root with no FULL or
        // SCALE level, and fullScreen has no effect.
        String videoFolderPath = getCachePath(videoKey); // 视频资源解压文件夹(即读取cacheStore对应的缓存文件夹)
        if (TextUtils.isEmpty(videoFolderPath)) {
            return false;
        }
        ZipUtils.unzip(videoFile, videoFolderPath); // 视频资源解压文件夹(即读取cacheStore对应的缓存文件夹)

        // 清除cacheStore缓存数据
        cacheStore.clearValues();

        Logger.info("videoFolderPath" + videoFolderPath);
        String videoName = FileUtils2.getFirstVideoName(videoFolderPath);
        if (videoName != null) {
            cacheStore.setCode(100);
            cacheStore.putValue(videoKey, videoFolderPath + File.separator + videoName);
            return true;
        } else {
            Logger.error("videoFile is error");
            cacheStore.setCode(101);
            FileUtils2.deleteFile(videoFolderPath);
        }
        return false;
    }

    /**
     * All preparation and dispatch happen inside the task, so the builder fields must be set
     * before start is called.
     */
    public void start() {
        new UnzipTask().execute();
    }

    public static class Builder {

        public ResourceResult cacheStore;
        public AdInfo2 adItem;
        public AdType adType;
        public boolean fullScreen;
        public ReportCallback callback;

        public String salt;

        public Builder() {
        }

        public Builder setCacheStore(ResourceResult cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Builder setAdItem(AdInfo2 adItem2) {
            this.adItem = adItem2;
            return this;
        }

        public Builder setCallback(ReportCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder setSalt(String salt) {
            this.salt = salt;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        /**
         * The constructor copies each field, so later setter calls on this Builder do not change a
         * loader already built.
         */
        public VideoAdLoader build() {
            return new VideoAdLoader(this);
        }
    }
}
