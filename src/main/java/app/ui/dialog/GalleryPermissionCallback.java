/*
 * Relays the result of a storage permission request to its ImagePickerDialog. A grant opens the
 * system image picker, and a denial shows the rejected-media string as a toast.
 */
package app.ui.dialog;

import com.teltaria.zhanqiAndroid.R;

import app.permission.PermissionCallback;

public class GalleryPermissionCallback implements PermissionCallback {

    public final ImagePickerDialog picker;

    public GalleryPermissionCallback(ImagePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onGranted() {
        ImagePickerDialog.onGalleryPermitted(picker);
    }

    @Override
    public void onDenied() {
        ImagePickerDialog.showGalleryRejectedMessage(picker, picker.getString(R.string.permission_rejected_media));
    }
}
