/*
 * Static helpers that check Android permissions and special settings, and that track one
 * permission request at a time. Each factory method creates a PermissionRequest and stores it in
 * pendingRequest. The Activity must forward its permission and activity results here so that the
 * stored request gets the outcome, and the slot is then cleared. The check methods use the app
 * context directly and report older Android versions that lack a given runtime check as already
 * allowed.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.R;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;

import app.core.system.AppContext;
import app.core.system.SystemInfo;

/**
 * @description: 权限申请工具类
 */
public class PermissionUtils {

    /**
     * Single shared slot: creating a new request replaces any earlier one that has not been
     * answered, so only the latest request receives a result.
     */
    private static PermissionRequest pendingRequest;


    private static final String TAG = "g";

    private PermissionUtils() {

    }

    public static PermissionRequest newRequest() {
        pendingRequest = new PermissionRequest();
        return pendingRequest;
    }


    /**
     * 权限组描述
     */
    public static String getPermissionGroupLabel(Context context, String permission) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // An unknown permission or group name throws NameNotFoundException; in that case, or
            // when the group has no description, the raw permission string is returned.
            PermissionInfo permissionInfo = packageManager.getPermissionInfo(permission, 0);
            PermissionGroupInfo groupInfo = packageManager.getPermissionGroupInfo(permissionInfo.group, 0);
            CharSequence description = groupInfo.loadDescription(packageManager);
            if (description != null) {
                return description.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return permission;
    }

    /**
     * 权限名称
     */
    public static String getPermissionLabel(Activity context, String permission) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Returns the system's label for the permission, or the raw permission string when the
            // name is unknown.
            return packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return permission;
    }

    /**
     * 权限回调处理，在Activity中使用
     */
    public static void handlePermissionResult(final Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, "handleCallback: requestCode = " + requestCode);
        // Only REQUEST_CODE_RUNTIME is handled; other codes return early and leave pendingRequest
        // waiting.
        if (requestCode != PermissionRequest.REQUEST_CODE_RUNTIME) {
            return;
        }

        // Delivers the result to the stored request and then empties the slot, so a second result
        // with no new request in between is ignored.
        if (pendingRequest != null) {
            pendingRequest.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
        pendingRequest = null;
    }


    //判断录音权限是否开启
    public static boolean hasRecordAudioPermission() {
        return hasPermissions(AppContext.getContext(), "android.permission.RECORD_AUDIO");
    }


    //判断日历权限是否开启
    public static boolean hasCalendarPermission() {
        return hasPermissions(AppContext.getContext(), "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
    }


    //判断相机权限是否开启
    public static boolean hasCameraPermission() {
        return hasPermissions(AppContext.getContext(), "android.permission.CAMERA");
    }


    //判断android是否允许从未知来源安装应用，
    public static boolean canInstallPackages() {
        // canRequestPackageInstalls exists only from Android O, so earlier versions report true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }

        PackageManager packageManager = AppContext.getContext().getPackageManager();
        return packageManager.canRequestPackageInstalls();
    }

    //判断是否允许地理位置权限
    public static boolean hasLocationPermission() {
        return hasPermissions(AppContext.getContext(), "android.permission.ACCESS_FINE_LOCATION");
    }


    //判断悬浮窗权限是否开启
    public static boolean canDrawOverlays() {
        // Overlay permission is checked through Settings from Android M onward; earlier versions
        // report true without asking the system.
        if (needsRuntimePermission()) {
            return Settings.canDrawOverlays(AppContext.getContext());
        }
        return true;
    }


    public static boolean hasPhoneStatePermission() {
        return PermissionUtils.hasPermissions(AppContext.getContext(), "android.permission.READ_PHONE_STATE");
    }


    //是否需要运行时权限
    public static boolean needsRuntimePermission() {
        // True from API 23, the level at which dangerous permissions are granted at run time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    //判断读写存储卡权限是否开启
    public static boolean hasStoragePermission() {
        return hasPermissions(AppContext.getContext(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    //判断系统设置权限是否开启
    public static boolean canWriteSettings() {
        // Same version rule as canDrawOverlays: before M, writing system settings is reported as
        // allowed.
        if (needsRuntimePermission()) {
            return Settings.System.canWrite(AppContext.getContext());
        }
        return true;
    }

    //判断权限是否全部开启
    public static boolean hasPermissions(Context context, String... permissions) {
        // Every listed permission must be granted; the first one that is not ends the loop with
        // false, and an empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != (PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        return true;
    }


    //处理带有设置的标志
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Unlike handlePermissionResult, the request code is not checked here; any activity result
        // reaches the stored request, which is then cleared.
        if (pendingRequest == null) {
            return;
        }
        pendingRequest.onActivityResult(activity, requestCode, resultCode, data);
        pendingRequest = null;
    }

    public static PermissionRequest requestWithSettings() {
        PermissionRequest request = new PermissionRequest().requestWriteSettings();
        pendingRequest = request;
        return request;
    }

    public static PermissionRequest requestStoragePermissions() {
        PermissionRequest request = new PermissionRequest();
        // Both storage permissions go into one request, the same pair that hasStoragePermission
        // checks.
        request.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        request.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pendingRequest = request;
        return pendingRequest;
    }


    // 权限说明方案
    public static PermissionRequest requestWithRationale() {
        PermissionRequest request = new PermissionRequest();
        pendingRequest = request;
        return request;
    }


    public static void setRationaleListener(PermissionDeniedListener listener) {
        // Kept in a static field of PermissionRequest, so the listener stays set across requests
        // until it is replaced.
        PermissionRequest.globalDeniedListener = listener;
    }


    //权限被拒绝时弹窗，确认后打开应用设置
    public static void showDeniedDialog(final Activity context, String permission) {
        // The title joins the permission group's description with the localized denied message; if
        // no description is found, the raw permission name is used instead.
        String permissionLabel = PermissionUtils.getPermissionGroupLabel(context, permission)+context.getString(R.string.toast_permission_denied);

        new ZhanqiAlertDialog.Builder(context)
                .setTitle(permissionLabel)
                .setPositiveButton(context.getString(R.string.base_sure), (dialog, which) -> {
                    // Confirming opens this app's settings page through SystemInfo; cancel only
                    // closes the dialog.
                    SystemInfo.openAppSettings(context);
                })
                .setNegativeButton(context.getString(R.string.base_cancel), (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();

    }

}
