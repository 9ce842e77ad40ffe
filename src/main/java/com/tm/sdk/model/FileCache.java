/*
 * Manages one file at dir/file that is appended to as text and read back whole, with an optional
 * in-memory copy of what was read. The constructor calls initialize, which drops the cached bytes,
 * builds the path and creates the directory. An empty path turns append, reads and delete into
 * no-ops. getData rebuilds the file's lines and passes the bytes through DataCodec.encode.
 * needsUpdate checks the cached copy first and then compares the file's length with sizeLimit.
 */
package com.tm.sdk.model;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import com.tm.sdk.utils.DataCodec;

public class FileCache {

    public String path;
    public String fileName;
    /**
     * 256 * 1024 = 262144 bytes, the length above which append stops writing.
     */
    public long maxSize = 256 * 1024;
    /**
     * Threshold for needsUpdate. With the default 0, only a missing or empty file counts as
     * needing an update.
     */
    public long sizeLimit = 0;

    public FileCache(String dir, String file) {
        this.fileName = file;
        initialize(dir, file);
    }

    public String getFileName() {
        return fileName;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public void append(String data) {
        // An empty path means initialize failed, so nothing is written.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            // The limit is checked before writing, so the file can end up larger than maxSize. For
            // example, at 262144 bytes a 1000-byte append still goes through and leaves 263144
            // bytes, and only later calls are refused.
            if (file.length() > maxSize) { // 超过size时不再写入
                return;
            }
            // Opens in append mode. Any failure while creating or writing is swallowed, so append
            // gives the caller no sign of success.
            fos = new FileOutputStream(file, true);
            fos.write((data).getBytes());
        } catch (Exception e) {

        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void initialize(String dir, String file) {
        // Cached bytes are dropped first so that data read from an earlier path is never returned
        // for the new one.
        clearCache();
        path = dir + File.separator + file;
        File _dir = new File(dir);
        // path is reset to "" only when mkdirs throws, and that disables the other methods.
        if (!_dir.exists()) { // 如果没有文件夹则创建文件夹
            try {
                _dir.mkdirs();
            } catch (Exception e) {
                path = "";
            }
        }
    }

    /**
     * Filled lazily by getData(true). It stays null while reads return null, so a missing or empty
     * file is read again on each cached call.
     */
    public byte[] cachedData = null;

    /**
     * With isCache true, the first successful read is reused until clearCache or initialize runs.
     * With false, the file is read every time and the cache is left alone.
     */
    public byte[] getData(boolean isCache) {
        if (isCache) {
            if (cachedData == null) {
                cachedData = readFile(path);
            }
            return cachedData;
        } else {
            return readFile(path);
        }
    }

    private byte[] readFile(String fPath) {
        if (TextUtils.isEmpty(fPath)) {
            return null;
        }
        BufferedReader in = null;
        FileInputStream fis = null;
        try {
            File file = new File(fPath);
            if (!file.exists()) {
                return null;
            }
            StringBuffer sb = new StringBuffer();
            fis = new FileInputStream(file);
            in = new BufferedReader(new InputStreamReader(fis, "utf-8"));
            String line = "";
            // readLine strips line endings, and each line gets "\n" back. For example, "a\r\nb"
            // becomes "a\nb\n".
            while ((line = in.readLine()) != null) {
                sb.append(line + "\n");
            }
            // An empty file yields null, not an empty array.
            if (sb.length() == 0) {
                return null;
            }
            return DataCodec.encode(sb.toString().getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public String getPath() {
        return path;
    }

    public void setSizeLimit(long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * Returns true for an empty path, a missing file, an exception, or a file whose length is at
     * most sizeLimit. A non-empty cached copy returns false without touching the disk when isCache
     * is set. For example, with sizeLimit 1024, a 1000-byte file gives true and a 2000-byte file
     * gives false.
     */
    public boolean needsUpdate(boolean isCache) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        if (isCache) {
            if (this.cachedData != null && this.cachedData.length > 0) {
                return false;
            }
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                long limit = this.sizeLimit;
                if (file.length() <= limit) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public void clearCache() {
        cachedData = null;
    }

    /**
     * Leaves cachedData in place, so clearCache must also be called if getData(true) should stop
     * returning the old bytes.
     */
    public void deleteFile() {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {

        }
    }
}
