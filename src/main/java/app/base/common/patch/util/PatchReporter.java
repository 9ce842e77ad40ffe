package app.base.common.patch.util;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how loading a hot-fix patch went, as the app's "patch_load" count event.
 */
public final class PatchReporter {
    private PatchReporter() {
    }

    private static void report(String result, Object detail) {
        Map<String, Object> params = new HashMap<>();
        params.put("result", result);
        params.put("detail", String.valueOf(detail));
        ZhanqiApplication.getCountData("patch_load", params);
    }

    public static void reportLoadSuccess(long cost) {
        report("success", cost);
    }

    public static void reportPatchRetry() {
        report("retry", "");
    }

    public static void reportFileNotFound(int fileType) {
        report("file_not_found", fileType);
    }

    public static void reportMd5Mismatch(int fileType) {
        report("md5_mismatch", fileType);
    }

    public static void reportLoadException(Throwable throwable, int errorCode) {
        report("exception", errorCode + " " + throwable);
    }

    public static void reportPackageCheckFail(int errorCode) {
        report("package_check_fail", errorCode);
    }

    public static void reportPatchInfoCorrupted() {
        report("info_corrupted", "");
    }

    public static void reportListenerReceiveFail(int errorCode) {
        report("listener_receive_fail", errorCode);
    }

    public static void reportInterpret(int type, Throwable e) {
        report("interpret", type + " " + e);
    }
}
