/*
 * Lets a player file an appeal against one order: the order is loaded and shown, then the player
 * picks up to three images, uploads them one at a time and submits a form that includes the
 * uploaded server paths. Two lists are shared across the steps: imagePaths holds the local picks,
 * and uploadedPaths holds the server paths returned so far, in the same order. Submitting runs
 * twice. The first pass starts the upload chain, and the last successful upload calls submitAppeal
 * again, which now sees a full upload list and posts the form. If the order already has a player
 * appeal, the form is shown read-only instead.
 */
package com.teltaria.xplay.activity;

import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.OrderInfoData;

import app.net.ApiObserver;
import app.core.BitmapUtils;
import app.util.DisplayUtil;
import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.core.ApiUrls;
import com.teltaria.xplay.net.XPlayApi;
import app.viewmodel.OrderDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 陪玩申诉界面
 */

public class PlayerAppealActivity extends XPlayBaseActivity {
    private static final String TAG = "PlayerAppealActivity";

    /**
     * Request code given to the image picker and checked in onActivityResult, so that only that
     * picker's result is handled.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 8080;
    /**
     * Intent extra key for the order id; onCreate closes the screen when this extra is missing or
     * empty.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    @BindView(R.id.iv_navigation_back)
    public ImageView ivNavigationBack;
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.ctv_right_button)
    public CustomDrawableTextView ctvRightButton;
    @BindView(R.id.navigation_bar)
    public RelativeLayout navigationBar;
    @BindView(R.id.tv_order_id)
    public TextView tvOrderId;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_service_name)
    public TextView tvServiceName;
    @BindView(R.id.tv_service_time)
    public TextView tvServiceTime;
    @BindView(R.id.tv_appeal_reason)
    public TextView tvAppealReason;
    @BindView(R.id.tv_appeal_detail)
    public TextView tvAppealDetail;
    @BindView(R.id.et_description)
    public EditText etDescription;
    @BindView(R.id.iv_add_image)
    public ImageView ivAddImage;
    @BindView(R.id.ll_upload_images)
    public LinearLayout llUploadImages;
    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.et_qq)
    public EditText etQQ;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    /**
     * Order helper set up in onCreate with this order id and player value 1, then used to fetch
     * the order info.
     */
    private OrderDetail appealHelper;

    private List<String> appealReasons = Arrays.asList("迟迟未提供服务", "未履行约定服务", "协商一致退款", "其他原因");

    private ProgressDialog progressDialog;
    private String orderId;

    /**
     * Local paths of the picked images in pick order, at most three; a path already in the list is
     * refused before adding.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Server paths returned by uploads, in the same order as imagePaths; its size is the index of
     * the next image to upload, and any change to the picked images clears it so the next submit
     * uploads every image again.
     */
    private List<String> uploadedPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_appeal);
        ButterKnife.bind(this);

        // get extras
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Without an order id nothing can be loaded or submitted, so the screen closes before any
        // view setup.
        if (TextUtils.isEmpty(orderId)) {
            showToast("订单信息异常，请重新打开页面");
            finish();
            return;
        }

        setNavigationTitle("申诉");
        initViews();

        // Created before any loading or uploading starts, because the upload callbacks show and
        // dismiss this dialog.
        progressDialog = new ProgressDialog(this);

        appealHelper = new OrderDetail();
        appealHelper.setOrderId(orderId);
        appealHelper.setPlayer(1);
        loadOrderInfo();
    }

    private void initViews() {
    }

    /**
     * 添加图片并显示缩略图，最多添加3张图片
     */
    private void addImage(final String imagePath) {
        // A fourth image is ignored; the add button is also hidden once three are held.
        if (imagePaths.size() >= 3) return;
        imagePaths.add(imagePath);
        // Earlier uploads no longer match the image list, so they are dropped and redone on the
        // next submit.
        uploadedPaths.clear();

        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_appeal_image, llUploadImages, false);
        FrescoImage fiThumbnail = itemView.findViewById(R.id.fi_thumbnail);
        final ImageView ivRemove = itemView.findViewById(R.id.iv_remove);

        // The tag carries the path, so the click handler removes exactly the image this item was
        // built for.
        ivRemove.setTag(imagePath);
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imgPath = (String) v.getTag();
                PlayerAppealActivity.this.imagePaths.remove(imgPath);
                PlayerAppealActivity.this.uploadedPaths.clear();
                if (PlayerAppealActivity.this.imagePaths.size() < 3) {
                    ivAddImage.setVisibility(View.VISIBLE);
                }

                llUploadImages.removeView(itemView);
            }
        });

        // thumbnail
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imagePath, 400, 240);
        // If the file cannot be decoded, its path is taken back out of the list and no item is
        // added to the row.
        if (bitmap == null) {
            imagePaths.remove(imagePath);
            return;
        }
        // Center-crops to at most a 64dp square; e.g. with 64dp = 128px, a 400x240 bitmap gives a
        // 128x128 crop starting at x=(400-128)/2=136, y=(240-128)/2=56, while a side already
        // shorter than 128 is kept whole from 0.
        int thumbnailSize = DisplayUtil.dpToPx(64.0F);
        int thumbnailWidth = bitmap.getWidth() > thumbnailSize ? thumbnailSize : bitmap.getWidth();
        int thumbnailHeight = bitmap.getHeight() > thumbnailSize ? thumbnailSize : bitmap.getHeight();
        int thumbnailX = bitmap.getWidth() > thumbnailWidth ? (bitmap.getWidth() - thumbnailWidth) / 2 : 0;
        int thumbnailY = bitmap.getHeight() > thumbnailHeight ? (bitmap.getHeight() - thumbnailHeight) / 2 : 0;
        bitmap = Bitmap.createBitmap(bitmap, thumbnailX, thumbnailY, thumbnailWidth, thumbnailHeight, null, false);
        fiThumbnail.setImageBitmap(bitmap);

        if (imagePaths.size() >= 3) {
            ivAddImage.setVisibility(View.INVISIBLE);
        }

        // Index childCount - 1 inserts the item before the current last child, so that child stays
        // at the end; on an empty row the index is -1, which appends.
        llUploadImages.addView(itemView, llUploadImages.getChildCount() - 1);
    }

    /**
     * 按照图片路径顺序一张一张上传图片，上传所有图片后再提交申诉数据
     */
    private void uploadPendingImages() {
        // Uploads run in order, so the count of finished uploads is the index of the next image;
        // when every image is done, the method returns without uploading.
        final int uploadIndex = uploadedPaths.size();
        if (uploadIndex >= imagePaths.size()) return;

        String imagePath = imagePaths.get(uploadIndex);

        // Each image is sent to the upload URL with a size cap of 2097152 bytes (2 x 1024 x 1024).
        ImageUploader.create(imagePath, ApiUrls.widgetUploadIdentityUrl("xplay"))
                .setMaxSize(2097152) // 2MB
                .upload(new ImageUploader.ImageUploadCallback() {
                    @Override
                    public void onFail(String message) {
                        showUploadToast(PlayerAppealActivity.this, message);
                        // Clearing the finished uploads means the next submit restarts from the
                        // first image.
                        getUploadedPaths(PlayerAppealActivity.this).clear();
                        getProgressDialog(PlayerAppealActivity.this).dismiss();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // A response with a non-zero code is routed through onFail; e.g. code 5
                        // gives the failure message with (5) appended.
                        if (response.optInt("code") != 0) {
                            onFail("上传失败(" + response.optInt("code") + ")");
                            return;
                        }

                        String filePath = response.optJSONObject("data").optString("file");
                        // Keeps only the path part of the returned address; e.g. an address with a
                        // host and the path /img/a.jpg is stored as /img/a.jpg.
                        filePath = Uri.parse(filePath).getPath();   // 只提取路径部分
                        uploadedPaths.add(filePath);

                        // While images remain, the next upload starts for the following index; the
                        // last success re-enters submitAppeal, which now sees a non-empty upload
                        // list and posts the form.
                        if (getUploadedPaths(PlayerAppealActivity.this).size() < getImagePaths(PlayerAppealActivity.this).size()) {
                            // 未传完，继续传下一张
                            continueUpload(PlayerAppealActivity.this);
                        } else {
                            // 传完，提交申诉
                            submitAfterUpload(PlayerAppealActivity.this);
                        }

                        getProgressDialog(PlayerAppealActivity.this).dismiss();
                    }

                    @Override
                    public void onStart() {
                        // Shows a one-based counter, so the second of three images reads 2/3, and
                        // blocks outside touches while the upload runs.
                        getProgressDialog(PlayerAppealActivity.this).setMessage(String.format("正在上传图片%d/%d", uploadIndex + 1, getImagePaths(PlayerAppealActivity.this).size()));
                        getProgressDialog(PlayerAppealActivity.this).setCanceledOnTouchOutside(false);
                        getProgressDialog(PlayerAppealActivity.this).show();
                    }
                });
    }

    /**
     * 加载订单信息
     */
    private void loadOrderInfo() {
        // Fetches on the IO scheduler, delivers on the main thread, and is tied to the activity
        // lifecycle so the callbacks stop with the screen.
        appealHelper.loadOrderInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<OrderInfoData>() {
                    @Override
                    public void onNext(OrderInfoData orderInfoData) {
                        tvOrderId.setText(orderInfoData.getOrderId());
                        tvUserName.setText(orderInfoData.getNickname());
                        tvServiceName.setText(orderInfoData.getOrderGameName());
                        tvServiceTime.setText(orderInfoData.getOrderStartTimeString());
                        tvAppealReason.setText(orderInfoData.getAppealData().getRefundReason());
                        tvAppealDetail.setText(orderInfoData.getAppealData().getRefundDetails());

                        // Submit appears only after the order info arrives; it is hidden again
                        // below when the player already has appeal data.
                        btnSubmit.setVisibility(View.VISIBLE);

                        // With no existing player appeal, the form stays editable for a new
                        // appeal.
                        if (!orderInfoData.getAppealData().hasPlayerAppealData()) {
                            return;
                        }

                        etDescription.setText(orderInfoData.getAppealData().getPlayerContent());
                        etDescription.setEnabled(false);
                        etMobile.setText(orderInfoData.getAppealData().getPlayerMobile());
                        etMobile.setEnabled(false);
                        etQQ.setText(orderInfoData.getAppealData().getPlayerQQ());
                        etQQ.setEnabled(false);

                        // An existing appeal makes the screen read-only: the inputs are disabled,
                        // adding is hidden, and the row shows the stored evidence images with
                        // their remove buttons hidden.
                        ivAddImage.setVisibility(View.INVISIBLE);
                        // removeAllViews clears every child of the row, including any locally
                        // picked thumbnails, before the evidence images are appended.
                        llUploadImages.removeAllViews();
                        for (String evidenceImage : orderInfoData.getAppealData().getPlayerEvidenceImages()) {
                            final View itemView = getLayoutInflater().inflate(R.layout.item_appeal_image, llUploadImages, false);
                            FrescoImage fiThumbnail = itemView.findViewById(R.id.fi_thumbnail);
                            final ImageView ivRemove = itemView.findViewById(R.id.iv_remove);

                            ivRemove.setVisibility(View.INVISIBLE);

                            // thumbnail
                            fiThumbnail.setImageURI(evidenceImage);
                            llUploadImages.addView(itemView);
                        }

                        btnSubmit.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadErrorToast(PlayerAppealActivity.this, getErrorMessage(e));
                        e.printStackTrace();
                    }
                });
    }

    private void submitAppeal() {
        String description = etDescription.getText().toString();
        // Checks run in order: description, then mobile number, then at least one picked image;
        // the first failure shows a toast and stops.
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

        // The first pass starts the upload chain and returns; the chain calls this method again
        // once every image is uploaded, and the form is sent on that pass.
        if (uploadedPaths.size() == 0) {
            // 先传所有图片，图片传完再提交表单
            uploadPendingImages();
            return;
        }

        String qq = etQQ.getText().toString();

        Map<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        params.put("content", description);
        params.put("mobile", mobile);
        // Joins the server paths with '|'; e.g. /a.jpg and /b.jpg become /a.jpg|/b.jpg.
        StringBuilder evidenceUrl = new StringBuilder();
        for (String path : uploadedPaths) {
            if (uploadedPaths.indexOf(path) > 0) {
                evidenceUrl.append('|');
            }
            evidenceUrl.append(path);
        }
        params.put("evidence_url", evidenceUrl.toString());
        // QQ is optional and is only sent when filled in.
        if (!TextUtils.isEmpty(qq)) {
            params.put("qq", qq);
        }

        XPlayApi.getService()
                .requestAppealPlayer(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        showSubmitToast(PlayerAppealActivity.this, "申诉提交成功，若有疑问，请联系客服处理");
                        // RESULT_OK tells the calling screen the appeal was filed before this
                        // screen closes.
                        PlayerAppealActivity.this.setResult(RESULT_OK);
                        PlayerAppealActivity.this.finish();
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a successful result from the image picker started in onClickAddImage.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String scheme = uri.getScheme();
            String imagePath = null;

            // A URI with no scheme or the file scheme gives its path directly, and the content
            // scheme gives the media DATA column; any other scheme leaves the path null.
            if (scheme == null) {
                // no scheme, uri is a local path
                imagePath = uri.getPath();
            } else if ("file".equals(scheme)) {
                // uri local file
                imagePath = uri.getPath();
            } else if ("content".equals(scheme)) {
                // uri resolved by content provider
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null) {
                    // Only the first row is read, and only when the DATA column exists.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex > -1) {
                            imagePath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }

            Log.d(TAG, "image path = " + imagePath);

            // Picking the same path twice is refused with a toast, which keeps imagePaths free of
            // duplicates.
            if (imagePaths.contains(imagePath)) {
                showToast("已选择此图片");
                return;
            }

            addImage(imagePath);
        }
    }

    @OnClick(R.id.iv_add_image)
    public void onClickAddImage(View view) {
        // Opens a picker over external image media with an image MIME type; the choice comes back
        // in onActivityResult under REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @OnClick(R.id.btn_submit)
    public void onClickSubmit(View view) {
        submitAppeal();
    }

    /**
     * These static helpers let the anonymous upload and request callbacks reach this activity's
     * fields and methods through an explicit instance; the lists returned are the activity's own
     * fields, so changes made through them change its state.
     */
    public static List getImagePaths(PlayerAppealActivity activity) {
        return activity.imagePaths;
    }

    public static ProgressDialog getProgressDialog(PlayerAppealActivity activity) {
        return activity.progressDialog;
    }

    public static List getUploadedPaths(PlayerAppealActivity activity) {
        return activity.uploadedPaths;
    }

    public static void continueUpload(PlayerAppealActivity activity) {
        activity.uploadPendingImages();
    }

    public static void submitAfterUpload(PlayerAppealActivity activity) {
        activity.submitAppeal();
    }

    public static void showUploadToast(PlayerAppealActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showSubmitToast(PlayerAppealActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showLoadErrorToast(PlayerAppealActivity activity, String msg) {
        activity.showToast(msg);
    }
}
