/*
 * Clears and measures the app's cache. clearCache empties the internal cache directory and, when
 * external storage is mounted, the external one too. getTotalCacheSize sums both trees with
 * getFolderSize and renders the byte count through formatSize. Both methods touch the external
 * directory only under the same mounted check.
 */
package app.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {


    /**
     * 清除缓存目录
     *
     * @param context 应用上下文对象context
     */
    public static void clearCache(Context context) {
        // false keeps the cache directory itself and removes only its contents; the boolean result
        // is ignored, so failures go unreported.
        deleteRecursive(context.getCacheDir(), false);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir(), false);
        }
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dir 将要删除的文件目录
     * @return boolean Returns "true" if all deletions were successful.
     *         If a deletion fails, the method stops attempting to
     *         delete and returns "false".
     */
    private static boolean deleteRecursive(File dir, boolean deleteDir) {
        if (dir == null) {
            return false;
        }
        // Children are deleted with deleteDir true, depth first, so a subdirectory is emptied
        // before its own delete; the first failure aborts the rest of the walk.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i=0; i<children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]), true);
                if (!success) {
                    return false;
                }
            }
        }
        return deleteDir ? dir.delete() : true;
    }


    /**
     * 取得文件夹大小
     * @param f file
     * @return long
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;
        try {
            // A null f or an unlistable directory throws inside the try; the catch logs it and
            // returns the sum so far, so a null external cache dir adds 0.
            File[] fileList = f.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 格式化单位
     * @param size 字节数
     * @return String
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes is reported as "0K".
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Each tier divides by 1024 and rounds half up to two places: 1536 bytes gives 1.5,
            // printed "1.50KB"; 5,242,880 bytes gives "5.00MB".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // The TB tier builds the BigDecimal from the double itself rather than its string form,
        // and the two-place rounding trims the result.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


    /**
     * 获得缓存目录大小
     * @param context context
     * @return String
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }
}
