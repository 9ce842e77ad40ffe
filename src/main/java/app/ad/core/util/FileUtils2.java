/*
 * File-system helpers for the ad code. Three getters resolve APK, SSP and video folders under
 * app-specific external storage, creating each folder and caching its path in a static field after
 * the first success; getApkPath builds APK file names on top of them. The rest measure sizes in
 * whole megabytes and check, delete, rename or list files, with the string-path methods logging an
 * empty path and returning instead of throwing.
 */
package app.ad.core.util;

import android.text.TextUtils;

import java.io.File;

public class FileUtils2 {

    private static String sspRootPath;
    private static String apkRootPath;
    private static String videoRootPath;

    /**
     * 获取文件夹大小(单位M)
     */
    public static long getFolderSizeMb(File f) {
        long size = 0;
        try {
            // Integer division truncates: 5,767,168 bytes gives 5, anything under 1 MB gives 0,
            // and an exception during the walk also yields 0.
            size = computeSize(f) / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private static long computeSize(File folder) {
        long sizeTotal = 0;

        // listFiles returns null for a non-directory or unreadable folder, which counts as size 0.
        File[] files = folder.listFiles();
        if (files == null)
            return 0;

        for (int i = 0; i < files.length; i++)
            sizeTotal += files[i].isDirectory() ? computeSize(files[i]) : files[i].length();

        return sizeTotal;
    }

    /***
     * 获取手机可以使用的
     * @param file
     * @return
     */
    public static long getFreeSpaceMb(File file) {
        // Measures space this app can actually use, truncated to whole megabytes like
        // getFolderSizeMb.
        return file.getUsableSpace() / 1024 / 1024;
    }

    public static String getApkRootPath() {
        // Only a non-empty cached path short-circuits; a failed lookup returns "" without caching,
        // so the next call tries again.
        if (!TextUtils.isEmpty(apkRootPath))
            return apkRootPath;

        String codePath = "";

        try {
            // getExternalFilesDir can return null when external storage is unavailable; the call
            // then ends in the catch block and returns "".
            File file = AppUtils.appContext.getExternalFilesDir("APK");
            if (!file.exists())
                file.mkdirs();

            codePath = file.toString();
            apkRootPath = codePath;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("getApkRootPath error:" + e.toString());
        }
        return codePath;
    }

    public static String getSspRootPath() {

        if (!TextUtils.isEmpty(sspRootPath))
            return sspRootPath;

        String code_path = "";

        try {
            File file = AppUtils.appContext.getExternalFilesDir("SSP");
            if (!file.exists())
                file.mkdirs();

            code_path = file.toString();
            sspRootPath = code_path;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("getSspRootPath  error :" + e.toString());
        }

        return code_path;
    }

    public static String getVideoRootPath() {
        if (!TextUtils.isEmpty(videoRootPath))
            return videoRootPath;

        String codePath = "";

        try {
            File file = AppUtils.appContext.getExternalFilesDir("SVideo");
            if (file != null && !file.exists())
                file.mkdirs();

            codePath = file.toString();
            videoRootPath = codePath;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("getVideoRootPath error :" + e.toString());
        }

        return codePath;
    }

    /***
     * @param url
     * @return apk path
     */
    public static String getApkPath(String url) {
        // 存在文件
        String name = url.hashCode() + ".apk";
        // The name is the URL's hash code, so one URL always maps to one file; a hash of -42, for
        // example, gives "-42.apk" in the APK folder.
        String apkFilePath = getApkRootPath() + File.separator + name;

        Logger.info("apk path = " + apkFilePath);

        // Returns the path only when that file is already present; null means no file for this URL
        // exists yet.
        if (fileExists(apkFilePath))
            return apkFilePath;

        return null;
    }

    public static void deleteRecursively(File file) {
        if (file == null)
            return;

        // Any exception stops the walk and is logged, leaving whatever was not yet deleted in
        // place.
        try {
            // Children go first because File.delete fails on a non-empty directory.
            if (file.isDirectory()) {
                for (File child : file.listFiles())
                    deleteRecursively(child);
                file.delete();
            } else {
                file.delete();
            }
        } catch (Exception e) {
            Logger.info("deleteFile " + e.toString());
        }
    }

    /**
     * 删除文件
     *
     * @param path
     */
    public static void deleteFile(String path) {

        if (TextUtils.isEmpty(path)) {
            Logger.error("deleteFile path isEmpty");
            return;
        }

        Logger.info("删除文件 " + path);
        deleteRecursively(new File(path));
    }

    public static void renameFile(String path, String newPath) {

        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(newPath)) {
            Logger.error("renameFile path isEmpty");
            return;
        }

        File theFile = new File(path);
        File newFile = new File(newPath);
        theFile.renameTo(newFile);
    }


    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            Logger.error("fileExist path isEmpty");
            return false;
        }

        File file = new File(path);
        return file.exists();
    }

    /***
     * 获取第一个视频地址
     * @param path
     * @return 视频名称
     */
    public static String getFirstVideoName(String path) {
        if (TextUtils.isEmpty(path)) {
            Logger.error("hasVideo path isEmpty");
            return null;
        }

        File file = new File(path);
        // Returns the first entry in listFiles order, which is not guaranteed sorted and may be a
        // folder; null when the path is missing, not a directory or empty.
        if (file.exists() && file.isDirectory()) {
            for (File f : file.listFiles()) {
                if (f != null)
                    return f.getName();
            }
        }

        return null;
    }
}
