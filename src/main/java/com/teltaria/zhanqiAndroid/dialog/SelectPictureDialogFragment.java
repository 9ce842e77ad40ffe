/*
 * Shows a two-option dialog that lets the user either take a new photo with the camera or pick an
 * existing image from the media store, then passes a file path to a listener. Each option first
 * asks for runtime permissions through PermissionUtils. When they are granted, it launches an
 * external activity with startActivityForResult, and onActivityResult turns the result into a path
 * for OnTakePictureListener. For camera capture, the target path is chosen before launch and kept
 * in picturePath. That field is saved in onSaveInstanceState and restored in onCreateDialog, so it
 * survives the fragment being recreated.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.gameselect.BaseDialogFragment;
import app.permission.PermissionUtils;
import app.permission.PermissionCallback;
import com.teltaria.zhanqiAndroid.R;

import java.io.File;

/**
 * 拍照选择
 *
 */


public class SelectPictureDialogFragment extends BaseDialogFragment {

    private static final String TAG = "SelectPictureDialogFragment";
    /**
     * Request codes that tell the two flows apart in onActivityResult, so they must stay distinct
     * from each other.
     */
    public static final int SELECT_TAKE_PHOTO = 11;
    public static final int SELECT_MEDIA_STORAGE = 12;

    /**
     * Read only in onCreateDialog, so setTitle has an effect only if called before the dialog is
     * created.
     */
    private String title = "选择并上传图片";
    private OnTakePictureListener listener;
    /**
     * Path of the file the camera app is asked to write; set by selectTakePhoto and reported back
     * on a SELECT_TAKE_PHOTO result.
     */
    private String picturePath;

    public interface OnTakePictureListener {
        /**
         * For gallery picks, path is null when the returned URI could not be resolved to a file
         * path.
         */
        void onTakePicture(Dialog dialog, String path);
    }

    /**
     * The arguments bundle is empty; title and listener live only in fields and must be set
     * through the chaining setters.
     */
    public static SelectPictureDialogFragment newInstance() {
        Bundle args = new Bundle();
        SelectPictureDialogFragment fragment = new SelectPictureDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SelectPictureDialogFragment setOnTakePictureListener(OnTakePictureListener listener) {
        this.listener = listener;
        return this;
    }

    public SelectPictureDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreateDialog.
        outState.putString("picturePath", picturePath);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            picturePath = savedInstanceState.getString("picturePath");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);

        // Captured because inside the anonymous PermissionCallback classes, this would refer to
        // the callback and not the fragment.
        final SelectPictureDialogFragment fragment = this;

        // Paddings converted from dp; for example, at display density 2.0, 24 dp becomes 48 px and
        // 16 dp becomes 32 px.
        int paddingHor = dp2px(24);
        int paddingVer = dp2px(16);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView txtTakePhoto = new TextView(getContext());
        txtTakePhoto.setTextColor(Color.BLACK);
        txtTakePhoto.setTextSize(16);
        txtTakePhoto.setText("拍照");
        txtTakePhoto.setPadding(0, paddingVer, 0, paddingVer);
        linearLayout.addView(txtTakePhoto, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView txtSelectMedia = new TextView(getContext());
        txtSelectMedia.setTextColor(Color.BLACK);
        txtSelectMedia.setTextSize(16);
        txtSelectMedia.setText("相册");
        txtSelectMedia.setPadding(0, paddingVer, 0, paddingVer);
        linearLayout.addView(txtSelectMedia, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        txtTakePhoto.setOnClickListener(v -> {
            // The camera flow asks for storage as well as camera permission, because the photo is
            // written under external storage; on denial only a toast is shown and the dialog stays
            // open.
            PermissionUtils.newRequest()
                    .addCameraPermission()
                    .addStoragePermissions()
                    .request(fragment.getActivity(), new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            fragment.selectTakePhoto();
                        }

                        @Override
                        public void onDenied() {
                            fragment.showToast(fragment.getString(R.string.permission_rejected_camera));
                        }

                    });
        });

        txtSelectMedia.setOnClickListener(v -> {
            // Picking from the gallery only reads images, so only storage permissions are
            // requested.
            PermissionUtils.newRequest()
                    .addStoragePermissions()
                    .request(fragment.getActivity(), new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            fragment.selectFromMediaStorage();
                        }

                        @Override
                        public void onDenied() {
                            fragment.showToast(fragment.getString(R.string.permission_rejected_media));
                        }

                    });
        });

        builder.setView(linearLayout);
        return builder.create();
    }

    public void show(FragmentManager fragmentManager) {
        // TAG doubles as the fragment tag in the FragmentManager.
        show(fragmentManager, TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case SELECT_TAKE_PHOTO:
                if (listener != null) {
                    // The camera returns no data to read because EXTRA_OUTPUT named the file, so
                    // the path stored before launch is reported.
                    listener.onTakePicture(getDialog(), picturePath);
                }
                break;
            case SELECT_MEDIA_STORAGE:
                // Path resolution: no scheme or a file scheme uses the URI path directly, a
                // content scheme queries the DATA column, and any other scheme leaves path null.
                Uri originalUri = data.getData();
                Log.d(TAG, "image uri = " + originalUri);
                String path = null;
                String originUriScheme = originalUri.getScheme();
                if (originUriScheme == null) {
                    path = originalUri.getPath();
                } else if (ContentResolver.SCHEME_FILE.equals(originUriScheme)) {
                    path = originalUri.getPath();
                } else if (ContentResolver.SCHEME_CONTENT.equals(originUriScheme)) {
                    // Only the DATA column is requested and only the first row is read.
                    Cursor cursor = getActivity().getContentResolver()
                            .query(originalUri, new String[]{MediaStore.Images.Media.DATA},
                                    null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            // getColumnIndex returns -1 when the column is absent, which leaves
                            // path null.
                            if (idx > -1) {
                                path = cursor.getString(idx);
                            }
                        }
                        // Closed whether or not a row was found.
                        cursor.close();
                    }
                }
                Log.d(TAG, "image path = " + path);
                if (listener != null) {
                    listener.onTakePicture(getDialog(), path);
                }
                break;
            default:
                break;
        }
    }


    final void selectTakePhoto() {
        // The result of mkdirs is only logged; capture continues even if the directory could not
        // be made.
        File savePath = new File(Environment.getExternalStorageDirectory() + File.separator + "com.teltaria.zhanqiAndroid/images");
        if (!savePath.exists()) {
            if (savePath.mkdirs()) {
                Log.d(TAG, "mkdir success");
            } else {
                Log.d(TAG, "mkdir failed");
            }
        } else {
            Log.d(TAG, "exits");
        }
        // Names the file with a 14-digit timestamp to the second plus .jpg, so two captures in the
        // same second produce the same name.
        String nowTime = DateFormat.format("yyyyMMddHHmmss", System.currentTimeMillis()) + ".jpg";
        File imagePath = new File(savePath, nowTime);
        Log.d(TAG, "image dir = " + imagePath.toString());

        // Registers a media store row pointing at the chosen file and passes its content URI as
        // EXTRA_OUTPUT, so the camera app saves the image there.
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.Images.Media.DATA, imagePath.getAbsolutePath());
        Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, SELECT_TAKE_PHOTO);
        // Recorded for onActivityResult, which reports this path on success.
        picturePath = imagePath.getPath();
    }

    final void selectFromMediaStorage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intent, SELECT_MEDIA_STORAGE);
    }


    public int dp2px(int dpValue) {
        // The cast truncates toward zero; for example, 24 dp at density 1.5 gives 36.0, which
        // becomes 36 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }
}
