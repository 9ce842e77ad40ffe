/*
 * Relays the result of a camera permission request to its ImagePickerDialog. A grant starts the
 * camera capture, and a denial shows the rejected-camera string as a toast.
 */
package app.ui.dialog;

import com.teltaria.zhanqiAndroid.R;

import app.permission.PermissionCallback;

public class CameraPermissionCallback implements PermissionCallback {

    public final ImagePickerDialog picker;

    public CameraPermissionCallback(ImagePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onGranted() {
        ImagePickerDialog.onCameraPermitted(picker);
    }

    @Override
    public void onDenied() {
        ImagePickerDialog.showCameraRejectedMessage(picker, picker.getString(R.string.permission_rejected_camera));
    }
}
