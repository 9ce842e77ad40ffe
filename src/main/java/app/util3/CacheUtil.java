/*
 * Empties and measures the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. clearCache removes everything under both roots through the
 * recursive deleteDir but keeps the root folders. getTotalCacheSize sums both trees with the
 * recursive getDirSize, then turns the byte count into text with formatSize.
 */
package app.util3;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 全部清除缓存处理
 */
public class CacheUtil {

    public static void clearCache(Context context) {
        File cacheFile = context.getCacheDir();
        // Passing false keeps the cache folder itself and deletes only its contents; the boolean
        // result is not checked here.
        deleteDir(cacheFile, false);
        // 外部缓存清理一下
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
            deleteDir(context.getExternalCacheDir(), false);
    }


    /**
     * 获取总缓存数据
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir may return null; getDirSize then fails inside its try block and
            // adds 0.
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }


    /**
     * Deletes depth first, and every child is removed with true. The first failure stops the walk
     * and returns false, leaving the remaining entries in place; a null dir also returns false.
     */
    public static boolean deleteDir(File dir, boolean isDeleteRootPath) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]), true);
                if (!success) {
                    return false;
                }
            }
        }
        // 删除当前目录
        if (isDeleteRootPath && !dir.delete()) {
            return false;
        }
        return true;
    }


    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long
     */
    public static long getDirSize(File file) throws Exception {
        long size = 0;
        try {
            File flist[] = file.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            // Any failure, including a null file or an unreadable folder, is only printed, and the
            // size counted so far is returned.
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        // Steps up by 1024 per unit and stops at the first unit where the value is at least 1,
        // rounding half up to two places. For example 1536 bytes gives 1.5 KB, printed as 1.50KB,
        // while anything under 1024 bytes gives 0K.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
