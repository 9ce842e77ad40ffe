/*
 * Shows the review status of the current cover and lets the user pick a gallery image, crop it and
 * upload it, then submit the uploaded address to the server. The screen has two modes, told apart
 * only by the text of tvChangeOrSubmit. In "更换照片" mode the main button reopens the gallery, and
 * after a successful upload it reads "提交" and the same button sends the cover. Control runs
 * through pickImage, onActivityResult with REQUEST_PICK, the crop screen, onActivityResult with
 * REQUEST_CROP, uploadCover and then submitCover. submitCover returns the full uploaded address to
 * the caller and finishes.
 */
package com.teltaria.xplay.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.activity.PictureCropperActivity;
import app.net.ApiObserver;
import com.teltaria.zhanqiAndroid.common.ImageUploader;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.net.XPlayApi;
import app.core.ApiUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class XPlayUploadCoverActivity extends XPlayBaseActivity {
    /**
     * Serves as both the request parameter name and the result extra name, and matches the literal
     * read from the starting intent in onCreate.
     */
    public static final String COVER_URL_KEY = "coverUrl";

    @BindView(3075)
    public ImageView tvCoverBack;

    @BindView(3076)
    public TextView tvCoverStatus;

    @BindView(2566)
    public FrescoImage fiCover;

    @BindView(2636)
    public ImageView ivButtonReupload;

    @BindView(3055)
    public TextView tvButtonReupload;

    @BindView(2669)
    public LinearLayout llButtonReupload;

    @BindView(2637)
    public ImageView ivChangeOrSubmit;

    @BindView(3062)
    public TextView tvChangeOrSubmit;

    @BindView(2670)
    public LinearLayout llChangeOrSubmit;

    private ProgressDialog progressDialog;

    /**
     * Current cover address from the starting intent; null or empty shows the default drawable
     * instead.
     */
    private String coverUrl;

    /**
     * Set only by a successful upload, and submit mode, the only way to reach submitCover, is
     * entered in that same step.
     */
    private String uploadedCoverUrl;

    /**
     * Review state from the starting intent, defaulting to 0 when the extra is absent.
     */
    private int status;

    /**
     * The two request codes let onActivityResult tell a gallery pick from a crop result.
     */
    private final int REQUEST_PICK = 1;

    private final int REQUEST_CROP = 2;

    @OnClick(3075)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(2669)
    public void onSelectCoverClick(View view) {
        pickImage();
    }

    @OnClick(2670)
    public void onUploadCoverClick(View view) {
        // Dispatches on the visible label, so the strings set in updateCoverState and onSuccess
        // must match these literals exactly; any other text makes the click do nothing.
        if (tvChangeOrSubmit.getText().toString().equals("更换照片")) {
            pickImage();
        } else if (tvChangeOrSubmit.getText().toString().equals("提交")) {
            submitCover();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xplay_upload_cover);
        ButterKnife.bind(this);

        status = getIntent().getIntExtra("status", 0);
        coverUrl = getIntent().getStringExtra("coverUrl");

        // Created before any upload can start, because the upload callbacks show and dismiss this
        // one dialog.
        progressDialog = new ProgressDialog(this);

        updateCoverState();
    }

    private String getCoverPath() {
        // Sends only the path part: for an address whose path is /cover/a.jpg, the scheme, host
        // and query are dropped and /cover/a.jpg remains.
        return Uri.parse(uploadedCoverUrl).getPath();
    }

    /**
     * A status other than 0, 1 or 2 matches no case and leaves the status label as laid out.
     */
    private void updateCoverState() {
        // status: 0 approved, 1 under review, 2 rejected
        switch (status) {
            case 0:
                tvCoverStatus.setText("认证通过");
                tvCoverStatus.setTextColor(getResources().getColor(R.color.lv_A_main_color));
                tvCoverStatus.setBackgroundColor(Color.parseColor("#f2fbff"));
                break;
            case 1:
                tvCoverStatus.setText("审核中");
                tvCoverStatus.setTextColor(getResources().getColor(R.color.lv_D_content_color_lingt));
                tvCoverStatus.setBackgroundColor(Color.parseColor("#f1f1f1"));
                break;
            case 2:
                tvCoverStatus.setText("认证失败，请重新上传");
                tvCoverStatus.setTextColor(Color.parseColor("#ff3535"));
                tvCoverStatus.setBackgroundColor(Color.parseColor("#fff2f2"));
                break;
        }
        if (coverUrl == null || TextUtils.isEmpty(coverUrl)) {
            fiCover.setImageResource(R.drawable.bg_cover_default);
        } else {
            fiCover.setImageURI(coverUrl);
        }
        // Hides the reupload row and puts the main button in change-photo mode; a successful
        // upload reverses both.
        llButtonReupload.setVisibility(View.GONE);
        ivChangeOrSubmit.setBackgroundResource(R.drawable.ic_apply_cover_upload);
        tvChangeOrSubmit.setText("更换照片");
    }

    private void submitCover() {
        Map<String, Object> params = new ArrayMap<>();
        params.put(COVER_URL_KEY, getCoverPath());
        // Runs the request on an IO thread and delivers results on the main thread, where
        // setResult, finish and the toast touch the UI.
        XPlayApi.getService().getUpdateCoverUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        Intent result = new Intent();
                        // Returns the full address rather than the path sent to the server.
                        result.putExtra(COVER_URL_KEY, uploadedCoverUrl);
                        setResult(RESULT_OK, result);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays in submit mode, so pressing the button again
                        // retries.
                        showToast(getErrorMessage(e));
                    }
                });
    }

    public void pickImage() {
        Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(getAlbum, REQUEST_PICK);
    }

    public void uploadCover(String imagePath) {
        ImageUploader.create(imagePath, ApiUrls.widgetUploadIdentityUrl("xplay"))
                .setMaxSize(2097152)
                .upload(new ImageUploader.ImageUploadCallback() {
                    @Override
                    public void onStart() {
                        progressDialog.setMessage("正在上传图片");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }

                    @Override
                    public void onFail(String msg) {
                        progressDialog.dismiss();
                        showToast("上传失败");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        int code = response.optInt("code");
                        // A nonzero code is handled through onFail, so the dialog is dismissed and
                        // the same failure toast is shown as for a transport failure.
                        if (code != 0) {
                            onFail("上传失败(" + response.optInt("code") + ")");
                        } else {
                            progressDialog.dismiss();
                            JSONObject data = response.optJSONObject("data");
                            // The returned file address becomes both the preview and the value
                            // submitCover later sends.
                            uploadedCoverUrl = data.optString("file");
                            fiCover.setImageURI(uploadedCoverUrl);
                            // Enters submit mode: the reupload row appears so another image can be
                            // chosen, and the label becomes the one onUploadCoverClick treats as
                            // submit.
                            llButtonReupload.setVisibility(View.VISIBLE);
                            ivChangeOrSubmit.setBackgroundResource(R.drawable.ic_apply_cover_submit);
                            tvChangeOrSubmit.setText("提交");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK skip all handling but still reach the super call.
        if (resultCode == RESULT_OK) {
            String filePath;
            switch (requestCode) {
                case REQUEST_PICK:
                    Uri uri = data.getData();
                    // Hands the picked image to the crop screen, asking for a non-base64 result,
                    // which comes back under REQUEST_CROP.
                    Intent intent = new Intent(this, PictureCropperActivity.class);
                    intent.setData(uri);
                    intent.putExtra("base64", false);
                    intent.putExtra("size", 1440);
                    startActivityForResult(intent, REQUEST_CROP);
                    break;
                case REQUEST_CROP:
                    uri = data.getData();
                    // A URI with an authority is read as a content URI, and its path comes from
                    // the MediaStore DATA column; one without an authority yields its path
                    // directly.
                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (cursor == null) {
                            return;
                        }
                        int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // The path stays null when the cursor is empty or lacks the column, and
                        // the empty check below then skips the upload without a message.
                        filePath = cursor.moveToFirst() && dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                        cursor.close();
                    } else {
                        filePath = uri.getPath();
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        // Only paths ending in one of these five suffixes are uploaded; anything
                        // else shows an unsupported-format toast.
                        if (filePath.endsWith("jpg") || filePath.endsWith("png") ||
                                filePath.endsWith("gif") || filePath.endsWith("jpeg")
                                || filePath.endsWith("bmp")) {
                            File file = new File(filePath);
                            uploadCover(filePath);
                        } else {
                            Toast.makeText(this, "图片格式不支持", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
