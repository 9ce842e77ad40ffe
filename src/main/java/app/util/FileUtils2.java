/*
 * Manages app storage locations. At class load it builds an app-specific folder path under the
 * external storage root and marks that folder with a .nomedia file. Its helpers return cache,
 * files or named subdirectories, creating them when needed, and choose internal or external
 * storage from a mounted flag read once at load. Other helpers delete single files or whole
 * directory trees and read a file as text or open it as a JSON reader. AppContext must already
 * hold a context before any member is first used, because the static initializer calls it.
 */
package app.util;

import app.core.system.AppContext;
import android.os.Environment;

import app.core.system.AppContext;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件管理工具类
 */
public class FileUtils2 {

    private static final String TAG = "t";
    /**
     * Ends with a separator, so fetchExtStorageDirectory can append a name directly, giving
     * "<storage root>/<package>/<name>".
     */
    private static final String externalRootDir;
    /**
     * Read once at class load, so later mount changes are not seen unless this public field is
     * reassigned; getCacheDirectory and getFilesDirectory both branch on it.
     */
    public static boolean externalMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

    static {
        // Runs on first use of the class, so AppContext.getContext() must already return a context
        // at that point.
        externalRootDir = Environment.getExternalStorageDirectory() + File.separator + AppContext.getContext().getPackageName() + File.separator;

        // Creates the app root folder if it is missing and places a .nomedia marker inside it.
        createNoMediaDir(externalRootDir);
    }

    /**
     * 确保指定目录下存在 {@code .nomedia} 文件
     *
     * @param directory 指定的目录
     */
    public static void ensureNoMediaDir(File directory) {
        // The mkdirs result is not checked; if creation fails, createNewFile below throws an
        // IOException, which is only printed. An existing path that is not a directory ends the
        // method with nothing changed.
        if (!directory.exists()) {
            directory.mkdirs();
        } else if (!directory.isDirectory()) {
            return;
        }

        File noMediaFile = new File(directory, ".nomedia");
        // exists() is also true for a directory named ".nomedia", which likewise ends the method.
        if (noMediaFile.exists()) {
            return;
        }

        try {
            noMediaFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void createNoMediaDir(String path) {
        ensureNoMediaDir(new File(path));
    }

    /**
     * 清空指定缓存目录
     *
     * @param name 指定的目录路径
     */
    public static void clearExtDir(String name) {
        // An empty name, a missing path and a path that is a plain file each log a warning and
        // leave the disk unchanged.
        if (TextUtils.isEmpty(name)) {
            Log.w(TAG, "clearExtDir: empty directory name");
            return;
        }

        File cacheDir = new File(name);

        if (!cacheDir.exists()) {
            Log.w(TAG, "clearExtDir: no such cache directory: " + name);
            return;
        }

        if (!cacheDir.isDirectory()) {
            Log.w(TAG, "clearExtDir: the target is not a directory: " + name);
            return;
        }

        // The directory is deleted together with its contents and then recreated empty, so callers
        // still find an empty directory at the same path.
        deleteRecursively(cacheDir);
        cacheDir.mkdirs();
    }

    private static void deleteRecursively(File file) {
        // listFiles returns null for a plain file, which ends the recursion. Children are deleted
        // first because File.delete only removes empty directories. Delete results are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }


    /**
     * A missing file only logs a warning; delete() on a non-empty directory returns false without
     * raising an error.
     */
    public static void deleteExtFile(File file) {
        if (!file.exists()) {
            Log.w(TAG, "deleteExtFile: file does not exists: " + file.getPath());
            return;
        }

        file.delete();
    }

    public static void deleteExtFileIn(String cacheDirName, String name) {
        // name is resolved relative to cacheDirName.
        File cacheFile = new File(cacheDirName, name);
        deleteExtFile(cacheFile);
    }

    public static File getCacheDirectory(String name) {
        File cacheDirectory;

        // Uses the internal cache dir when external storage was not mounted at load, otherwise the
        // external cache dir; name becomes a subdirectory of it.
        if (!externalMounted) {
            cacheDirectory = new File(AppContext.getContext().getCacheDir(), name);
        } else {
            cacheDirectory = new File(AppContext.getContext().getExternalCacheDir(), name);
        }

        // create it first
        if (!cacheDirectory.exists()) {
            // just ignore the success
            cacheDirectory.mkdirs();
        }

        // A plain file that occupies the name is deleted and replaced by a directory. If mkdirs
        // fails, the path is still returned.
        if (!cacheDirectory.isDirectory()) {
            // we didn't check the result
            cacheDirectory.delete();
            cacheDirectory.mkdirs();
        }

        return cacheDirectory;
    }

    public static File getFilesDirectory(String name) {
        File filesDirectory;

        if (!externalMounted) {
            filesDirectory = new File(AppContext.getContext().getFilesDir(), name);
        } else {
            // getExternalFilesDir can return null when storage is unavailable, which is why the
            // next check returns null.
            filesDirectory = AppContext.getContext().getExternalFilesDir(name);
        }

        if (filesDirectory == null) {
            return null;
        }

        // create it first
        if (!filesDirectory.exists()) {
            // just ignore the success
            filesDirectory.mkdirs();
        }

        if (!filesDirectory.isDirectory()) {
            // we didn't check the result
            filesDirectory.delete();
            filesDirectory.mkdirs();
        }

        return filesDirectory;
    }

    /**
     * The name is joined to externalRootDir by string concatenation, so nested names work; for
     * example "img/thumbs" becomes "<root>/img/thumbs". Returns null for an empty name or when a
     * file already occupies the path.
     */
    public static File fetchExtStorageDirectory(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        File directory = new File(externalRootDir + name);
        if (!directory.exists()) {
            directory.mkdirs();
        } else if (!directory.isDirectory()) {
            Log.e(TAG, "fetchExtStorageDirectory: can't create cache directory, same name file already exists");
            return null;
        }

        return directory;
    }

    /**
     * Returns null when the path does not exist; the caller owns the returned reader and must
     * close it.
     */
    public static JsonReader openJsonReader(String path) {
        File file = new File(path);
        if (!file.exists()) return null;

        JsonReader reader = null;
        try {
            reader = new JsonReader(new FileReader(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return reader;
    }

    /**
     * 读取文件的内容为字符串
     */
    public static String readFileToString(String path) {
        File file = new File(path);
        // A missing file yields "" rather than null.
        if (!file.exists()) {
            return "";
        }
        StringBuilder mStringBuilder = new StringBuilder();
        FileInputStream inputStream;
        BufferedReader bufferedReader = null;
        try {
            inputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            // readLine strips line terminators and each line gets "\n" appended, so a file holding
            // "a\r\nb" returns "a\nb\n", with a trailing newline added even when the file has
            // none.
            while ((line = bufferedReader.readLine()) != null) {
                mStringBuilder.append(line).append("\n");
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mStringBuilder.toString();
    }
}
