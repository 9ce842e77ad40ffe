/*
 * Offers a dialog with two rows, camera and gallery, and returns the chosen image's file path to a
 * listener. Each row first asks for runtime permissions through PermissionUtils. Only on grant
 * does it start the camera or gallery activity for a result; a denial just shows a toast.
 * onActivityResult matches the request code, works out a path and calls the listener with the
 * dialog and that path. The camera path is kept in capturedPath between launch and result, and is
 * saved and restored with the instance state.
 */
package app.dialog;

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
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.teltaria.zhanqiAndroid.R;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import app.share.ui.BaseLifecycleFragment;

import java.io.File;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class ImagePickerDialog extends BaseLifecycleFragment {
    private String title = "选择并上传图片";
    private ImagePickListener listener;

    private static final String TAG = ImagePickerDialog.class.getSimpleName();

    /**
     * Request codes that onActivityResult switches on to tell a camera result from a gallery
     * result.
     */
    public static final int REQUEST_CAPTURE = 11;
    public static final int REQUEST_PICK = 12;
    /**
     * File path of the photo the camera was asked to write. It is set in openCamera and read only
     * when the capture result arrives, possibly after the fragment was recreated.
     */
    private String capturedPath;

    public static ImagePickerDialog newInstance() {
        Bundle args = new Bundle();
        ImagePickerDialog fragment = new ImagePickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The View argument is unused; it lets the method serve as the capture row's click listener
     * through a method reference. Storage permission is requested along with camera because the
     * photo is written to a file on external storage.
     */
    private void requestCameraPermission(View view) {
        PermissionUtils.newRequest()
                .addCameraPermission().addStoragePermissions()
                .request(getActivity(), new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }

                    @Override
                    public void onDenied() {
                        showToast(getString(R.string.permission_rejected_camera));
                    }
                });
    }

    /**
     * Same pattern as requestCameraPermission, but the gallery needs only storage permission.
     */
    private void requestMediaPermission(View view) {
        PermissionUtils.newRequest()
                .addStoragePermissions()
                .request(getActivity(), new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        pickFromGallery();
                    }

                    @Override
                    public void onDenied() {
                        showToast(getString(R.string.permission_rejected_media));
                    }
                });
    }

    /**
     * 从相册选择图片
     */
    private void pickFromGallery() {
        //调用系统的相册程序
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickPhoto, REQUEST_PICK);
    }

    private void openCamera(){
        // Photos go in an images folder under the external storage root. If mkdirs fails, the
        // failure is only logged and the capture still goes ahead.
        File newImage = new File(Environment.getExternalStorageDirectory() + File.separator + "com.teltaria.zhanqiAndroid" + "/images");
        // 判断文件夹是否存在
        if (!newImage.exists()) {
            boolean ok = newImage.mkdirs();
            if (!ok) {
                Log.d(TAG, "mkdir failed");
            } else {
                Log.d(TAG, "mkdir success");
            }
        } else {
            Log.d(TAG, "exits");
        }
        // The name is the current time to the second: 14 digits followed by .jpg.
        String imgName = android.text.format.DateFormat.format("yyyyMMddHHmmss", System.currentTimeMillis()) + ".jpg";
        File file = new File(newImage, imgName);
        Log.d(TAG, "image dir = " + file.toString());
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Registering the target path in MediaStore yields a content URI that the camera app can
        // write to. That URI, not the file path, is passed as EXTRA_OUTPUT.
        contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        //创建 "拍照" 意图
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(takePictureIntent, REQUEST_CAPTURE);
        // Storing the path after the launch works because the result is delivered later through
        // onActivityResult.
        capturedPath = file.getPath();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated fragment would report a null path for a photo taken before
        // recreation.
        outState.putString("capturedPath", capturedPath);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the path saved by onSaveInstanceState when the fragment is recreated.
            capturedPath = savedInstanceState.getString("capturedPath");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The title is read here, so setDialogTitle has effect only when called before the dialog
        // is created.
        builder.setTitle(title);

        // dpToPx scales by screen density. At a density of 2.0, 24 dp becomes 48 px and 16 dp
        // becomes 32 px.
        int paddingHorizontal = dpToPx(24);
        int paddingVertical = dpToPx(16);

        LinearLayout container = new LinearLayout(getContext());
        container.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        container.setOrientation(LinearLayout.VERTICAL);

        TextView capture = new TextView(getContext());
        capture.setTextColor(Color.BLACK);
        capture.setTextSize(16);
        capture.setText("拍照");
        capture.setPadding(0, paddingVertical, 0, paddingVertical);
        container.addView(capture, MATCH_PARENT, WRAP_CONTENT);

        TextView pick = new TextView(getContext());
        pick.setTextColor(Color.BLACK);
        pick.setTextSize(16);
        pick.setText("相册");
        pick.setPadding(0, paddingVertical, 0, paddingVertical);
        container.addView(pick, MATCH_PARENT, WRAP_CONTENT);

        capture.setOnClickListener(this::requestCameraPermission);
        pick.setOnClickListener(this::requestMediaPermission);

        builder.setView(container);

        return builder.create();
    }

    /**
     * applyDimension returns a float that the cast truncates; for example, 17 dp at density 1.5
     * gives 25.5 and then 25.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns this so it can be chained after newInstance. With no listener set, results are
     * dropped.
     */
    public ImagePickerDialog setListener(ImagePickListener listener) {
        this.listener = listener;
        return this;
    }

    public ImagePickerDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调成功
        if (resultCode == Activity.RESULT_OK) {
            // Only successful results are handled; a cancelled camera or gallery leaves the
            // listener uncalled.
            switch (requestCode) {
                //相册回调
                case REQUEST_PICK:
                    // The picked image's URI comes from the result Intent's data.
                    Uri uri = data.getData();
                    Log.d(TAG, "image uri = " + uri);
                    String path = null;
                    final String scheme = uri.getScheme();
                    // A URI with no scheme or a file scheme already holds the path, and a content
                    // URI is resolved by querying the MediaStore DATA column. Any other scheme, a
                    // null cursor, no rows or a missing column leaves path null, and the listener
                    // is still called with null.
                    if (scheme == null)
                        path = uri.getPath();
                    else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                        path = uri.getPath();
                    } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                        Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                        if (null != cursor) {
                            if (cursor.moveToFirst()) {
                                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                if (index > -1) {
                                    path = cursor.getString(index);
                                }
                            }
                            // Closed whether or not a row was read.
                            cursor.close();
                        }
                    }
                    Log.d(TAG, "image path = " + path);
                    if (listener != null) {
                        listener.onImagePicked(getDialog(), path);
                    }
                    break;

                //拍照回调
                case REQUEST_CAPTURE:
                    // The camera result's Intent is not read; the path recorded before launch is
                    // reported instead.
                    if (listener != null) {
                        listener.onImagePicked(getDialog(), capturedPath);
                    }
                    break;
            }
        }
    }

    /**
     * Receives the dialog so the caller can dismiss it, along with a file path that may be null
     * when a gallery URI could not be resolved.
     */
    public interface ImagePickListener {
        void onImagePicked(Dialog dialog, String imagePath);
    }
}
