/*
 * Runs the screen where a user reports a live room. It needs a room id from the launching intent,
 * loads the report reasons from the server into a selectable list, and takes a screenshot either
 * from a file path passed in the intent or from the gallery. On submit it checks the chosen
 * reason, and requires free text only for the reason whose text contains "其他". If the current
 * screenshot has not been uploaded yet, it uploads it first and keeps the returned file URL in
 * attachmentUrl, then posts the report. showScreenshot sets screenshotPath and clears
 * attachmentUrl together, so any new image forces a fresh upload.
 */
package com.teltaria.zhanqiAndroid.Activty;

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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Adapter.ReportRoomReasonAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.BitmapUtils;
import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报直播间页面
 */
public class ReportRoomActivity extends BaseActivity {

    /**
     * Intent extra keys. The room id is required, and the screenshot extra is a local file path.
     */
    public static final String EXTRA_ROOM_ID         = "room_id";
    public static final String EXTRA_ROOM_NAME       = "room_name";
    public static final String EXTRA_SCREENSHOT_IMAGE= "screenshot_image";


    private String                   roomId;
    private String                   roomName;
    /**
     * Holds the chosen reason's own text, not an id, and is set in submit just before sending.
     */
    private String                   reportType;
    private String                   reportDesc;
    /**
     * File URL from a successful upload of the current screenshot. It is cleared whenever the
     * screenshot changes.
     */
    private String                   attachmentUrl;
    private String                   screenshotPath;
    private ReportRoomReasonAdapter  reasonAdapter;
    private EditText                 reasonInput;
    private FrescoImage              screenshotView;
    private ImageView                deleteScreenshotView;
    /**
     * Index of the reason that needs free text. It stays -1 until loaded reasons set it.
     */
    private int                      otherReasonIndex = -1;

    private static final String TAG = ReportRoomActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult matches to recognise the gallery pick result.
     */
    private static final int  REQUEST_IMAGE_PICK = 8080;
    /**
     * The list is static, so every instance of this screen shares it. initView hands it to the
     * adapter, and loadReasons clears and refills it in place before notifying the adapter.
     */
    private static List<String> reasons          = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ableScreenshotListening(false);

        setContentView(R.layout.activity_report_room);

        Intent params      = getIntent();
        roomId                     = params.getStringExtra(EXTRA_ROOM_ID);
        // Without a room id the report cannot be sent, so the page closes before any view is set
        // up.
        if (TextUtils.isEmpty(roomId)){
            Toast.makeText(this,
                    "直播间信息异常，请重新打开页面",
                    Toast.LENGTH_SHORT
            ).show();
            finish();
            return;
        }
        roomName                   = params.getStringExtra(EXTRA_ROOM_NAME);
        String screenshotImagePath = params.getStringExtra(EXTRA_SCREENSHOT_IMAGE);

        // Must run before loadReasons and showScreenshot, because both use the adapter and views
        // it assigns.
        initView();
        loadReasons();

        // A missing file only shows a toast. The page stays open so the user can pick an image
        // from the gallery instead.
        if (!TextUtils.isEmpty(screenshotImagePath)){
            File screenshotImageFile = new File(screenshotImagePath);
            if(!screenshotImageFile.exists()){
                Toast.makeText(
                        this,
                        "截图不存在，可能已被删除，请重新截图",
                        Toast.LENGTH_SHORT
                ).show();
            } else {
                showScreenshot(screenshotImagePath);
            }
        }
    }

    public void onBackClick(View view){
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if is request our callback and success pick image
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK) {
            Uri uri   = data.getData();
            String imagePath = null;

            // get image local path
            String scheme = uri.getScheme();
            // Resolves a local path by URI scheme: null and file schemes use the URI path, and
            // content queries the media DATA column. Any other scheme leaves imagePath null, which
            // showScreenshot treats as clearing the screenshot.
            if (scheme == null)
                imagePath = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                imagePath = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor   = getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            imagePath = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whether or not a row with a usable column was found.
                    cursor.close();
                }
            }
            Log.d(TAG, "image path = " + imagePath);

            showScreenshot(imagePath);
        }
    }

    /** load report reason */
    private void loadReasons(){
        HttpClient.get(ApiUrls.roomReportConfigPageUrl(), new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                Toast.makeText(ReportRoomActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(int statusCode) {
                Toast.makeText(ReportRoomActivity.this, "网络错误(" + statusCode + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // Each non-empty value in the response becomes a reason, in key iteration order,
                // and the keys are dropped. For example, values "色情" and "其他" give indices 0 and
                // 1, so otherReasonIndex becomes 1. If no value contains "其他", otherReasonIndex
                // keeps its earlier value.
                reasons.clear();
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key   = keys.next();
                    String value = data.optString(key);

                    if (!TextUtils.isEmpty(value)) {
                        reasons.add(value);
                        if (value.contains("其他")) {
                            otherReasonIndex = reasons.indexOf(value);
                        }
                    }
                }
                reasonAdapter.notifyDataSetChanged();
            }
        });
    }

    /** pick image from system*/
    private void pickImage(){
        // Picking is blocked while a screenshot is set, so the user must remove it with the delete
        // icon first.
        if (!TextUtils.isEmpty(screenshotPath)) { return; }

        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    /** show local select screenshot*/
    private void showScreenshot(String imagePath){
        screenshotPath = imagePath;
        // Any change of image drops the earlier upload result, so the next submit uploads the new
        // file.
        attachmentUrl = null;
        // An empty path resets the preview: the delete icon is hidden and the image is cleared.
        if (TextUtils.isEmpty(screenshotPath)){
            deleteScreenshotView.setVisibility(View.GONE);
            screenshotView.setImageURI("");
            return;
        }
        int width = 400;
        int height = 240;
        // A null bitmap means the file could not be decoded. The call with null then resets the
        // state, so screenshotPath does not keep pointing at an unusable file.
        Bitmap screenshotImage = BitmapUtils.decodeSampledBitmap(imagePath, width, height);
        if (screenshotImage == null) {
            showScreenshot(null);
            return;
        }

        // Builds a center crop of at most max pixels per side. For example, with max 192 and a
        // 400x240 bitmap, the crop is 192x192 at x=(400-192)/2=104 and y=(240-192)/2=24. A side no
        // larger than max is kept whole at offset 0.
        int max = ZhanqiApplication.dip2px(64);
        if (screenshotImage.getWidth() > max) {
            width = max;
        } else {
            width = screenshotImage.getWidth();
        }
        if (screenshotImage.getHeight() > max){
            height = max;
        } else {
            height = screenshotImage.getHeight();
        }
        int x = 0;
        int y = 0;
        if (screenshotImage.getWidth() > width) {
            x = (screenshotImage.getWidth() - width) / 2;
        }
        if (screenshotImage.getHeight() > height){
            y = (screenshotImage.getHeight() - height) / 2;
        }
        // The crop is only a preview. submit uploads the file at screenshotPath.
        Bitmap screenshotThumb = Bitmap.createBitmap(screenshotImage, x, y, width, height, null, false);
        screenshotView.setImageBitmap(screenshotThumb);
        deleteScreenshotView.setVisibility(View.VISIBLE);
    }

    /** submit report*/
    private void submitReport(){
        // reportType and roomId are always sent. The description and attachment are added only
        // when they are non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("reportType", reportType);
        params.put("roomId", roomId);
        if (!TextUtils.isEmpty(reportDesc)) {
            params.put("reportDesc", reportDesc);
        }
        if (!TextUtils.isEmpty(attachmentUrl)) {
            params.put("attachment", attachmentUrl);
        }

        HttpClient.fetchWithParams(ApiUrls.reportRoomPageUrl(),
                params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject data, String msg) throws JSONException {
                        Toast.makeText(ReportRoomActivity.this, "感谢您的举报，我们会尽快处理", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Toast.makeText(ReportRoomActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetError(int statusCode) {
                        Toast.makeText(ReportRoomActivity.this, "网络错误(" + statusCode + ")", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /** select a reason; the text input is shown only for the "other" reason */
    private void selectReason(int position) {
        // Ignores positions past the loaded reasons, such as clicks before loadReasons refills the
        // list.
        if (position >= reasons.size()) {return;}

        reasonAdapter.setSelectedPosition(position);
        // While otherReasonIndex is -1, no position matches it, so the text input stays hidden.
        reasonInput.setVisibility(position == otherReasonIndex ?
                View.VISIBLE : View.GONE);
    }

    /** init view and action*/
    private void initView(){
        RecyclerView reasonRcv         = (RecyclerView)        findViewById(R.id.rcv_reason);
        TextView     reportRoomText    = (TextView)            findViewById(R.id.tv_report_target);
        reasonInput                    = (EditText)            findViewById(R.id.et_reason_text);
        screenshotView                 = (FrescoImage)         findViewById(R.id.sdv_screenshot);
        deleteScreenshotView           = (ImageView)           findViewById(R.id.iv_delete_screenshot);
        TextView     reporterView      = (TextView)            findViewById(R.id.tv_reporter);
        Button       submitBtn         = (Button)              findViewById(R.id.btn_submit);

        reasonAdapter = new ReportRoomReasonAdapter(this);
        // The adapter is given the static reasons list that loadReasons later refills.
        reasonAdapter.setDataSource(reasons);
        reasonAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                selectReason(position);
            }
        });
        reasonRcv.setLayoutManager(new LinearLayoutManager(this));
        reasonRcv.setItemAnimator(new DefaultItemAnimator());
        reasonRcv.setNestedScrollingEnabled(false);
        reasonRcv.setHasFixedSize(true);
        reasonRcv.setAdapter(reasonAdapter);

        // The room name is appended after the label text already in the layout.
        reportRoomText.append(roomName);
        // The reporter's name comes from the "user_nickname" preference.
        reporterView.setText(AppPrefs.getInstance().getString("user_nickname"));

        screenshotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });
        deleteScreenshotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreenshot(null);
            }
        });
        // submit report
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * submit activity data
     */
    public void submit(){
        // check select report reason
        if (reasons.size() == 0){
            Toast.makeText(this, "数据异常，请重新打开页面", Toast.LENGTH_SHORT).show();
            return;
        }
        // A negative position is rejected the same way as one past the end of the list.
        int reasonSelectedPosition = reasonAdapter.getSelectedPosition();
        if (reasonSelectedPosition < 0 || reasonSelectedPosition > reasons.size() - 1){
            Toast.makeText(this, "请选择举报理由", Toast.LENGTH_SHORT).show();
            return;
        }
        reportType = reasons.get(reasonSelectedPosition);
        // Reset on each attempt, so text typed for the "other" reason is not sent after switching
        // to a different reason.
        reportDesc = "";

        // validate custom reason
        if (reasonAdapter.getSelectedPosition() == otherReasonIndex) {
            reportDesc = reasonInput.getText().toString();
            if (TextUtils.isEmpty(reportDesc)) {
                Toast.makeText(this, "请填写举报理由", Toast.LENGTH_SHORT).show();
                return;
            }
            // The limit counts String length, meaning UTF-16 units, so 20 Chinese characters pass
            // but 21 do not.
            if (reportDesc.length() > 20) {
                Toast.makeText(this, "举报理由最多填写20字", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // submit report directly, if has upload image
        if (!TextUtils.isEmpty(attachmentUrl)){
            // attachmentUrl is set only after a successful upload of the current screenshot. A
            // retry after a failed report therefore reuses the URL instead of uploading again.
            submitReport();
        }
        // upload screenshot, then report live room when upload image success
        else {
            if (TextUtils.isEmpty(screenshotPath)){
                Toast.makeText(this, "请上传举报截图", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is shown in onStart and dismissed in both onFail and onSuccess.
                final ProgressDialog dialog = new ProgressDialog(this);
                // The max size passed is 2097152 bytes, that is 2 × 1024 × 1024 = 2 MiB.
                ImageUploader.create(screenshotPath, ApiUrls.widgetUploadPageUrl()).setMaxSize(2097152).upload(new ImageUploader.ImageUploadCallback() {
                    @Override
                    public void onFail(String error) {
                        dialog.dismiss();
                        Toast.makeText(ReportRoomActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {
                        dialog.setMessage("图片上传中……");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        dialog.dismiss();
                        // Only code 0 goes on to store the file URL and send the report. Any other
                        // code just closes the dialog, with no message.
                        if (response.optInt("code") == 0) {
                            JSONObject data = response.optJSONObject("data");
                            attachmentUrl = data.optString("file");
                            submitReport();
                        }
                    }
                });
            }
        }
    }
}
