/*
 * Builds and runs one permission request, either for a list of runtime permissions or for one of
 * three special settings grants, chosen by requestCode. request answers the callback at once when
 * the grant is already held. Otherwise it stores the callback, optionally shows a rationale
 * dialog, and opens either the system permission dialog or a settings screen. The host Activity
 * must pass onRequestPermissionsResult and onActivityResult to this same object, which then
 * delivers the stored result and clears the callback. observe wraps the whole flow in an
 * Observable.
 */
package app.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import app.core.system.AppContext;
import app.core.system.SystemInfo;

import com.teltaria.framework.R;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

/** 权限申请请求，支持运行时权限及悬浮窗、修改系统设置、安装未知应用等特殊权限 */
public class PermissionRequest {
    public static final String TAG = "i";
    /**
     * addPermission keeps this list in insertion order and free of duplicates. The list is only
     * used when requestCode is REQUEST_CODE_RUNTIME.
     */
    public ArrayList<String> permissions = new ArrayList<>();
    /**
     * Handles permanently denied permissions for this request and takes precedence over
     * globalDeniedListener.
     */
    public PermissionDeniedListener deniedListener;
    /**
     * Holds the pending callback while the system dialog or settings screen is open. It is reset
     * to null once a result is delivered, so a null value means nothing is waiting.
     */
    public PermissionCallback callback;
    /**
     * When this is null or empty, request skips the rationale dialog and goes straight to
     * dispatch.
     */
    public String rationale = null;
    public static final int REQUEST_CODE_RUNTIME = 1001;
    /**
     * The three request* setters overwrite this value, so the last one called wins. After any of
     * them, the runtime permissions already added are ignored by both request and dispatchRequest.
     */
    public int requestCode = REQUEST_CODE_RUNTIME;
    /**
     * A process-wide fallback, used only when a request has no deniedListener of its own.
     */
    public static PermissionDeniedListener globalDeniedListener;
    public static final int REQUEST_CODE_OVERLAY = 1002;
    public static final int REQUEST_CODE_WRITE_SETTINGS = 1003;
    public static final int REQUEST_CODE_INSTALL = 1004;

    /**
     * A permission that is already in the list is ignored. For example, calling
     * addStoragePermissions twice still leaves two entries.
     */
    public PermissionRequest addPermission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public PermissionRequest addAudioPermission() {
        return addPermission(Manifest.permission.RECORD_AUDIO);
    }

    public PermissionRequest addCalendarPermissions() {
        addPermission(Manifest.permission.READ_CALENDAR);
        addPermission(Manifest.permission.WRITE_CALENDAR);
        return this;
    }

    public PermissionRequest addCameraPermission() {
        return addPermission(Manifest.permission.CAMERA);
    }

    public PermissionRequest requestInstallSource() {
        requestCode = REQUEST_CODE_INSTALL;
        return this;
    }

    public PermissionRequest addLocationPermission() {
        addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return this;
    }

    public PermissionRequest requestOverlay() {
        requestCode = REQUEST_CODE_OVERLAY;
        return this;
    }

    public PermissionRequest addPhoneStatePermission() {
        return addPermission(Manifest.permission.READ_PHONE_STATE);
    }

    public PermissionRequest addStoragePermissions() {
        addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return this;
    }

    public PermissionRequest requestWriteSettings() {
        requestCode = REQUEST_CODE_WRITE_SETTINGS;
        return this;
    }

    public PermissionRequest setRationale(String text) {
        rationale = text;
        return this;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void startInstallSourceSettings(Activity activity, PermissionCallback callback) {
        // Re-checks the grant because dispatch can run later than request's own check, for example
        // after the rationale dialog. If installs are already allowed, the callback is answered
        // without opening settings.
        if (PermissionUtils.canInstallPackages()) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // The result arrives in onActivityResult under this code. The callback is stored so
            // that that method can answer it.
            activity.startActivityForResult(intent, requestCode);
            this.callback = callback;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void startOverlaySettings(Activity activity, PermissionCallback callback) {
        if (PermissionUtils.canDrawOverlays()) {
            if (callback != null) {
                callback.onGranted();
            }
        }
        else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // When no activity handles the overlay settings intent, the general app settings page
            // opens instead. The request is then reported as denied at once, and the stored
            // callback is cleared so that a later onActivityResult delivers nothing.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY);
                this.callback = callback;
            } else {
                SystemInfo.openAppSettings(activity);
                if (callback != null) {
                    callback.onDenied();
                }
                this.callback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void startWriteSettings(Activity activity, PermissionCallback callback) {
        // Same pattern as the other settings paths: answer at once if the grant is held, otherwise
        // open the screen and store the callback for onActivityResult.
        if (PermissionUtils.canWriteSettings()) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
            this.callback = callback;
        }
    }

    /**
     * Chooses the path by requestCode. Any value other than the three special codes falls through
     * to runtime permissions, whose result comes back under REQUEST_CODE_RUNTIME.
     */
    private void dispatchRequest(Activity activity, PermissionCallback callback) {
        if (requestCode == REQUEST_CODE_OVERLAY) {
            startOverlaySettings(activity, callback);
        } else if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
            startWriteSettings(activity, callback);
        } else if (requestCode == REQUEST_CODE_INSTALL) {
            startInstallSourceSettings(activity, callback);
        } else {
            String[] array = this.permissions.toArray(new String[0]);
            ActivityCompat.requestPermissions(activity, array, REQUEST_CODE_RUNTIME);
        }
    }

    public PermissionRequest setDeniedListener(PermissionDeniedListener deniedListener) {
        this.deniedListener = deniedListener;
        return this;
    }

    /**
     * Each of the five checks below calls onGranted and returns when its kind of grant needs no
     * request. That is the case for an empty runtime list, for runtime permissions already granted
     * or not needed on this Android version, and for a special grant already present. Only when
     * none of them applies is the callback stored and the request shown. callback must not be
     * null, because the early paths call it without a check.
     */
    public void request(final Activity activity, final PermissionCallback callback) {
        boolean isRequestNeeded;
        isRequestNeeded =
                requestCode == PermissionRequest.REQUEST_CODE_RUNTIME &&
                        (permissions == null || permissions.isEmpty());
        if (isRequestNeeded) {
            callback.onGranted();
            return;
        }
        // For example, with CAMERA already granted and requestCode left at REQUEST_CODE_RUNTIME,
        // this is true and no dialog appears.
        isRequestNeeded =
                requestCode == PermissionRequest.REQUEST_CODE_RUNTIME &&
                        (!PermissionUtils.needsRuntimePermission() || PermissionUtils.hasPermissions(activity, permissions.toArray(new String[0])));
        if (isRequestNeeded) {
            callback.onGranted();
            return;
        }
        isRequestNeeded =
                requestCode == PermissionRequest.REQUEST_CODE_OVERLAY &&
                        PermissionUtils.canDrawOverlays();
        if (isRequestNeeded) {
            callback.onGranted();
            return;
        }
        isRequestNeeded =
                requestCode == PermissionRequest.REQUEST_CODE_WRITE_SETTINGS &&
                        PermissionUtils.canWriteSettings();
        if (isRequestNeeded) {
            callback.onGranted();
            return;
        }
        isRequestNeeded =
                requestCode == PermissionRequest.REQUEST_CODE_INSTALL &&
                        PermissionUtils.canInstallPackages();
        if (isRequestNeeded) {
            callback.onGranted();
            return;
        }
        // Stored before the dialog because both the negative button and the later result handlers
        // read this field instead of the parameter.
        this.callback = callback;
        if (TextUtils.isEmpty(rationale)) {
            dispatchRequest(activity, callback);
        } else {
            Dialog dialog = new ZhanqiAlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(activity.getString(R.string.base_sure), (dialogInterface, i) -> {
                        dispatchRequest(activity, callback);
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton(activity.getString(R.string.base_cancel), (dialogInterface, i) -> {
                        Log.d(TAG, "onClick: on permission denied");
                        dialogInterface.dismiss();
                        PermissionRequest.this.callback.onDenied();
                    })
                    .create();
            // The dialog cannot be closed by the back key or an outside touch, so the flow ends
            // only through one of its two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public Observable<Object> observe(Activity activity) {
        // Nothing runs until something subscribes, and each subscription starts a new request with
        // its own PermissionObserverCallback. subscribeOn keeps the dialog and the Activity calls
        // on the main thread.
        return Observable.create((ObservableOnSubscribe<Object>)emitter
                -> this.request(activity, new PermissionObserverCallback(this, emitter)))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Walks grantResults in order and stops at the first denial. If the system would still show a
     * rationale for that permission, the user can be asked again, so only onDenied fires.
     * Otherwise the denial is treated as permanent: it goes to deniedListener, then
     * globalDeniedListener, or else to a default dialog that offers the app settings, and onDenied
     * fires after that. If all results are granted, including an empty array, onGranted fires.
     * Results are handled whatever requestCode is passed.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (callback == null) {
            return;
        }
        int i = 0;
        // For results [GRANTED, DENIED], index 0 is skipped and index 1 decides the outcome.
        while (i < grantResults.length) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                i++;
                continue;
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                callback.onDenied();
                callback = null;
                return;
            } else {
                // Deny and never ask again
                if (deniedListener != null) {
                    deniedListener.onPermissionDenied(permissions[i]);
                } else if (globalDeniedListener != null) {
                    globalDeniedListener.onPermissionDenied(permissions[i]);
                } else {
                    new ZhanqiAlertDialog.Builder(activity)
                            .setMessage(R.string.permission_prohibited_default)
                            .setPositiveButton(AppContext.getContext().getString(R.string.base_sure), (dialogInterface, i1) -> {
                                SystemInfo.openAppSettings(AppContext.getContext());
                                dialogInterface.dismiss();
                            })
                            .setCanceledOnTouchOutside(true)
                            .create()
                            .show();
                }
                // The callback is reset after each outcome, so a repeated or late result for the
                // same request is dropped by the null check above.
                callback.onDenied();
                callback = null;
                return;
            }
        }
        callback.onGranted();
        callback = null;
    }

    /**
     * Re-reads the current grant from the system instead of relying on resultCode; resultCode and
     * data are not used. On versions that need no runtime permission, the overlay and
     * write-settings branches deliver nothing.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_OVERLAY) {
            if (PermissionUtils.needsRuntimePermission()) {
                if (Settings.canDrawOverlays(activity)) {
                    Log.d(TAG, "onSysAlertPermissionResult: SYSTEM_ALERT_WINDOW granted");
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    Log.d(TAG, "onSysAlertPermissionResult: SYSTEM_ALERT_WINDOW denied");
                    if (callback != null) {
                        callback.onDenied();
                    }
                }
                callback = null;
            }
        } else if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
            if (PermissionUtils.needsRuntimePermission()) {
                if (Settings.System.canWrite(activity)) {
                    Log.d(TAG, "onSysAlertPermissionResult: SYSTEM_ALERT_WINDOW granted");
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    Log.d(TAG, "onSysAlertPermissionResult: SYSTEM_ALERT_WINDOW denied");
                    if (callback != null) {
                        callback.onDenied();
                    }
                }
            }
            // Unlike the overlay branch, this clears the callback on every write-settings result,
            // including when the version check skipped delivery.
            callback = null;
        } else if (requestCode == REQUEST_CODE_INSTALL) {
            if (PermissionUtils.canInstallPackages()) {
                if (callback != null) {
                    callback.onGranted();
                }
            } else {
                if (callback != null) {
                    callback.onDenied();
                }
            }
        }
    }
}
