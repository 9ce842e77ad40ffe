/*
 * Shows a two-item chooser (camera or album) as a dialog fragment and hands the path of the chosen
 * or captured image to an ImagePickListener. Each tap first requests runtime permissions. The
 * matching callback class then calls onCameraPermitted or onGalleryPermitted, which start the
 * system camera or picker with startActivityForResult. onActivityResult turns the result into a
 * file path and passes it, with the current Dialog, to the listener. The capture path survives
 * recreation through onSaveInstanceState and onCreateDialog. setTitle must be called before
 * showDialog, because the title is read only when the dialog is built.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import b.k.a.f_2;

import app.permission.PermissionUtils;
import app.share.LifecycleFragment;

import java.io.File;

public class ImagePickerDialog extends LifecycleFragment {

    public static final String TAG = ImagePickerDialog.class.getSimpleName();
    /**
     * These request codes tell camera results apart from gallery results in onActivityResult, so
     * the two values must stay distinct.
     */
    public static final int REQUEST_CAMERA = 11;
    public static final int REQUEST_GALLERY = 12;

    public ImagePickListener listener;
    public String title = "选择并上传图片";
    /**
     * Set in launchCamera and read when the camera result arrives. The camera result itself is not
     * parsed, so this field is the only record of where the photo was written.
     */
    public String capturedImagePath;

    /**
     * Static entry points that let the permission callbacks reach the private launch methods.
     */
    public static void onGalleryPermitted(ImagePickerDialog dialog) {
        dialog.launchGalleryPicker();
    }

    public static void onCameraPermitted(ImagePickerDialog dialog) {
        dialog.launchCamera();
    }

    public static ImagePickerDialog newInstance() {

        // The arguments stay empty. Title and listener come from the chained setters instead.
        Bundle args = new Bundle();

        ImagePickerDialog fragment = new ImagePickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void launchGalleryPicker() {
        // ACTION_PICK over the external images collection. A successful pick returns a Uri in the
        // result Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void launchCamera() {
        // Photos go into a folder under the external storage root. A failed mkdirs is only logged,
        // and the capture goes ahead anyway.
        File dir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "com.teltaria.zhanqiAndroid/images");
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (!result) {
                Log.d(TAG, "mkdir failed");
            } else {
                Log.d(TAG, "mkdir success");
            }
        } else {
            Log.d(TAG, "exits");
        }
        // 跳转到系统照相页面
        String name = DateFormat.format("yyyyMMddHHmmss", System.currentTimeMillis()) + ".jpg";
        // The file name is a 14-digit local timestamp plus .jpg, so two captures in the same
        // second map to the same file.
        File pictureFile = new File(dir, name);
        Log.d(TAG, "image dir = " + pictureFile.toString());
        // This MediaStore row has its DATA column pointing at pictureFile, which gives the camera
        // a content Uri to write into. Passing that Uri as EXTRA_OUTPUT makes the full image land
        // at pictureFile.
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.Images.Media.DATA, pictureFile.getAbsolutePath());
        Uri uri = getActivity().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);

        // startActivityForResult returns at once and results arrive later on the main thread, so
        // the path is set before any result can be read.
        capturedImagePath = pictureFile.getPath();
    }

    /**
     * Converts dp to pixels using the display density and truncates the result; at density 2.0, 24
     * dp gives 48 px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, so the listener is called only for RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The camera result carries no path, so the path chosen in launchCamera is reported
        // instead.
        if (requestCode == REQUEST_CAMERA) {
            if (listener != null) {
                listener.onImageSelected(getDialog(), capturedImagePath);
            }
        } else if (requestCode == REQUEST_GALLERY) {
            Uri selectedImage = data.getData();
            Log.d(TAG, "image uri = " + selectedImage);
            String picturePath = null;
            // A Uri with no scheme or a file scheme already holds the path. A content Uri is
            // resolved by reading its DATA column. Any other scheme leaves picturePath null, and
            // null is still passed to the listener.
            String scheme = selectedImage.getScheme();
            if (scheme == null) {
                picturePath = selectedImage.getPath();
            } else if ("file".equals(scheme)) {
                picturePath = selectedImage.getPath();
            } else if ("content".equals(scheme)) {
                Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                // A missing cursor, an empty cursor or a missing column all leave the path null.
                // The cursor is closed once it has been read.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (columnIndex > -1) {
                            picturePath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
            Log.d(TAG, "image path = " + picturePath);
            if (listener != null) {
                listener.onImageSelected(getDialog(), picturePath);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the fragment may be rebuilt while the camera app is in front. Without
        // this, a recreated fragment would report a null path.
        outState.putString("capturedImagePath", capturedImagePath);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored here, before the views are built, so a camera result arriving after
            // recreation still finds its path.
            capturedImagePath = savedInstanceState.getString("capturedImagePath");
        }
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.b(title);

        // 24 dp padding on the sides and 16 dp on top and bottom. The 16 dp value also pads each
        // item vertically.
        int horizontalPadding = dpToPx(24);
        int verticalPadding = dpToPx(16);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView cameraItem = new TextView(getContext());
        cameraItem.setTextColor(Color.BLACK);
        cameraItem.setTextSize(16);
        cameraItem.setText("拍照");
        cameraItem.setPadding(0, verticalPadding, 0, verticalPadding);
        linearLayout.addView(cameraItem, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView galleryItem = new TextView(getContext());
        galleryItem.setTextColor(Color.BLACK);
        galleryItem.setTextSize(16);
        galleryItem.setText("相册");
        galleryItem.setPadding(0, verticalPadding, 0, verticalPadding);
        linearLayout.addView(galleryItem, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The camera needs both camera and storage permission. CameraPermissionCallback launches
        // the camera on grant or shows a toast on denial.
        cameraItem.setOnClickListener(view ->
                PermissionUtils.newRequest()
                        .withCamera()
                        .withStorage()
                        .request(getActivity(), new CameraPermissionCallback(this)));

        // The album needs only storage permission.
        galleryItem.setOnClickListener(view ->
                PermissionUtils.newRequest()
                        .withStorage()
                        .request(getActivity(), new GalleryPermissionCallback(this)));

        builder.b(linearLayout);

        // Create the AlertDialog object and return it
        return builder.a();
    }

    /**
     * Toast helpers used by the permission callbacks when a request is denied.
     */
    public static void showGalleryRejectedMessage(ImagePickerDialog dialog, String message) {
        dialog.showToast(message);
    }

    public static void showCameraRejectedMessage(ImagePickerDialog dialog, String message) {
        dialog.showToast(message);
    }

    /**
     * Returns this so the setter can be chained after newInstance. The listener is read only when
     * a result arrives.
     */
    public ImagePickerDialog setListener(ImagePickListener listener) {
        this.listener = listener;
        return this;
    }

    public ImagePickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Shows this fragment under TAG as its fragment tag.
     */
    public void showDialog(f_2 fragmentManager) {
        show(fragmentManager, TAG);
    }

    /**
     * path may be null when a gallery Uri cannot be resolved. dialog is the value of getDialog()
     * when the result is handled.
     */
    public interface ImagePickListener {
        void onImageSelected(Dialog dialog, String path);
    }
}
