/*
 * Image field that keeps the URL returned by an upload, not the local file path. A click opens
 * ImagePickerDialog, the chosen path goes to uploadImage, and a code-0 response passes the URL to
 * setUploadedImage, which stores it and swaps the hint for a preview. The config's initial "value"
 * and values given to setInputtedValue go through the same setUploadedImage path, so the stored
 * URL and the visible state stay in step. getInputtedValue returns only that stored URL.
 */
package com.teltaria.zhanqiAndroid.CustomView.input;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;

import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.core.ApiUrls;
import app.dialog.ImagePickerDialog;

import org.json.JSONObject;

public class ImageInputView extends BaseInputView {
    private TextView titleView;
    private TextView hintView;
    private FrescoImage previewImage;
    private ImageView editIcon;
    private View dividerView;
    /**
     * One dialog is created per view and reused for every upload.
     */
    private ProgressDialog progressDialog;

    /**
     * Remote URL of the current image: empty when there is none, and null until a config or value
     * is applied.
     */
    private String uploadedImageUrl;

    public ImageInputView(Context context) {
        super(context);

        initView();
    }

    public ImageInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_image_input, this, true);

        titleView = findViewById(R.id.tv_title);
        hintView = findViewById(R.id.tv_hint);
        previewImage = findViewById(R.id.fi_input_image);
        editIcon = findViewById(R.id.iv_edit);
        dividerView = findViewById(R.id.divider);

        // A click anywhere on the view opens the picker; setInputEditable turns this off through
        // clickability.
        setOnClickListener(this::onInputClicked);

        progressDialog = new ProgressDialog(getContext());
    }

    private void onInputClicked(View v) {
        showPictureDialog();
    }

    private void onPictureSelected(Dialog dialog, String imagePath) {
        // The picker closes even when the path is empty; uploadImage then reports the failure.
        dialog.dismiss();

        uploadImage(imagePath);
    }

    private void showPictureDialog() {
        ImagePickerDialog.newInstance()
                .setListener(this::onPictureSelected)
                .show(((BaseActivity) getContext()).getSupportFragmentManager(), "SelectPicture");
    }

    private void uploadImage(String imagePath) {
        // A null or empty path means the pick failed, so a toast is shown and nothing is uploaded.
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(getContext(), "选取图片失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        // The callback drives the progress dialog and, on success, the preview.
        ImageUploader.create(imagePath,
                ApiUrls.esportsUploadPageUrl())
                .upload(new ImageUploader.ImageUploadCallback() {
                    @Override
                    public void onStart() {
                        progressDialog.setMessage("图片上传中……");
                        // A touch outside cannot close the dialog during the upload; each outcome
                        // dismisses it.
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(JSONObject content) {
                        progressDialog.dismiss();
                        // Code 0 marks success, with the URL in data.file. Any other code goes
                        // through onFail, so the user sees the same generic message.
                        if (content.optInt("code") == 0) {
                            String imgUrl = content.optJSONObject("data").optString("file");
                            setUploadedImage(imgUrl);

                        } else {
                            onFail(String.valueOf(content.optInt("code")));
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Single place that sets both the stored URL and whether the hint or the preview shows. An
     * empty string shows the hint, and a non-empty URL shows the preview loaded from it.
     */
    private void setUploadedImage(String imgUrl) {
        uploadedImageUrl = imgUrl;

        if (TextUtils.isEmpty(imgUrl)) {
            hintView.setVisibility(VISIBLE);
            previewImage.setVisibility(GONE);
        } else {
            hintView.setVisibility(GONE);
            previewImage.setVisibility(VISIBLE);
            previewImage.setImageURI(imgUrl);
        }
    }

    @Override
    public void setInputConfig(JSONObject inputConfig) {
        super.setInputConfig(inputConfig);

        titleView.setText(inputConfig.optString("name"));
        hintView.setText(inputConfig.optString("placeholder", ""));
        setUploadedImage(inputConfig.optString("value", ""));
    }

    @Override
    public String getInputtedValue() {
        return uploadedImageUrl;
    }

    public void setDividerVisibility(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setInputEditable(boolean editable) {
        // Disabling only the icon and clickability leaves the current image visible.
        editIcon.setEnabled(editable);
        setClickable(editable);
    }

    @Override
    public void setInputtedValue(JSONObject object) {
        if (object == null) {
            return;
        }
        setUploadedImage(object.optString(getKeyword(), ""));
    }
}
