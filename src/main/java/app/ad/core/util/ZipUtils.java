/*
 * Extracts a zip archive into a directory, copying each file entry through a 1 KB buffer. Each
 * entry's target path is checked by canonical path to stay inside the directory, and entries
 * outside are logged and skipped. Any error, checked ones included, is rethrown unchecked through
 * sneakyThrow, so callers of unzip see no throws clause.
 */
package app.ad.core.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压缩工具类
 */
public class ZipUtils {

    /**
     * A null saveAs keeps every entry's archive name.
     */
    public static void unzip(String zipFile, String location) {
        Logger.info("unzip " + zipFile + "      " + location);
        extractZip(zipFile, location, null);
    }

    /**
     * 执行解压过程
     *
     * @param zip     压缩文件
     * @param extract 解压目录
     */
    public static void extractZip(String zip, String extract, String saveAs) {
        try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(zip))) {
            File baseDir = new File(extract + File.separator);
            ZipEntry zipEntry;
            String temp;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                temp = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // 取出文件夹中的文件名
                    String named = temp.substring(0, temp.length() - 1);
                    if (!TextUtils.isEmpty(saveAs)) {
                        named = saveAs;
                    }
                    File folder = new File(extract + File.separator + named);
                    // An entry such as "../x" resolves outside the target and is skipped.
                    if (!isWithin(baseDir, folder)) {
                        Logger.error("unzip skip entry outside target folder: " + temp);
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    // 当前为文件时
                    File file = new File(extract + File.separator + (TextUtils.isEmpty(saveAs) ? temp : saveAs));
                    if (!isWithin(baseDir, file)) {
                        Logger.error("unzip skip entry outside target folder: " + temp);
                        continue;
                    }
                    // Archives can list files without their directory entries, so parents are
                    // created here.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                    //获取文件的输出流
                    try (FileOutputStream out = new FileOutputStream(file)) {
                    int len;
                    byte[] buffer = new byte[1024];
                    // read() returns -1 at the end of the current entry, so this loop copies one
                    // entry only.
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                    }
                }
            }
            inZip.close();
            Logger.info("解压完成" + zip);
        } catch (Throwable err) {
            throw sneakyThrow(err);
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks; the added separator keeps a sibling such as
     * "/data/out2" from matching base "/data/out". The base itself counts as within.
     */
    private static boolean isWithin(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
