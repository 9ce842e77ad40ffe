/*
 * Measures and deletes the app's external cache directory. Both public methods resolve the
 * directory lazily through ensureCacheDir, which stores it in cacheDir after the first success,
 * and then walk the tree recursively.
 */
package com.teltaria.zhanqiAndroid.service;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 缓存清理管理器
 * 1.获得缓存大小（外部缓存目录）
 * 2.清理缓存
 */
public class CacheManager {

    private static final String TAG = "CacheManager";

    private Context context;// 上下文
    private File cacheDir;

    public CacheManager(Context context) {
        this.context = context;
    }

    // 清理缓存
    public void clearCache() {
        Log.d(TAG, "clear cache...");
        // Without external storage the directory stays null and nothing is deleted.
        if (!ensureCacheDir()) {
            Log.d(TAG, "clear fail!!!");
            return;
        }

        // Children are deleted before their parent because a directory must be empty to be
        // deleted, so the cache directory itself is removed last.
        deleteRecursively(cacheDir);
    }

    // 获得缓存大小
    public long getCacheSize() {
        // If the directory cannot be resolved, cacheDir stays null and sizeOf returns 0.
        ensureCacheDir();
        return sizeOf(cacheDir);
    }

    private boolean ensureCacheDir() {
        Log.d(TAG, "load cache...");
        if (cacheDir != null) {
            return true; // 已初始化
        }

        cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            Log.d(TAG, "load cache fail!!!");
            return false;
        }

        return true;
    }

    // 删除文件（支持文件夹递归删除）
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }

        if (!file.delete()) {
            Log.d(TAG, "delete file fail: " + file.getName());
        }
    }

    // 递归计算文件大小
    private long sizeOf(@NonNull File file) {
        if (file == null) {
            return 0;
        } else if (file.isDirectory()) {
            long sum = 0;
            for (File child : file.listFiles()) {
                sum += sizeOf(child);
            }
            return sum;
        } else {
            long size = file.length();
            Log.d(TAG, file.getName() + " size=" + size);
            return size;
        }
    }


}
