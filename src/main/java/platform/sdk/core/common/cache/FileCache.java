package platform.sdk.core.common.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A cache of values kept one file per key in a folder; subclasses say how a value is read and
 * written.
 */
public abstract class FileCache<T> {

    protected final File directory;

    public FileCache(@NonNull String path) {
        directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    @Nullable
    public abstract T get(@NonNull String key);

    public abstract void put(@NonNull String key, @NonNull T value);

    public synchronized void remove(@NonNull String key) {
        getFile(key).delete();
    }

    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    protected File getFile(@NonNull String key) {
        return new File(directory, key);
    }

    /** Null when the file is missing or cannot be read. */
    @Nullable
    protected byte[] readBytes(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    protected OutputStream openOutputStream(File file) throws IOException {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new FileOutputStream(file);
    }
}
