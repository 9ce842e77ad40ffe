/*
 * Helpers used around patch loading. They cover environment checks that turn device state into
 * negative error codes, a static installed flag, a one-shot screen-off listener, and stack-trace
 * text helpers. checkEnvironment runs its checks in a fixed order (Xposed flag, then SDK level
 * against MIN_SDK_VERSION, then free data storage) and returns the first failing code, or 0.
 * getStackTraceText walks to the root cause, prints it into memory and cuts the text at the first
 * non-ASCII character.
 */
package app.patch.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;

import com.tencent.tinker.lib.util.TinkerLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

public class TinkerUtils {

    public static final  String TAG                      = "Tinker.TinkerUtils";
    public static final  int    ERROR_XPOSED             = -20;
    public static final  int    ERROR_INSUFFICIENT_STORAGE
                                                         = -21;
    public static final  int    ERROR_SDK_TOO_LOW        = -22;
    public static final  int    ERROR_NOT_SUPPORTED      = -23;
    public static final  int    ERROR_INVALID_ARGUMENT   = -24;
    public static final  String PLATFORM                 = "platform";

    public static final int MIN_SDK_VERSION = 21; // the app's minSdkVersion

    public static class ScreenOffReceiver {

        public interface ScreenOffCallback {
            void onScreenOff();
        }

        /**
         * Registers as soon as it is constructed. The receiver unregisters itself after the first
         * broadcast it handles, whatever the action, and the callback runs only for screen-off.
         */
        public ScreenOffReceiver(final Context context, final ScreenOffCallback callback) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A null intent counts as an empty action, so it matches nothing but still
                    // triggers unregistering.
                    String action = intent == null
                            ? ""
                            : intent.getAction();
                    TinkerLog.i(TAG, "ScreenReceiver action [%s] ", action);
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        if (callback != null) {
                            callback.onScreenOff();
                        }
                    }
                    context.unregisterReceiver(this);
                }
            }, filter);

        }
    }


    /**
     * Static flag, false by default, changed only through setInstalled.
     */
    public static boolean installed = false;

    public static boolean getInstalled() {
        return installed;
    }

    /**
     * Scans only this throwable's own frames, not its causes, and returns true at the first class
     * name containing the XposedBridge name.
     */
    public static boolean hasXposedInStack(Throwable t) {
        boolean flag = false;
        for (StackTraceElement stackTraceElement : t.getStackTrace()) {
            String clazzName = stackTraceElement.getClassName();
            if (clazzName != null && clazzName.contains("de.robv.android.xposed.XposedBridge")) { // Xposed 框架检测
                flag = true;
                break;

            }
        }
        return flag;
    }

    public static void setInstalled(boolean installed) {
        TinkerUtils.installed = installed;
    }

    /**
     * The first failing check decides the result. For example, SDK level 19 with too little space
     * returns ERROR_SDK_TOO_LOW, because the SDK check runs before the storage check.
     */
    public static int checkEnvironment(long freeSpace, int sdkVersion) {
        if (isXposedDisabled()) {
            return ERROR_XPOSED;
        }
        if (sdkVersion < MIN_SDK_VERSION) {
            return ERROR_SDK_TOO_LOW;
        }
        if (!hasEnoughSpace(freeSpace)) {
            return ERROR_INSUFFICIENT_STORAGE;
        }
        return 0;
    }


    /**
     * 这里面获取存储空间的策略
     */
    @Deprecated
    public static boolean hasEnoughSpace(long size) {
        // Needs strictly more available bytes than size. For example, 1000 available blocks × 4096
        // gives 4,096,000 bytes, so a size of 4,096,000 returns false. If StatFs throws,
        // total_space stays 0 and the result is false.
        long released_space = 0;
        long total_space = 0;
        try {
            File data = Environment.getDataDirectory();
            StatFs sf = new StatFs(data.getPath());
            released_space = (long) sf.getAvailableBlocks() * sf.getBlockSize();
            total_space = (long) sf.getBlockCount() * sf.getBlockSize();
        } catch (Exception e) {
        }
        return total_space != 0 && released_space > size;
    }

    /**
     * Always false, so checkEnvironment never returns ERROR_XPOSED.
     */
    public static boolean isXposedDisabled() {
        return false;
    }

    /**
     * 从Throwable拿出文本
     */
    public static String getStackTraceText(Throwable pThrowable) {
        ByteArrayOutputStream myBuf = new ByteArrayOutputStream();
        PrintStream myErr = new PrintStream(myBuf);
        try {
            Throwable throwable = pThrowable;
            // Only the deepest cause is printed, so the outer wrapping exceptions do not appear in
            // the text.
            while (throwable.getCause() != null) {
                throwable = throwable.getCause();
            }
            throwable.printStackTrace(myErr);
            return removeNonAscii(myBuf.toString());
        } finally {
            try {
                myBuf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删掉冗余的文本（截断到第一个非ASCII字符之前）
     */
    public static String removeNonAscii(String input) {
        // Null passes through unchanged.
        if (input == null) {
            return null;
        }
        char[] arrray = input.toCharArray();
        if (arrray == null) {
            return null;
        }
        int len = arrray.length;
        boolean dirty = false;
        int i = 0;
        for (; i < len; i++) {
            // Stops at the first character above 0x7F and keeps only what precedes it, so "abécd"
            // becomes "ab". Input that is all ASCII is returned as the same instance.
            if (arrray[i] > 0x7F) {
                arrray[i] = 0;
                dirty = true;
                break;
            }
        }
        if (dirty) {
            return new String(arrray, 0, i);
        }
        return input;
    }

}
