/*
 * Collects the details of a report: the reason chosen on the previous screen, free text with a
 * live length count, and up to nine images shown in a four-column grid with an add footer. On
 * submit, the images are uploaded one after another and each returned URL is collected. A single
 * request then sends the type, the reason plus text, the uid and the comma-joined URLs. A progress
 * dialog covers the upload chain and is dismissed on the first failure or just before submitting,
 * and a response status of "ok" closes both this screen and the reason list.
 */
package com.teltaria.zhanqiAndroid.prirotix.report.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.activity.BaseZhanqiActivity;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Image;
import com.teltaria.zhanqiAndroid.R;
import com.zhihu.matisse.MimeType;

import androidx.core.content.ContextCompat;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.permission.PermissionUtils;
import app.permission.PermissionCallback;
import app.fragment.ImageViewerFragment;
import app.core.StatusBarUtil;
import app.core.ApiUrls;
import app.net.mapper.ApiSubscriber;
import app.recycler.ItemViewHolder;
import app.esport.api.EsportApiProvider;
import app.prirotix.api.PrirotixApi;

import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ReportWriteActivity extends BaseZhanqiActivity {

    @BindView(R.id.tv_reason)
    public TextView tvReason;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.et_detail)
    public EditText etDetail;
    @BindView(R.id.rcv_report)
    public RecyclerView rcvReport;
    private ReportImageAdapter imageAdapter;
    private String reason;
    private ProgressDialog progressDialog;
    public View footerView;
    /**
     * Request code that links the Matisse picker launch to onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 217;// 图片选择返回码
    private TextView footerCountText;
    public String uid, reportType;
    /**
     * Local file paths of the picked images in grid order; the picker limit and the footer logic
     * keep the count at nine or below.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Filled by uploadImage in the same order as imagePaths and read by submitReport.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Tapping a thumbnail opens the full-screen viewer at that thumbnail's index.
     */
    private View.OnClickListener addClickListener = this::openGallery;
    private View.OnClickListener deleteClickListener = this::onDeleteImageClicked;

    // 申请权限后选择图片
    private void requestPickImages() {
        // Matisse is launched only after storage permission is granted, and the free slots limit
        // the selection: with three images already chosen, up to six more can be picked.
        PermissionUtils.newRequest().addStoragePermissions().setRationale(getString(R.string.permission_request_gallery))
                .request(this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Matisse.from(ReportWriteActivity.this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.teltaria.zhanqiAndroid.fileprovider"))
                                .showSingleMediaType(true)
                                .maxSelectable(9 - imagePaths.size())
                                .restrictOrientation(-1)
                                .imageEngine(new GlideEngine())
                                .forResult(REQUEST_PICK_IMAGE);
                    }

                    @Override
                    public void onDenied() {
                        showToast(getString(R.string.permission_rejected_default));
                    }
                });
    }

    /**
     * Back and modify both just close this screen, which returns to the reason list.
     */
    @OnClick({R.id.iv_back, R.id.iv_submit, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_modify:
                finish();
                break;
            case R.id.iv_submit:
                onSubmitClicked();
                break;
            default:
                break;
        }
    }

    private void onSubmitClicked() {
        // Drops URLs from any earlier attempt so a retry uploads every image again; with no images
        // the report is submitted at once.
        uploadedUrls.clear();
        if (imagePaths.size() > 0 && uploadedUrls.size() < imagePaths.size()) {
            progressDialog.show();
            // Starts the chain at the first image; uploadImage moves on to the next image after
            // each success.
            uploadImage(0);
        } else {
            submitReport();
        }
    }

    private void onAddImageClicked(View v) {
        requestPickImages();

    }

    private void openGallery(View v) {
        // The tag is the adapter position set in setData, which matches the index in imagePaths.
        int index = (int) v.getTag();
        ArrayList<Image> images = new ArrayList<>();
        for (String path : imagePaths) {
            Image image = new Image();
            // Each local path is turned into a file URI that the viewer can load.
            image.setSrc(Uri.fromFile(new File(path)).toString());
            image.setWidth(0);
            image.setHeight(0);
            image.setRef("");
            image.setAlt("");
            images.add(image);
        }
        ImageViewerFragment.newInstance(images, index).show(getSupportFragmentManager(), "GalleryFragment");
    }

    private void onDeleteImageClicked(View v) {
        int index = (int) v.getTag();
        // Removing an image shifts later images down; the rows' position tags are renewed on the
        // rebind that refreshFooter triggers with notifyDataSetChanged.
        imagePaths.remove(index);
        imageAdapter.notifyDataRemoved(index);
        refreshFooter();
    }

    private void submitReport() {
        StringBuffer stringBuffer = new StringBuffer();
        // The reason is prefixed to the trimmed detail with no separator, so reason "A" and detail
        // " b " give "Ab".
        String content = reason + etDetail.getText().toString().trim();
        if (uploadedUrls.size() > 0) {
            for (int i = 0; i < uploadedUrls.size(); i++) {
                stringBuffer.append(uploadedUrls.get(i));
                // Commas go only between URLs: u1 and u2 become "u1,u2".
                if (i != uploadedUrls.size() - 1) {
                    stringBuffer.append(",");
                }

            }
        }
        // The request runs on the IO scheduler and its result is handled on the main thread, so
        // onNext can show toasts and finish activities.
        EsportApiProvider.getApi().get(PrirotixApi.createReport(reportType, content, uid, stringBuffer.toString()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> stringApiResponse) {
                        if (stringApiResponse.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(stringApiResponse.body().string());
                            // Only a JSON body whose status is "ok" counts as success; any other
                            // status, an empty body or unparsable text leaves the screen open with
                            // no message.
                            if ("ok".equals(jsonObject.getString("status"))) {
                                showToast("举报成功");
                                // Also closes the reason list, so both report screens close
                                // together.
                                if (ReportMainActivity.instance != null) {
                                    ReportMainActivity.instance.finish();
                                }
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Keeps the add footer attached only while fewer than nine images are chosen and updates the
     * count text: reaching 9 removes the footer and deleting back to 8 restores it. With zero
     * images only the count text changes.
     */
    private void refreshFooter() {
        boolean hasChildView = imagePaths.size() > 0;
        if (hasChildView) {
            // A non-zero child count in the footer container means the footer is currently
            // attached.
            boolean hasFooter = imageAdapter.getFooterContainer().getChildCount() > 0;
            if (imagePaths.size() >= 9 && hasFooter) {
                imageAdapter.removeFooterView(footerView);
            }
            if (imagePaths.size() > 0 && imagePaths.size() < 9 && !hasFooter) {
                imageAdapter.addFooterView(footerView);
            }
            footerCountText.setText(imagePaths.size() + "/9");
            imageAdapter.notifyDataSetChanged();
        } else {
            footerCountText.setText(imagePaths.size() + "/9");
        }

    }

    /**
     * Uploads the image at index; on success it moves on to index + 1, or submits after the last
     * image. A failure at any step ends the chain, so no report is sent.
     */
    private void uploadImage(final int index) {
        ImageUploader.create(imagePaths.get(index), ApiUrls.widgetUploadSignedAltUrl())
                .upload(new ImageUploader.ImageUploadCallback() {
                    @Override
                    public void onStart() {
                        // Shows progress as the one-based position over the total, so the second
                        // of three images reads (2/3).
                        progressDialog.setMessage(String.format(Locale.getDefault(), "上传中(%d/%d)", index + 1, imagePaths.size()));
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        progressDialog.dismiss();
                        showToast("上传失败：" + errorMessage);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // A non-zero code in the response is handled as a failure, showing the
                        // server's message.
                        if (response.optInt("code") != 0) {
                            onFail(response.optString("message"));
                            return;
                        }
                        JSONObject data = response.optJSONObject("data");
                        // The file field of data is the URL kept for this image.
                        String imageUrl = data.optString("file");
                        uploadedUrls.add(imageUrl);
                        if (index < imagePaths.size() - 1) {
                            uploadImage(index + 1);
                        } else {
                            progressDialog.dismiss();
                            submitReport();
                        }
                    }
                });
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        // All three extras come from the intent built in ReportMainActivity.
        reason = getIntent().getStringExtra("content");
        uid = getIntent().getStringExtra("uid");
        reportType = getIntent().getStringExtra("type");
        tvReason.setText(getString(R.string.report_reason) + '\t' + reason);

        // 设置图片适配器
        rcvReport.setLayoutManager(new GridLayoutManager(this, 4));
        rcvReport.setItemAnimator(new DefaultItemAnimator());
        imageAdapter = new ReportImageAdapter(this);
        imageAdapter.setDataSource(imagePaths);
        rcvReport.setAdapter(imageAdapter);
        // Inflated against the footer container to get layout params but not attached by inflate;
        // addFooterView attaches it.
        footerView = getLayoutInflater().inflate(R.layout.footer_report_add_image, imageAdapter.getFooterContainer(), false);
        // This count text lives inside the footer and is separate from the activity's tvCount,
        // which counts the detail text.
        footerCountText = footerView.findViewById(R.id.tv_count);
        imageAdapter.addFooterView(footerView);
        imageAdapter.notifyDataSetChanged();
        // Tapping the footer runs the permission check and then opens the picker.
        footerView.setOnClickListener(view -> onAddImageClicked(view));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传中");
        etDetail.addTextChangedListener(detailWatcher);
    }

    public TextWatcher detailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts trimmed characters, so leading and trailing spaces are not counted: " ab "
            // shows 2/250.
            int count = s.toString().trim().length();
            tvCount.setText(count + "/250");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code adds paths; cancelling the picker changes
        // nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // New paths are appended after the existing ones, so earlier thumbnails keep their
            // positions.
            imagePaths.addAll(paths);
            refreshFooter();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_write);
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        }
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * An inner class, so its bindings can read imagePaths and the activity's shared click
     * listeners.
     */
    public class ReportImageAdapter extends BaseRecyclerViewAdapter<String, ReportImageAdapter.ImageViewHolder> {


        public ReportImageAdapter(Context context) {
            super(context);
        }

        @Override
        public ImageViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(inflateItemView(R.layout.item_report_image, parent));
        }


        @Override
        public void setData(ImageViewHolder viewHolder, int position, String imageUrl) {
            String urls = imagePaths.get(position);
            viewHolder.photoView.setImageURI(Uri.fromFile(new File(urls)));
            // Both views get the row position as their tag, which the activity's listeners read to
            // find the image to view or delete.
            viewHolder.photoView.setTag(position);
            viewHolder.photoView.setOnClickListener(addClickListener);
            viewHolder.deleteButton.setTag(position);
            viewHolder.deleteButton.setOnClickListener(deleteClickListener);
        }

        /**
         * Holds the thumbnail and its delete button from the item_report_image layout.
         */
        public class ImageViewHolder extends ItemViewHolder {

            public FrescoImage photoView;
            public ImageView deleteButton;

            public ImageViewHolder(View itemView) {
                super(itemView);
                photoView = (FrescoImage) findView(R.id.fi_image);
                deleteButton = (ImageView) findView(R.id.iv_delete);
            }
        }
    }
}
