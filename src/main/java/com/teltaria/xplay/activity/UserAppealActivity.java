/*
 * Lets the user file an appeal for an order by choosing a reason from a fixed list and entering a
 * description and mobile number, with an optional QQ number and one to three evidence images.
 * Picked images are resolved to local file paths, shown as cropped thumbnails and kept in
 * imagePaths. Submitting first uploads the images one at a time and collects the returned server
 * paths in uploadedPaths. When the last upload succeeds, submit runs again and sends the appeal
 * with those paths joined by '|'. Any change to the picked images clears uploadedPaths, so the
 * next submit uploads the whole set again.
 */
package com.teltaria.xplay.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.OrderInfoData;

import app.core.BitmapUtils;
import app.util.DisplayUtil;
import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.net.ApiObserver;
import app.core.AppPrefs;
import app.core.ApiUrls;
import com.teltaria.xplay.net.XPlayApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户申诉页面
 * 1. 提交申诉原因
 * 2. 提交申诉描述
 * 3. 提交手机号码
 * 4. 提交QQ号码
 * 5. 提交证据图片
 */
public class UserAppealActivity extends XPlayBaseActivity {
    private static final String TAG = "UserAppealActivity";


    /**
     * Required intent extra holding the order id; onCreate finishes the activity when it is
     * missing or empty.
     */
    public static final String ORDER_ID_EXTRA = "order_id";

    /**
     * Intent extra holding a serializable OrderInfoData.AppealData whose earlier reason and
     * details pre-fill the form.
     */
    public static final String APPEAL_DATA_EXTRA = "appeal_data";

    /**
     * Request code passed to the image picker in onClickAddImage; onActivityResult only handles
     * results that carry it.
     */
    private static final int REQUEST_PICK_IMAGE = 0x1F90;

    @BindView(R.id.sp_reason)
    public Spinner spReason;

    @BindView(R.id.et_description)
    public EditText etDescription;

    @BindView(R.id.et_mobile)
    public EditText etMobile;

    @BindView(R.id.et_qq)
    public EditText etQQ;

    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    @BindView(R.id.ll_upload_images)
    public LinearLayout llUploadImages;

    @BindView(R.id.iv_add_image)
    public ImageView ivAddImage;

    private OrderInfoData.AppealData appealData;

    private String orderId;

    /**
     * Fixed reasons backing the spinner; submit maps the selected position back into this list,
     * and initViews matches an earlier reason by its exact text.
     */
    private List<String> reasons = Arrays.asList("迟迟未提供服务", "未履行约定服务", "协商一致退款", "其他原因");

    // 保存图片本地路径
    private List<String> imagePaths = new ArrayList<>();

    /**
     * Shown by each upload's onStart and dismissed after that upload succeeds or fails.
     */
    private ProgressDialog progressDialog;

    // 上传后图片的相对路径
    private List<String> uploadedPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_appeal);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra(ORDER_ID_EXTRA);
        // The order id is checked before the form is built, so a launch without it exits at once.
        if (TextUtils.isEmpty(orderId)) {
            showToast("订单信息异常，请重新打开页面");
            finish();
            return;
        }
        setNavigationTitle("申诉");
        // Must be read before initViews, which pre-fills the form from it.
        appealData = (OrderInfoData.AppealData) intent.getSerializableExtra(APPEAL_DATA_EXTRA);
        initViews();
        progressDialog = new ProgressDialog(this);
    }

    /**
     * Fills the spinner from reasons and pre-fills the description, the reason and the mobile
     * number from appealData and the stored user phone.
     */
    private void initViews() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_refund_spinner, reasons);
        spReason.setAdapter(adapter);
        if (!TextUtils.isEmpty(appealData.getRefundDetails())) {
            etDescription.setText(appealData.getRefundDetails());
        }
        // A reason that is not in the list gives -1 and falls back to the first entry; a saved
        // fourth entry selects position 3.
        int index = reasons.indexOf(appealData.getRefundReason());
        if (index < 0) {
            index = 0;
        }
        spReason.setSelection(index);
        // 默认填写用户手机号
        etMobile.setText(AppPrefs.getInstance().getString(AppPrefs.USER_PHONE));
    }

    /**
     * Checks the fields in order and stops at the first gap with a toast. It runs in two phases:
     * with no uploaded paths it only starts the upload chain, and startUpload calls it again after
     * the last image succeeds, when it builds the request.
     */
    private void submit() {
        String reason = reasons.get(spReason.getSelectedItemPosition());
        if (TextUtils.isEmpty(reason)) {
            showToast(getString(R.string.refund_hint_select_reason));
            return;
        }
        String description = etDescription.getText().toString();
        if (TextUtils.isEmpty(description)) {
            showToast(getString(R.string.refund_hint_enter_desc));
            return;
        }
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请填写手机号");
            return;
        }
        if (imagePaths.size() == 0) {
            showToast("请提交图片凭证");
            return;
        }
        // Empty means the current images are not yet uploaded, because adding or removing an image
        // or a failed upload clears this list, so the upload runs first.
        if (uploadedPaths.size() == 0) {
            startUpload();
            return;
        }
        String qq = etQQ.getText().toString();
        Map<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        params.put("reason", reason);
        params.put("content", description);
        params.put("mobile", mobile);
        // Puts a '|' before every entry except the first, so ["/a.jpg", "/b.jpg"] becomes
        // "/a.jpg|/b.jpg".
        StringBuilder path = new StringBuilder();
        for (String uploadedPath : uploadedPaths) {
            if (uploadedPaths.indexOf(uploadedPath) > 0) {
                path.append('|');
            }
            path.append(uploadedPath);
        }
        params.put("evidence_url", path.toString());
        // The qq key is sent only when a QQ number was entered.
        if (!TextUtils.isEmpty(qq)) {
            params.put("qq", qq);
        }
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the views and the toast are touched.
        XPlayApi.getService()
                .requestAppeal(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        // RESULT_OK tells the launching screen that the appeal was filed.
                        showToast("申诉提交成功，若有疑问，请联系客服处理");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Records a picked image and adds a removable thumbnail to the row, with at most three images.
     * The path is added before decoding and rolled back if decoding fails.
     */
    private void addImageThumbnail(String path) {
        if (imagePaths.size() >= 3) {
            return;
        }
        imagePaths.add(path);
        // A new image makes any earlier upload round stale, so the next submit uploads every image
        // again.
        uploadedPaths.clear();
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_appeal_image, llUploadImages, false);
        FrescoImage fiThumbnail = itemView.findViewById(R.id.fi_thumbnail);
        ImageView ivRemove = itemView.findViewById(R.id.iv_remove);
        // The path stored as the tag tells the remove handler which entry of imagePaths to delete.
        ivRemove.setTag(path);
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String removePath = (String) v.getTag();
                imagePaths.remove(removePath);
                uploadedPaths.clear();
                // After a removal the count is below three, so the add button is shown again.
                if (imagePaths.size() < 3) {
                    ivAddImage.setVisibility(View.VISIBLE);
                }
                llUploadImages.removeView(itemView);
            }
        });

        // A null bitmap undoes the add above, and the inflated item is never attached.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, 400, 240);
        if (bitmap == null) {
            imagePaths.remove(path);
            return;
        }
        // Crops a centred region of at most 64dp per side. If 64dp is 128px, a 400x240 bitmap
        // gives 128x128 at startX=(400-128)/2=136 and startY=(240-128)/2=56. A side that is
        // already smaller is kept whole with offset 0.
        int MaxThumbnailSize = DisplayUtil.dpToPx(64f);
        int realWidth = bitmap.getWidth() > MaxThumbnailSize ? MaxThumbnailSize : bitmap.getWidth();
        int realHeight = bitmap.getHeight() > MaxThumbnailSize ? MaxThumbnailSize : bitmap.getHeight();
        // 剪切出居中的、边长不超过MaxThumbnailSize的矩形
        int startX = 0, startY = 0;
        if (bitmap.getWidth() > realWidth) {
            startX = (bitmap.getWidth() - realWidth) / 2;
        }
        if (bitmap.getHeight() > realHeight) {
            startY = (bitmap.getHeight() - realHeight) / 2;
        }
        Bitmap thumbnail = Bitmap.createBitmap(bitmap, startX, startY, realWidth, realHeight, null, false);
        fiThumbnail.setImageBitmap(thumbnail);

        // INVISIBLE hides the add button at three images but keeps its space in the row.
        if (imagePaths.size() >= 3) {
            ivAddImage.setVisibility(View.INVISIBLE);
        }
        // Inserting at childCount - 1 places the thumbnail before the row's last child, which
        // stays last.
        llUploadImages.addView(itemView, llUploadImages.getChildCount() - 1);
    }

    /**
     * Uploads one image per call. The index is the count already uploaded, so each success moves
     * on by one; with three images the calls use indexes 0, 1 and 2, and the third success calls
     * submit.
     */
    private void startUpload() {
        // 依次上传所有图片
        final int index = uploadedPaths.size();
        // With nothing left to upload it returns without showing progress.
        if (index >= imagePaths.size()) {
            return;
        }
        // The size limit passed to setMaxSize is 2 * 1024 * 1024 = 2097152 bytes.
        ImageUploader.create(imagePaths.get(index), ApiUrls.widgetUploadIdentityUrl("xplay"))
                .setMaxSize(2 * 1024 * 1024)
                .upload(new ImageUploader.ImageUploadCallback() {
                    @Override
                    public void onStart() {
                        // Shows a 1-based position out of the total, so index 1 of three images
                        // reads 2/3.
                        progressDialog.setMessage(String.format("正在上传图片%d/%d", index + 1, imagePaths.size()));
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // A nonzero code goes through onFail, so earlier uploads in this round
                        // are discarded too.
                        if (response.optInt("code") != 0) {
                            onFail("上传失败(" + response.optInt("code") + ")");
                            return;
                        }
                        // Only the path part of the returned data.file URI is kept; that relative
                        // path is what submit sends.
                        String path = Uri.parse(response.optJSONObject("data").optString("file")).getPath();
                        uploadedPaths.add(path);
                        if (uploadedPaths.size() < imagePaths.size()) {
                            startUpload();
                        } else {
                            submit();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFail(String error) {
                        // Clearing the list makes the next submit start again from the first
                        // image.
                        showToast(error);
                        uploadedPaths.clear();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Turns the picked URI into a local file path. Scheme-less and file URIs use the URI path,
     * content URIs are looked up through the MediaStore DATA column, and any other scheme leaves
     * path null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) {
                showToast("获取图片失败");
                return;
            }

            String path = null;

            //判断获取图片的方式并获取图片路径
            String scheme = uri.getScheme();
            if (scheme == null) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = getContentResolver().query(
                        uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA},
                        null, null, null);
                // A null cursor, an empty result or a missing column leaves path null.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
            Log.d(TAG, "image path = " + path);
            // An image already in the list, compared by exact path, is rejected.
            if (imagePaths.contains(path)) {
                showToast("已选择此图片");
                return;
            }
            addImageThumbnail(path);
        }
    }

    @OnClick(R.id.iv_add_image)
    public void onClickAddImage(View view) {
        Intent pickImgIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickImgIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickImgIntent, REQUEST_PICK_IMAGE);
    }

    /**
     * Entry point for the button; submit decides whether to upload first or send.
     */
    @OnClick(R.id.btn_submit)
    public void onClickSubmit(View view) {
        submit();
    }
}
