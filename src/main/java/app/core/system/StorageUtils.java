/*
 * Resolves and prepares app storage locations and does small file jobs: deleting, reading text or
 * JSON, adding ".nomedia" markers and emptying directories. The static block runs once, on first
 * use of the class. It reads the external storage state into externalStorageMounted and builds
 * externalRootPath from the external storage root and the package name. It also creates that root
 * with a ".nomedia" file inside it. getCacheDirectory and getFilesDirectory read
 * externalStorageMounted on every call to pick internal or external storage, and getExtDirectory
 * resolves its paths under externalRootPath.
 */
package app.core.system;

import android.os.Environment;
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

@SuppressWarnings({"WeakerAccess", "unused"})
public class StorageUtils {

    @SuppressWarnings("WeakerAccess")
    public static final String logTag = "q";

    public static void deleteFileIn(String dirPath, String fileName) {
        deleteFile(new File(dirPath, fileName));
    }

    // A missing file is only logged and skipped; the boolean from File.delete is dropped, so a
    // failed delete goes unnoticed here.
    public static void deleteFile(File file) {
        if (!file.exists()) {
            Log.w(logTag, "deleteExtFile: file does not exists: " + file.getPath());
            return;
        }
        file.delete();
    }

    // Not final: it is set in the static block, and any later change here shifts where the next
    // directory lookups resolve.
    public static boolean externalStorageMounted;
    // Ends with a separator, so callers pass a relative path with no leading slash; for example
    // "img" becomes root + package name + "/img".
    public static final String externalRootPath;

    public static File getCacheDirectory(String dirName) {
        File dir;
        if (!externalStorageMounted) {
            dir = new File(AppContext.getContext().getCacheDir(), dirName);
        } else {
            dir = new File(AppContext.getContext().getExternalCacheDir(), dirName);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // If a plain file already holds the requested name, it is deleted and a directory is made
        // in its place.
        if (!dir.isDirectory()) {
            dir.delete();
            dir.mkdirs();
        }
        return dir;
    }

    public static File getFilesDirectory(String dirName) {
        File dir;
        if (!externalStorageMounted) {
            dir = new File(AppContext.getContext().getFilesDir(), dirName);
        } else {
            // getExternalFilesDir can return null when shared storage is not available, which is
            // why the null check below exists.
            dir = AppContext.getContext().getExternalFilesDir(dirName);
        }
        if (dir == null) {
            return null;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!dir.isDirectory()) {
            dir.delete();
            dir.mkdirs();
        }
        return dir;
    }

    public static File getExtDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Plain string concatenation, so a path like "a/b" yields nested directories under the
        // package root.
        String fullPath = externalRootPath + path;
        File directory = new File(fullPath);
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
            return directory;
        }
        // Unlike the cache and files helpers, an existing file with this name is not replaced;
        // null is returned instead.
        if (!directory.isDirectory()) {
            Log.e(logTag, "fetchExtStorageDirectory: can't create cache directory, same name file already exists");
            return null;
        }
        return directory;
    }

    // Returns null when the file is missing or cannot be opened. The caller owns the returned
    // reader and must close it.
    public static JsonReader openJsonReader(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        JsonReader reader = null;
        try {
            reader = new JsonReader(new FileReader(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return reader;
    }

    // Gives "" for a missing file. readLine drops each line ending and a "\n" is added after every
    // line, so CRLF becomes LF and a trailing newline always appears. Bytes are decoded with the
    // default charset, and on a read error the text read so far is returned.
    public static String readFileText(String filePath) {

        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }

        BufferedReader bufReader = null;
        StringBuilder strBuilder = new StringBuilder();
        try {
            //read file Input Stream
            FileInputStream inputStream = new FileInputStream(file);

            String line;
            bufReader = new BufferedReader(new InputStreamReader(inputStream));

            while ((line = bufReader.readLine()) != null) {
                strBuilder.append(line).append("\n");
            }
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return strBuilder.toString();
    }
    public static void createNoMediaFile(String path) {
        File noMediaFile = new File(path);
        createNoMediaFileIn(noMediaFile);
    }

    // Creates the directory if it is missing. If the path is an existing plain file, nothing is
    // done; otherwise an empty ".nomedia" file is added unless one exists.
    public static void createNoMediaFileIn(File noMediaFile){
        if (!noMediaFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            noMediaFile.mkdirs();
        } else if (!noMediaFile.isDirectory()) {
            return;
        }
        File file = new File(noMediaFile, ".nomedia");
        if (file.exists()) {
            return;
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void clearDirectory(String cacheDirName) {

        if (TextUtils.isEmpty(cacheDirName)) {
            Log.w(logTag, "clearExtDir: empty directory name");
            return;
        }

        File cacheFile = new File(cacheDirName);
        if (!cacheFile.exists()) {
            Log.w(logTag, "clearExtDir: no such cache directory: " + cacheDirName);
            return;
        }

        if (!cacheFile.isDirectory()) {
            Log.w(logTag, "clearExtDir: the target is not a directory: " + cacheDirName);
            return;
        }

        // Deletes the directory itself along with its contents, so it is recreated right after,
        // leaving an empty directory at the same path.
        deleteRecursively(cacheFile);
        //noinspection ResultOfMethodCallIgnored
        cacheFile.mkdirs();
    }

    // Children go first because File.delete fails on a directory that is not empty. listFiles
    // returns null for plain files, which ends the recursion.
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }

    static {
        externalStorageMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        externalRootPath = Environment.getExternalStorageDirectory()
                + File.separator + AppContext.getContext().getPackageName() + File.separator;
        StorageUtils.createNoMediaFile(externalRootPath);
    }
}
