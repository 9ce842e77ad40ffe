/*
 * Extracts the downloaded zip files of one ad into per-ad folders under the root directory, then
 * reports the outcome through AdListener. A Builder collects the download result, listener, ad
 * data, ad type, full-screen flag and unique key. execute starts an UnzipTask, whose runUnzip
 * picks one of three routines by ad type. onUnzipFinished maps the boolean result to onAdsLoaded
 * or onAdsFailed, using result code 101 to mark failure. On success, each routine rewrites the
 * DownloadResult's URL-to-path map so that the ad's URL keys point at the extracted files instead
 * of the zips.
 */
package ad.video.cache;

import android.text.TextUtils;

import com.nordaza.ads.commonlib.adtype.AdType;
import com.nordaza.ads.commonlib.async.AndroidSchedulers;

import ad.video.cache.download.DownloadResult;
import app.ad.core.util.Logger;
import ad.video.common.util.FileCopyUtil;
import ad.video.common.util.FileUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

/**
 * 资源解压类
 */
public class AdResourceUnzipper {

    public DownloadResult resource; // 下载资源信息类
    public AdListener callback; // 广告监听回调
    public boolean fullScreen; // 是否是全屏广告
    public AdData adData;// 广告数据
    public AdType adType;// 广告类型
    /**
     * Mixed into every folder-name hash, so the same URL extracted under different keys lands in
     * different folders.
     */
    public String uniqueKey;

    public AdResourceUnzipper(Builder builder) {
        this.resource = builder.resource;
        this.callback = builder.callback;
        this.fullScreen = builder.fullScreen;
        this.adData = builder.adData;
        this.adType = builder.adType;
        this.uniqueKey = builder.uniqueKey;
    }

    public static class Builder {
        public DownloadResult resource; // 下载资源信息类
        public AdListener callback; // 广告监听回调
        public boolean fullScreen; // 是否是全屏广告
        public AdData adData;// 广告数据
        public AdType adType;// 广告类型
        public String uniqueKey;

        public Builder setResource(DownloadResult resource) {
            this.resource = resource;
            return this;
        }

        public Builder setCallback(AdListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setAdData(AdData data) {
            this.adData = data;
            return this;
        }

        public Builder setAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder setUniqueKey(String uniqueKey) {
            this.uniqueKey = uniqueKey;
            return this;
        }

        public AdResourceUnzipper build(){
            return new AdResourceUnzipper(this);
        }

    }

    /**
     * A new task is built on each call, and the result reaches the listener only through that
     * task's onUnzipFinished.
     */
    public void execute(){
        UnzipTask unzipTask = new UnzipTask();
        unzipTask.execute();
    }

    public class UnzipTask extends AndroidSchedulers<Object, Object, Boolean> {

        /**
         * Any throwable from the routines, including a ClassCastException when adData isn't the
         * expected subclass, is caught below and turned into false.
         */
        @Override
        public Boolean runUnzip(Object... objects) {
            try {
                if (adType == AdType.VIDEO_AD) {
                    return unzipVideoAndHtml();
                } else if (adType == AdType.INSTREAM_AD) {
                    return unzipInstreamVideo();
                } else if (adType == AdType.NATIVE_AD_VIDEO) {
                    return unzipVideoFile();
                }

                // Ad types other than the three above end here, and fallbackResult yields false.
                return fallbackResult();
            } catch (Throwable e) {
                // The stack trace is printed into memory so it fits in one Logger.error line.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                try {
                    e.printStackTrace(ps);
                } finally {
                    try {
                        baos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                Logger.error("解压出现异常 " + baos.toString());
                return false;
            }
        }

        @Override
        public void onUnzipFinished(Boolean result) {
            Logger.debug("UnZipTask done ："+result);
            // On success the routine has already set code 100, so notifyResult calls onAdsLoaded.
            // On failure the code is forced to 101 here, because some failure paths return false
            // without setting any code.
            if (result) {
                notifyResult(resource);
            } else {
                resource.setResultCode(101);
                notifyResult(resource);
            }
        }
    }

    // 结果码为101时回调失败，其余情况回调成功
    private void notifyResult(DownloadResult result) {
        if (result.getResultCode() == 101) {
            callback.onAdsFailed(result);
        } else {
            callback.onAdsLoaded(result);
        }
    }

    private Boolean fallbackResult() {
        return false;
    }

    private boolean unzipVideoAndHtml() {
        if (resource == null || adData == null) {
            return false;
        }

        // Needs adData to be an AdItem, and needs resource to already map all three URLs below to
        // downloaded zip paths; an empty lookup for any of them ends the routine before any
        // extraction.
        AdItem adItem = (AdItem) adData;
        String videoFileZipPath = resource.getFilePath(adItem.videoFile);
        String splashUrlZipPath = resource.getFilePath(adItem.webResource);
        String webZipPath = resource.getFilePath(adItem.webTemplate);

        if (TextUtils.isEmpty(videoFileZipPath) || TextUtils.isEmpty(splashUrlZipPath) ||
                TextUtils.isEmpty(webZipPath)) {
            return false;
        }

        String videoFolderPath = buildVideoFolderPath();
        if (TextUtils.isEmpty(videoFolderPath)) {
            return false;
        }
        // buildVideoFolderPath is deterministic, so calling it a second time yields the same
        // folder that was checked above.
        FileCopyUtil.unzip(videoFileZipPath, buildVideoFolderPath());
        String htmlFolderPath = buildHtmlFolderPath();
        if (TextUtils.isEmpty(htmlFolderPath)) {
            return false;
        }
        FileCopyUtil.unzip(splashUrlZipPath, htmlFolderPath);
        // The splash resource and the template share one folder, so a file present in both zips
        // ends up as whichever copy was extracted second, the template's.
        FileCopyUtil.unzip(webZipPath, htmlFolderPath);
        resource.onUnzipped();

        Logger.debug("videoFolderPath" + videoFolderPath);
        // Finds the video inside the extracted folder. On success the videoFile key is remapped to
        // that file, and webResource is remapped to android.html in the shared HTML folder, so
        // later lookups by URL return playable paths.
        String videoFilePath = FileUtils2.getVideoFileName(videoFolderPath);
        if (videoFilePath != null) {
            resource.setResultCode(100);
            resource.putFilePath(adItem.videoFile, videoFolderPath + File.separator + videoFilePath);
            resource.putFilePath(adItem.webResource, htmlFolderPath + File.separator + "android.html");
            return true;
        } else {
            Logger.error("videoFile is error");
            resource.setResultCode(101);
            // Removes the half-usable video folder so a later attempt extracts into an empty
            // directory.
            FileUtils2.deleteDir(videoFolderPath);
            return false;
        }
    }

    // 解压视频
    private boolean unzipInstreamVideo() {
        if (resource == null || adData == null) {
            return false;
        }

        AdItem adItem = (AdItem) adData;
        String videoFileZipPath = resource.getFilePath(adItem.videoFile);

        if (TextUtils.isEmpty(videoFileZipPath)) {
            return false;
        }

        String videoFolderPath = buildVideoFolderPath();
        if (TextUtils.isEmpty(videoFolderPath)) {
            return false;
        }
        FileCopyUtil.unzip(videoFileZipPath, buildVideoFolderPath());

        // The HTML folder path is only checked for non-emptiness here; this routine extracts no
        // HTML.
        String htmlFolderPath = buildHtmlFolderPath();
        if (TextUtils.isEmpty(htmlFolderPath)) {
            return false;
        }
        resource.onUnzipped();

        Logger.debug("videoFolderPath" + videoFolderPath);
        String videoFilePath = FileUtils2.getVideoFileName(videoFolderPath);
        if (videoFilePath != null) {
            resource.setResultCode(100);
            resource.putFilePath(adItem.videoFile, videoFolderPath + File.separator + videoFilePath);
            return true;
        } else {
            Logger.error("videoFile is error");
            resource.setResultCode(101);
            FileUtils2.deleteDir(videoFolderPath);
            return false;
        }
    }

    // 解压videofile
    private boolean unzipVideoFile(){
        if (resource == null || adData == null) {
            return false;
        }

        // Native video ads carry VideoAdData instead of AdItem, and only the first VideoFileInfo's
        // fileUrl is extracted, with an empty list failing early.
        VideoAdData adData = (VideoAdData) this.adData;
        List<VideoFileInfo> videoFiles = adData.videoFiles;
        if (videoFiles == null || videoFiles.size() <= 0){
            return false;
        }
        VideoFileInfo fileInfo = videoFiles.get(0);
        String fileUrl = fileInfo.fileUrl;
        String videoFileZipPath = resource.getFilePath(fileUrl);
        if (TextUtils.isEmpty(videoFileZipPath)){
            return false;
        }
        // Unlike the other routines, this folder ignores fullScreen and sits directly under the
        // root directory, named by the hash of fileUrl plus uniqueKey.
        String videoFolderPath = buildExtractPath(fileUrl);
        if (TextUtils.isEmpty(videoFolderPath)) {
            return false;
        }
        FileCopyUtil.unzip(videoFileZipPath, videoFolderPath);
        resource.onUnzipped();
        Logger.debug("videoFolderPath" + videoFolderPath);
        String videoFilePath = FileUtils2.getVideoFileName(videoFolderPath);
        if (videoFilePath != null) {
            resource.setResultCode(100);
            resource.putFilePath(fileUrl, videoFolderPath + File.separator + videoFilePath);
            return true;
        } else {
            Logger.error("videoFile is error");
            resource.setResultCode(101);
            FileUtils2.deleteDir(videoFolderPath);
            return false;
        }
    }

    // 返回视频最终文件存放的文件夹绝对路径
    private String buildVideoFolderPath() {
        if (resource == null && adData == null) {
            return null;
        }
        // The folder is named by the hash of videoFile plus uniqueKey, so the same ad always
        // reuses one folder. Because String.hashCode can be negative, a name such as "-12345" is
        // possible. The path is root/FULL/hash or root/SCALE/hash, depending on fullScreen.
        int videoHash = (((AdItem) adData).videoFile + uniqueKey).hashCode();
        String videoPath;
        if (fullScreen) {
            videoPath = FileUtils2.getRootDir() + File.separator + "FULL" + File.separator + videoHash;
        } else {
            videoPath = FileUtils2.getRootDir() + File.separator + "SCALE" + File.separator + videoHash;
        }
        return videoPath;
    }

    // 返回HTML文件存放的绝对路径
    private String buildHtmlFolderPath() {
        if (resource == null || adData == null) {
            return null;
        }

        AdItem adItem = (AdItem) adData;
        // The two hashes are joined with an underscore, giving root/FULL/h1_h2 or
        // root/SCALE/h1_h2, so a change to either the template or the resource URL selects a new
        // folder.
        int htmlHash1 = (adItem.webTemplate + uniqueKey).hashCode();
        int htmlHash2 = (adItem.webResource + uniqueKey).hashCode();
        String htmlPath;
        if (fullScreen) {
            htmlPath = FileUtils2.getRootDir() + File.separator + "FULL" + File.separator + htmlHash1 +
                    "_" + htmlHash2;
        } else {
            htmlPath = FileUtils2.getRootDir() + File.separator + "SCALE" + File.separator + htmlHash1 +
                    "_" + htmlHash2;
        }
        return htmlPath;
    }

    // 返回解压到的最终文件夹
    private String buildExtractPath(String url){
        if (resource == null && adData == null) {
            return null;
        }
        String filePath;
        // The folder depends only on the URL and uniqueKey, so repeated extraction of the same
        // file reuses one path.
        int fileHash = (url + uniqueKey).hashCode();
        filePath = FileUtils2.getRootDir() + File.separator +File.separator+ fileHash;
        return filePath;
    }
}
