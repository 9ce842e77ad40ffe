/*
 * Collects a feedback report and posts it to the server. The user picks one of five categories,
 * types a question and can add contact details, an order number and up to three images. onCreate
 * binds the views, builds the category grid and, if launched with a screenshot path extra, adds
 * that screenshot as the first image. Each accepted image is uploaded as soon as it is added: its
 * local entry goes into localImages for display, and the server's file reference goes into
 * uploadedImages when the upload reports success. submit joins those references into a
 * comma-separated attachment list, sends them with device details, and finishes the activity on
 * success.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.core.AppConstants;
import app.core.AccountValidator;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
    private static final String TAG = "FEED_BACK";
    /**
     * Request code passed to startActivityForResult by onAddImageClick and checked in
     * onActivityResult, so results from other requests are ignored.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;
    @BindView(R.id.zq_feedback_back)
    public ImageView mFeedBackCloseIv;
    @BindView(R.id.zq_feedback_type_gridview)
    public AmazingGridview mFeedBackTypeGridView;
    @BindView(R.id.zq_feedback_question_edit)
    public EditText mFeedBackQuestionEdit;
    @BindView(R.id.zq_feedback_add_img)
    public ImageView mFeedBackImageAddIv;
    @BindView(R.id.zq_feedback_image_gridview)
    public AmazingGridview mFeedBackImageGridView;
    @BindView(R.id.content_order_input)
    public View contentOrderInput;
    @BindView(R.id.zq_feedback_order_info)
    public EditText etOrderInfo;
    @BindView(R.id.zq_feedback_user_info)
    public EditText mFeedBackUserInfoEdit;
    @BindView(R.id.zq_feedback_user_submit)
    public Button mFeedBackSubmit;
    //用于提交到服务器的任务类型id
    private int[] typeIds = {7, 8, 9, 10, 11};
    /**
     * Parallel to typeIds: index i gives both the label and the id, so buildTypeList pairs 7 with
     * the first name and 11 with the last. buildTypeList loops over typeIds.length, so both arrays
     * must keep the same length and order.
     */
    private String[] typeNames = {"直播相关", "帐号相关", "充值相关", "功能相关", "其他"};
    /**
     * Filled by buildTypeList and read by TypeGridAdapter. Its positions match typeIds positions,
     * which the grid click listener relies on.
     */
    private List<FeedbackType> typeList = new ArrayList<>();
    /**
     * Images the user has added, in display order. ImageGridAdapter shows these entries, and
     * onAddImageClick refuses a fourth.
     */
    private List<LocalImage> localImages = new ArrayList<>();
    /**
     * Server references for images whose upload succeeded while the image was still listed in
     * localImages. Entries are linked to local ones by file name, not by path.
     */
    private List<UploadedImage> uploadedImages = new ArrayList<>();
    private ImageGridAdapter imageAdapter;
    private Context context;
    //当前选中的反馈类型
    private int selectedType = 0;
    /**
     * Rebuilt from scratch on every submit call, so between calls it holds only the last attempt's
     * list.
     */
    private String attachmentIds = "";

    /**
     * 读取截图
     */
    private void loadScreenshot() {
        // 如果是截图触发的，从intent里获取截图路径
        String imagePath = getIntent().getStringExtra("screenshot_image");
        // No extra means the activity was opened normally, so nothing is added.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        File file = new File(imagePath);
        // The path can name a file deleted since the screenshot was taken. In that case the user
        // is told and no entry is added.
        if (!file.exists()) {
            Toast.makeText(context, "截图不存在，可能已被删除，请重新截图", Toast.LENGTH_SHORT).show();
            return;
        }
        // The upload callback looks for this file name in localImages, so the entry added below is
        // what lets its result be kept.
        uploadImage(file, imagePath);
        LocalImage image = new LocalImage();
        image.fileName = file.getName();
        image.path = imagePath;
        localImages.add(image);
        refreshImageGrid();
    }

    /**
     * Creates and attaches the adapter on first use, and afterwards only notifies it. The adapter
     * reads localImages directly, so a notify is enough to show additions.
     */
    private void refreshImageGrid() {
        if (imageAdapter == null) {
            imageAdapter = new ImageGridAdapter();
            mFeedBackImageGridView.setAdapter(imageAdapter);
        } else {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to typeList rather than replacing it, so it runs once, from initView.
     */
    private void buildTypeList() {
        for (int i = 0; i < typeIds.length; i++) {
            FeedbackType type = new FeedbackType();
            type.label = typeNames[i];
            type.typeId = typeIds[i];
            typeList.add(type);
        }
    }

    private void initView() {
        buildTypeList();
        TypeGridAdapter typeAdapter = new TypeGridAdapter();
        mFeedBackTypeGridView.setAdapter(typeAdapter);
        mFeedBackTypeGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFeedBackImageGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Transparent selectors remove the default press highlight. Selection is shown instead
        // through the selectIcon state that TypeGridAdapter sets.
        mFeedBackTypeGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mFeedBackImageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mFeedBackTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes typeIds directly because typeList was built in the same
                // order; for example, tapping the third cell gives 9.
                selectedType = typeIds[position];
                ((TypeGridAdapter) parent.getAdapter()).updateSelection(position);
                //选中充值相关，显示订单号输入框
                contentOrderInput.setVisibility(selectedType == 9
                        ? View.VISIBLE
                        : View.GONE);
            }
        });

    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void submit() {
        // Reset first so references from an earlier attempt, such as one that hit a network error,
        // are not appended twice. With urls a and b the loop yields "a,b"; with none the value
        // stays empty.
        attachmentIds = "";
        for (int i = 0; i < uploadedImages.size(); i++) {
            if (i == 0) {
                attachmentIds = uploadedImages.get(i).url;
            } else {
                attachmentIds += "," + uploadedImages.get(i).url;
            }
        }
        String question = mFeedBackQuestionEdit.getText().toString();
        String user = mFeedBackUserInfoEdit.getText().toString();
        int type = selectedType;
        // Only the question is required. An empty contact or order number does not block sending.
        if (AccountValidator.isBlank(question)) {
            showMessage("请输入您要反馈的问题");
            return;
        }

        // The env parameter is this object as a JSON string: platform, Android release, build
        // display id, AppConstants.defaultValue, and the order number when the order field is
        // visible.
        JSONObject jsonInfo = new JSONObject();
        try {
            jsonInfo.put("设备号", "Android");
            jsonInfo.put("系统", Build.VERSION.RELEASE + "");
            jsonInfo.put("ROM版本", Build.DISPLAY + "");
            jsonInfo.put("版本", AppConstants.defaultValue + "");
            // Visibility, not selectedType, decides whether the order number is included. The two
            // agree because the click listener sets visibility from the chosen type.
            if (contentOrderInput.getVisibility() == View.VISIBLE) {
                jsonInfo.put("订单号", etOrderInfo.getText().toString() + "");
            }
        } catch (JSONException e) {
            // If a put fails, the partly filled object is still sent as env.
            e.printStackTrace();
        }
        String url = ApiUrls.suggestSavePageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("content", question);
        params.put("env", jsonInfo.toString());
        if (!AccountValidator.isBlank(user)) {
            params.put("contact", user);
        }

        // Zero means no category was tapped, so the type parameter is left out rather than sent as
        // 0.
        if (type >= 7) {
            params.put("type", type);
        }
        // The attachment list is added only when AppPrefs reports the user token as valid.
        // Otherwise the request carries no image references even if uploads succeeded.
        if (!AppPrefs.getInstance().isUserTokenInvalid()) {
            params.put("attachment", attachmentIds);
        }

        // On success the server message is shown and the activity closes. On a network error only
        // a toast appears, and the form keeps its contents for another try.
        HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(this) {
            @Override
            public void onNetError(int code) {
                super.onNetError(code);
                showToast("网络错误");
            }

            @Override
            public void onSuccess(JSONObject response, String msg) throws JSONException {
                showToast(msg);
                FeedBackActivity.this.finish();
            }
        });


    }

    //将图片上传到服务器
    public void uploadImage(final File file, String imagePath) {
        // Passes a maximum size of 2 * 1024 * 1024 = 2,097,152 bytes to the uploader.
        ImageUploader.create(imagePath, ApiUrls.suggestUploadUrl())
                .setMaxSize(2 * 1024 * 1024)
                .upload(new ImageUploader.ImageUploadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        // A nonzero code in the response is dropped without a message, unlike
                        // onFail, which shows one.
                        if (json.optInt("code") != 0) {
                            return;
                        }
                        // The user may remove the image while it is uploading. If no local entry
                        // with this file name remains, the reference is discarded so it is never
                        // attached.
                        boolean stillPicked = false;
                        for (LocalImage image : localImages) {
                            if (image.fileName.equals(file.getName())) {
                                stillPicked = true;
                                break;
                            }
                        }
                        if (!stillPicked) {
                            return;
                        }
                        // The data.file value becomes the reference that submit later joins into
                        // the attachment list.
                        JSONObject jsonData = json.optJSONObject("data");
                        String url = jsonData.optString("file");
                        UploadedImage uploadedImage = new UploadedImage();
                        uploadedImage.url = url;
                        uploadedImage.fileName = file.getName();
                        uploadedImages.add(uploadedImage);

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other request codes and cancelled picks.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK) {
            return;
        }
        Uri imageUri = data.getData();
        if (imageUri == null) {
            return;
        }
        // 解析图片
        String imagePath = null;
        // A URI with an authority, such as a content URI, is resolved to a filesystem path through
        // MediaStore's DATA column. A URI without one is used as a path directly.
        if (!TextUtils.isEmpty(imageUri.getAuthority())) {
            Cursor cursor = getContentResolver().query(imageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor == null) {
                return;
            }
            if (cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 when the provider lacks the column. imagePath then
                // stays null, and the emptiness check below ends the method.
                if (dataIndex >= 0) {
                    imagePath = cursor.getString(dataIndex);
                }
            }
            cursor.close();
        } else {
            imagePath = imageUri.getPath();
        }
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // The check is a case-sensitive suffix match, so "photo.jpg" is accepted while "photo.JPG"
        // is reported as unsupported.
        if (imagePath.endsWith("jpg") || imagePath.endsWith("png") || imagePath.endsWith("gif") || imagePath.endsWith("jpeg") || imagePath.endsWith("bmp")) {
            File file = new File(imagePath);
            uploadImage(file, imagePath);
            LocalImage image = new LocalImage();
            image.fileName = file.getName();
            image.path = imagePath;
            localImages.add(image);
            refreshImageGrid();
        } else {
            showMessage("图片格式不支持");
        }
    }

    @OnClick(R.id.zq_feedback_back)
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zq_feedback_activity);
        ButterKnife.bind(this);
        ableScreenshotListening(false);
        // Must be set before initView and loadScreenshot run, since the adapters inflate with it
        // and loadScreenshot shows its toast with it.
        context = this;
        initView();
        // Runs after initView and binding, so the image grid view exists when refreshImageGrid
        // attaches its adapter.
        loadScreenshot();
    }

    @OnClick(R.id.zq_feedback_add_img)
    public void onAddImageClick(View view) {
        // Checked before the picker opens. The count includes a screenshot added at startup, so at
        // most three images can be listed.
        if (localImages.size() >= 3) {
            showMessage("最大支持三张图片");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @OnClick(R.id.zq_feedback_user_submit)
    public void onSubmitClick(View view) {
        submit();
    }


    public class LocalImage {
        public String path;
        public String fileName;
    }

    /**
     * fileName matches LocalImage.fileName; url is the data.file value from the upload response.
     */
    public class UploadedImage {
        public String fileName;
        public String url;
    }

    /**
     * One grid category: label is displayed, and typeId is what submit sends as type.
     */
    public class FeedbackType {
        public int typeId;
        public String label;
    }

    /**
     * Shows one cell per localImages entry, each loading its image from the stored path and
     * carrying a remove button.
     */
    public class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return localImages.size();
        }

        @Override
        public Object getItem(int position) {
            return localImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageItemHolder holder;
            if (convertView == null) {
                holder = new ImageItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.zq_feedback_image_item, null);
                holder.image = (FrescoImage) convertView.findViewById(R.id.zq_feedback_image);
                holder.removeButton = convertView.findViewById(R.id.zq_feedback_img_remove);
                convertView.setTag(holder);
            } else {
                // A recycled cell brings its holder in the tag, so the child lookups are skipped.
                holder = (ImageItemHolder) convertView.getTag();
            }
            holder.image.setImageURI("file://" + localImages.get(position).path);
            // The listener is reset on every bind so it captures the position this cell now shows.
            holder.removeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Drops uploaded references with the same file name before removing the local
                    // entry, so a removed image is not attached on submit.
                    for (int i = 0; i < uploadedImages.size(); i++) {
                        if (uploadedImages.get(i).fileName.equals(localImages.get(position).fileName)) {
                            uploadedImages.remove(i);
                        }
                    }
                    localImages.remove(position);

                    ImageGridAdapter.this.notifyDataSetChanged();
                }

            });
            return convertView;
        }

        public class ImageItemHolder {
            public FrescoImage image;

            public ImageView removeButton;
        }
    }

    /**
     * Shows typeList. The chosen cell is marked by the selected state of its selectIcon.
     */
    public class TypeGridAdapter extends BaseAdapter {

        /**
         * -1 matches no position, so no cell is marked until the first tap.
         */
        private int selectedPosition = -1;

        /**
         * Called by the grid click listener. The redraw lets getView clear the previous mark and
         * set the new one.
         */
        private void updateSelection(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TypeItemHolder holder;
            if (convertView == null) {
                holder = new TypeItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.zq_feedback_type_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.zq_feedback_type_name);
                holder.selectIcon = (ImageView) convertView.findViewById(R.id.zq_feedback_type_select);
                convertView.setTag(holder);
            } else {
                holder = (TypeItemHolder) convertView.getTag();
            }
            holder.nameView.setText(typeList.get(position).label);
            // Both branches set the state, because a recycled cell may still carry the previous
            // selection.
            if (position == selectedPosition) {
                holder.selectIcon.setSelected(true);
            } else {
                holder.selectIcon.setSelected(false);
            }

            return convertView;
        }

        public class TypeItemHolder {
            public TextView nameView;
            public ImageView selectIcon;
        }
    }
}
