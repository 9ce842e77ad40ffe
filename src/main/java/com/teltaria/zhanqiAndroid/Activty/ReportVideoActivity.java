/*
 * Lets the user report a video room. It loads report reasons from the server into a list, takes a
 * reason, a violation time and a screenshot, then uploads the screenshot and posts the report.
 * onCreate reads the room id and name, builds the views, then starts loadReasons. The adapter's
 * selected position, read against the static reasons list, decides which reason is sent. submit
 * checks the input in order, then either posts at once, when an earlier upload left an attachment,
 * or uploads the screenshot first and posts from the upload callback.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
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

import app.util.BitmapUtils;
import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportVideoActivity extends BaseActivity {
    public static final String ROOM_ID_EXTRA = "room_id";
    public static final String ROOM_NAME_EXTRA = "room_name";

    private static final String TAG = ReportVideoActivity.class.getSimpleName();

    /**
     * Request code that onActivityResult matches to recognise the result of the gallery pick
     * started in startImagePick.
     */
    private static final int REQUEST_IMAGE_PICK = 8080;
    /**
     * Static, so it outlives the activity and is shared by every instance of this screen; initView
     * hands it to the adapter as its data source, and loadReasons clears and refills it.
     */
    private static List<String> reasons = new ArrayList<>();
    private ReportRoomReasonAdapter reasonAdapter;
    private EditText reasonText;
    private EditText timeInput;
    private FrescoImage screenshotView;
    private ImageView deleteScreenshotView;
    /**
     * Required room id from the intent; onCreate closes the screen when it is empty, and
     * submitReport sends it as videoId.
     */
    private String roomId;
    private String roomName;
    /**
     * Local file path of the chosen screenshot, or null or empty when there is none; while it is
     * set, tapping the preview does not open the picker.
     */
    private String screenshotPath;

    /**
     * These four values are filled by submit, with attachment set by the upload callback, and read
     * by submitReport, so the checks in submit must pass before submitReport runs.
     */
    private String reportType;
    private String playTime;
    private String reportDesc;
    private String attachment;

    /**
     * Stays -1 if no loaded reason contains "其他", so no reason then shows the free-text
     * field. Reloading does not reset it.
     */
    private int otherReasonIndex = -1;

    /**
     * Fetches the reason config and adds every non-empty value of the returned JSON object, in key
     * iteration order; the keys themselves are not used. A reason containing "其他" has its index
     * recorded through indexOf, which returns the first equal entry, so duplicate texts map to the
     * first one. Failures only show a toast and leave the list as it was.
     */
    private void loadReasons() {
        HttpClient.get(ApiUrls.roomReportConfigPageUrl(), new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(ReportVideoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNetError(int code) {
                Toast.makeText(ReportVideoActivity.this, "网络错误(" + code + ")", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                // Clearing first keeps a second load from appending duplicates to the static list.
                reasons.clear();
                JSONObject data = json;
                Iterator<String> stringIterator = data.keys();
                while (stringIterator.hasNext()) {
                    String key = stringIterator.next();
                    String reason = data.optString(key);
                    if (!TextUtils.isEmpty(reason)) {
                        reasons.add(reason);
                        if (reason.contains("其他")) {
                            otherReasonIndex = reasons.indexOf(reason);
                        }
                    }
                }
                // The list is changed in place, so the adapter must be told. initView has to
                // create the adapter before this callback runs, which onCreate ensures by calling
                // initView first.
                reasonAdapter.notifyDataSetChanged();
            }
        });
    }

    private void startImagePick() {
        // A screenshot is already chosen, so picking is blocked until the delete button clears it
        // through showScreenshot(null).
        if (!TextUtils.isEmpty(screenshotPath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    /**
     * Stores the path and resets attachment, so a new or removed screenshot forces a fresh upload
     * on the next submit. A null or empty path hides the delete button and clears the preview.
     */
    private void showScreenshot(String path) {
        screenshotPath = path;
        attachment = null;
        if (TextUtils.isEmpty(path)) {
            deleteScreenshotView.setVisibility(View.GONE);
            screenshotView.setImageURI("");
        } else {
            // Decodes a scaled-down bitmap, then center-crops it to at most a 64 dp square. For
            // example, with a 400x240 bitmap and 64 dp equal to 192 px: w = h = 192, x =
            // (400-192)/2 = 104 and y = (240-192)/2 = 24. A side shorter than the square keeps its
            // full length and an offset of 0.
            Bitmap bitmap = BitmapUtils.decodeScaledBitmap(path, 400, 240);
            int size = ZhanqiApplication.dip2px(64.0F);
            int w = bitmap.getWidth() > size ? size : bitmap.getWidth();
            int h = bitmap.getHeight() > size ? size : bitmap.getHeight();

            int x = bitmap.getWidth() > w ? (bitmap.getWidth() - w) / 2 : 0;
            int y = bitmap.getHeight() > h ? (bitmap.getHeight() - h) / 2 : 0;
            bitmap = Bitmap.createBitmap(bitmap, x, y, w, h, null, false);

            screenshotView.setImageBitmap(bitmap);
            deleteScreenshotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the views, attaches the shared reasons list to the adapter, and wires the reason,
     * preview, delete and submit clicks. roomName must be read before this runs, because it is
     * appended to the target label.
     */
    private void initView() {
        RecyclerView reasonsView = (RecyclerView) findViewById(R.id.rcv_reason);
        TextView reportTarget = (TextView) findViewById(R.id.tv_report_target);
        reasonText = (EditText) findViewById(R.id.et_reason_text);
        timeInput = (EditText) findView(R.id.et_report_video_time);
        screenshotView = (FrescoImage) findViewById(R.id.sdv_screenshot);
        deleteScreenshotView = (ImageView) findViewById(R.id.iv_delete_screenshot);
        TextView reporter = (TextView) findViewById(R.id.tv_reporter);
        Button submit = (Button) findViewById(R.id.btn_submit);

        reasonAdapter = new ReportRoomReasonAdapter(this);
        reasonAdapter.setDataSource(reasons);
        reasonAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                selectReason(position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(ReportVideoActivity.this);
        reasonsView.setLayoutManager(layoutManager);
        reasonsView.setItemAnimator(new DefaultItemAnimator());
        reasonsView.setNestedScrollingEnabled(false);
        reasonsView.setHasFixedSize(true);
        reasonsView.setAdapter(reasonAdapter);

        // append keeps the label's existing text from the layout as a prefix before the room name.
        reportTarget.append(roomName);
        // The reporter name shown is the value stored in prefs under "user_nickname".
        reporter.setText(AppPrefs.getInstance().getString("user_nickname"));

        screenshotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startImagePick();
            }
        });

        deleteScreenshotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScreenshot(null);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * Positions past the end of the list are ignored. The free-text field shows only for the index
     * recorded as the "其他" reason, so while otherReasonIndex is -1 it never shows.
     */
    private void selectReason(int position) {
        if (position >= reasons.size()) {
            return;
        }
        reasonAdapter.setSelectedPosition(position);
        reasonText.setVisibility(position == otherReasonIndex ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks run in this order: reasons are loaded, a reason is selected, the time is present and
     * well formed, and, for the "其他" reason only, a description of 1 to 20 characters is given.
     * The first check that fails shows a toast and stops.
     */
    public void submit() {
        if (reasons.size() == 0) {
            Toast.makeText(this, "数据异常，请重新打开页面", Toast.LENGTH_SHORT).show();
            return;
        }
        int position = reasonAdapter.getSelectedPosition();
        if (position < 0 || position > reasons.size() - 1) {
            Toast.makeText(this, "请选择举报理由", Toast.LENGTH_SHORT).show();
            return;
        }
        playTime = timeInput.getText().toString();
        // The time must be hours:minutes:seconds or minutes:seconds, with either the ASCII ':' or
        // the full-width '：' as separator, and each two-digit group after a separator must run
        // from 00 to 59. So "1:05:30" and "12：59" pass, while "1:60" and "05" fail.
        if (TextUtils.isEmpty(playTime)) {
            Toast.makeText(this, "请输入违规时间点", Toast.LENGTH_SHORT).show();
            return;
        } else if (!playTime.matches("[0-9]+[:：][0-5][0-9][:：][0-5][0-9]") &&
                !playTime.matches("[0-9]+[:：][0-5][0-9]")) {
            Toast.makeText(this, "请输入正确格式的违规时间", Toast.LENGTH_SHORT).show();
            return;
        }
        reportType = reasons.get(position);
        // Reset to empty for every other reason, so text typed earlier for "其他" is not sent.
        reportDesc = "";
        if (reasonAdapter.getSelectedPosition() == otherReasonIndex) {
            reportDesc = reasonText.getText().toString();
            if (TextUtils.isEmpty(reportDesc)) {
                Toast.makeText(this, "请填写举报理由", Toast.LENGTH_SHORT).show();
                return;
            } else if (reportDesc.length() > 20) {
                Toast.makeText(this, "举报理由最多填写20字", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Once an upload has succeeded, attachment stays set until the screenshot changes, so a
        // retry after a failed post skips the upload.
        if (!TextUtils.isEmpty(attachment)) {
            submitReport();
        } else if (TextUtils.isEmpty(screenshotPath)) {
            Toast.makeText(this, "请上传举报截图", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Upload path: the dialog is shown in onStart and dismissed on both success and
            // failure, and on success the server's data.file becomes the attachment before the
            // report is posted. If the response has no data object, the dialog closes and nothing
            // is posted or shown.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            ImageUploader.create(screenshotPath, ApiUrls.widgetUploadSignedAltUrl())
                    .setMaxSize(2 * 1024 * 1024)      // 上传文件大小最大为2M
                    .upload(new ImageUploader.ImageUploadCallback() {
                        @Override
                        public void onStart() {
                            progressDialog.setMessage("图片上传中……");
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                        }

                        @Override
                        public void onFail(String error) {
                            progressDialog.dismiss();
                            Toast.makeText(ReportVideoActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            progressDialog.dismiss();
                            JSONObject data = response.optJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            // optString yields an empty string when "file" is absent, and
                            // submitReport then leaves out the attachment parameter.
                            attachment = data.optString("file");
                            submitReport();
                        }
                    });
        }
    }

    /**
     * Posts the report with the room id as videoId; reportDesc and attachment are added only when
     * they are non-empty. Success shows a toast and closes the screen. Failures only show a toast,
     * leaving the inputs and the attachment in place for a retry.
     */
    private void submitReport() {
        Map<String, Object> params = new HashMap<>();
        params.put("reportType", reportType);
        params.put("videoId", roomId);
        params.put("playTime", playTime);
        if (!TextUtils.isEmpty(reportDesc)) {
            params.put("reportDesc", reportDesc);
        }
        if (!TextUtils.isEmpty(attachment)) {
            params.put("attachment", attachment);
        }

        HttpClient.fetchWithParams(ApiUrls.reportVideoPageUrl(), params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(ReportVideoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNetError(int code) {
                Toast.makeText(ReportVideoActivity.this, "网络错误(" + code + ")", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                Toast.makeText(ReportVideoActivity.this, "感谢您的举报，我们会尽快处理", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request that ends with RESULT_OK is handled; other results leave the
        // current screenshot unchanged.
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Turns the returned URI into a file path. A URI with no scheme or a file scheme gives
            // its path; a content URI is queried for the media DATA column of its first row. Any
            // other scheme, an empty cursor or a missing column leaves path null, which
            // showScreenshot treats as clearing the screenshot.
            String scheme = uri.getScheme();
            String path = null;
            if (scheme == null) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                    // Closed whether or not a row was found.
                    cursor.close();
                }
            }
            Log.d(TAG, "image path = " + path);
            showScreenshot(path);
        }
    }

    /**
     * Takes a View parameter so it can serve as a click handler; it closes the screen without
     * sending anything.
     */
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ableScreenshotListening(false);
        setContentView(R.layout.activity_report_video);
        Intent intent = getIntent();
        roomId = intent.getStringExtra(ROOM_ID_EXTRA);
        // With no room id there is nothing to report, so the screen closes before any view is set
        // up.
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(this, "视频信息异常，请重新打开页面", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        roomName = intent.getStringExtra(ROOM_NAME_EXTRA);
        // initView must run before loadReasons, because the load callback uses the adapter that
        // initView creates.
        initView();
        loadReasons();
    }
}
