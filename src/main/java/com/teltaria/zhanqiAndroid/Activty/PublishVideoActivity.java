/*
 * Screen for publishing a recorded or locally picked video. On start it shows the cover image and
 * begins uploading it, and it reads the video path from the intent. For local videos it also loads
 * the upload categories. The cover upload's remote URL lands in coverPath, and publishVideo
 * refuses to go on while that is null. Publishing builds a VideoUploadTask from composePath, the
 * title, the cover URL and categoryId, then hands it to UploadManager2. The first progress
 * callback moves on to VideoUploadActivity and closes this screen. Back or discard asks for
 * confirmation, and only a non-local video's composed file is deleted.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.qiniu.android.http.ResponseInfo;

import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.video.upload.UploadListener;
import app.video.upload.UploadManager2;
import app.video.upload.VideoUploadTask;
import app.prefs.cleanup.VideoUtils;
import app.common.module.shortvideo.StatsEvents;
import app.common.module.shortvideo.storage.KsyFileHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Has the same value as MSG_SAVED_TO_ALBUM, but one is an activity request code and the other
     * a Handler message code, so they never meet.
     */
    private static final int REQUEST_CATEGORY = 1001;
    private static final String TAG = "PublishVideo";
    private static final int REQUEST_COVER = 1002;
    private EditText titleEdit;
    private ItemView categoryView;
    /**
     * Remote cover URL built as domain + path by uploadCoverImage. It is null while an upload is
     * in flight or after one failed, which blocks publishVideo.
     */
    private String coverPath;
    /**
     * Read from the intent only for local videos, and sent as the task hash when it is non-empty.
     */
    public String originalMd5;
    /**
     * Local video file from EXTRA_COMPOSE_PATH. It is used as the upload task signature, as the
     * source for the gallery copy, and as the file deleted on discard when the video is not local.
     */
    private String composePath;
    /**
     * From the "isFromLocal" extra. It decides whether the category can be picked, the task upload
     * type (5 or 4), whether discard deletes the file, and whether publishing needs a category.
     */
    public boolean fromLocal;
    private Button publishButton;
    public TextView coverEditView;

    public static final int MSG_SAVED_TO_ALBUM = 1001;
    public static final String EXTRA_COMPOSE_PATH = "compose_path";
    /**
     * The click handler treats the initial 56 as "no category chosen" for local videos. A category
     * result replaces it with the first child category's id.
     */
    public int categoryId = 56;
    public Category selectedCategory;

    @SuppressLint("HandlerLeak")
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == MSG_SAVED_TO_ALBUM) {
                Toast.makeText(PublishVideoActivity.this, "视频已保存至相册", Toast.LENGTH_SHORT).show();
                String path = (String) msg.obj;
                // 通知图库更新
                Intent scannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                scannerIntent.setData(Uri.fromFile(new File(path)));
                PublishVideoActivity.this.sendBroadcast(scannerIntent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);

        categoryView = (ItemView) findViewById(R.id.video_category);
        coverEditView = (TextView) findViewById(R.id.tv_edit_cover);
        categoryView.setOnClickListener(this);
        coverEditView.setOnClickListener(this);

        // Runs before composePath is read. It also starts the cover upload, so coverPath may still
        // be null when the user taps publish.
        refreshCoverImage();

        // Throws if the intent carries no extras, so callers must always supply
        // EXTRA_COMPOSE_PATH.
        composePath = getIntent().getExtras().getString(EXTRA_COMPOSE_PATH);

        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.rl_cover_blur).setOnClickListener(this);

        publishButton = (Button) findViewById(R.id.bt_start_publish);
        publishButton.setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.et_edit_video_title);
        // LengthFilter counts UTF-16 chars, so an emoji would count as two of the 30.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        titleEdit.addTextChangedListener(new TextWatcher() {
            // Snapshot taken before each user edit, used to undo a rejected insertion.
            // ignoreChange marks the programmatic setText so its own callbacks don't overwrite the
            // snapshot.
            private int lastSelection;
            private boolean ignoreChange;
            public String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped during the restoring setText, so lastText still holds the text from
                // before the rejected insertion.
                if (!ignoreChange) {
                    lastSelection = getTitleEdit(PublishVideoActivity.this).getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ignoreChange) {
                    // Only insertions of two or more chars are checked. An emoji stored as a
                    // surrogate pair inserts 2 chars, while a single typed char inserts 1 and
                    // passes unchecked.
                    int newLen = count;
                    if (newLen >= 2) {
                        // This is exactly the inserted text, whether or not it replaced a selection.
                        String newText = s.subSequence(start, start + count).toString();
                        if (hasInvalidChars(newText)) {
                            // setText below fires this watcher again. Its beforeTextChanged is
                            // skipped, and its onTextChanged lands in the else branch and clears
                            // the flag, so the next user edit is checked normally.
                            ignoreChange = true;
                            Toast.makeText(PublishVideoActivity.this, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                            getTitleEdit(PublishVideoActivity.this).setText(lastText);
                            Editable editable = getTitleEdit(PublishVideoActivity.this).getText();
                            if (editable != null) {
                                // Puts the cursor at the end of the restored text rather than
                                // where it was.
                                Selection.setSelection(editable, editable.length());
                            }
                        }
                    }
                } else {
                    ignoreChange = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fromLocal = getIntent().getBooleanExtra("isFromLocal", false);
        // Non-local videos get a fixed, disabled "短视频" label with no arrow, so categoryId keeps
        // its initial value.
        if (!fromLocal) {
            categoryView.setEnabled(false);
            categoryView.setItemInfo("短视频");
            categoryView.setItemShowMoreFlag(false);
        } else {
            categoryView.setItemInfo("选择所属分类");
            originalMd5 = getIntent().getStringExtra("originalFileMD5");
            loadCategories();
        }
    }

    /**
     * Returns true at the first char isValidXmlChar rejects. An empty string returns false.
     */
    public static boolean hasInvalidChars(String text) {
        final int N = text.length();
        for (int i = 0; i < N; ++i) {
            if (!isValidXmlChar(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each input is one UTF-16 char, so surrogate halves 0xD800–0xDFFF always fail. For example,
     * U+1F600 arrives as 0xD83D 0xDE00, and 0xD83D is rejected. Control chars below 0x20 other
     * than 0, tab, LF and CR fail too, as do 0xFFFE and 0xFFFF.
     */
    private static boolean isValidXmlChar(char c) {
        return c == 0x0 || c == 0x9 || c == 0xA || c == 0xD //去除换行和空格影响
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD)
                || (c >= 0x10000 && c <= 0x10FFFF);
    }

    /**
     * Fetches the category list and stores the "data" array through VideoUtils only when it is
     * non-empty and this screen is still open. Nothing here reads it back.
     */
    private void loadCategories() {
        HttpClient.get(ApiUrls.upcatPageUrl(),
                new SimpleJsonHttpResponseHandler(this) {
                    @Override
                    public void onResponse(JSONObject jo) {
                        JSONArray jsonArray = jo.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0 && !PublishVideoActivity.this.isFinishing()) {
                            VideoUtils.saveUploadCategories(PublishVideoActivity.this, jsonArray);
                        }
                    }
                }
        );
    }

    /**
     * Called when the blurred background is tapped, so the title keyboard closes on an outside
     * tap.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    private void discardVideo(DialogInterface dialog, int which) {
        // Only a non-local composed file is deleted. Either way the screen closes.
        if (!fromLocal) {
            KsyFileHelper.deleteFile(composePath);
        }
        finish();
    }


    /**
     * The cover file path stays the same while its content changes after SelectCoverActivity.
     * Evicting that URI first stops Fresco from showing the old cached bitmap. Then the blurred
     * and plain views are reloaded, and the new cover is uploaded.
     */
    private void refreshCoverImage() {
        Fresco.getImagePipelineFactory().getImagePipeline()
                .evictFromCache(Uri.fromFile(new File(KsyFileHelper.getInstance().getCoverPath())));
        FrescoUtil.loadBlurImage((SimpleDraweeView) findViewById(R.id.fi_cover_blur),
                KsyFileHelper.getInstance().getCoverPath(), 1, 20);
        ((FrescoImage) findViewById(R.id.fi_cover)).setImageURI(Uri.fromFile(new File(KsyFileHelper.getInstance().getCoverPath())));

        findViewById(R.id.fi_cover).setOnClickListener(this);
        uploadCoverImage();
    }

    private void publishVideo() {
        // Blocks double taps while the task is created. Every early return and every task callback
        // makes the button clickable again.
        publishButton.setClickable(false);
        String signature = composePath;
        String mediaType = "mp4";
        String desc = titleEdit.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            // Used as the title when the field is empty.
            desc = "#短视频#我录制了一个小视频，快来围观吧~";
        }
        String imagePath = coverPath;

        // Sets up the manager for the current user before getInstance is used below.
        UploadManager2.init(AppPrefs.getInstance().getUserUid());
        String newTitle = "";
        try {
            // Decodes the default-charset bytes as UTF-8. Android's default charset is UTF-8, so
            // the text comes through unchanged. newTitle stays "" only if the exception is thrown.
            newTitle = new String(desc.getBytes(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A null coverPath means the cover upload has not finished or has failed.
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(this, "视频封面为空，请重新选择封面", Toast.LENGTH_SHORT).show();
            publishButton.setClickable(true);
            return;
        }

        VideoUploadTask task = UploadManager2.getInstance().createTask(signature, newTitle, imagePath);
        // createTask can return null, for example when the file at composePath cannot be used.
        if (task == null) {
            showToast("视频文件异常，请重试");
            publishButton.setClickable(true);
            return;
        }
        task.setUploadType(fromLocal ? 5 : 4);
        task.setMediaType(mediaType);
        task.setCategoryId(categoryId);
        // The hash is set only when the intent supplied an MD5, which happens only for local
        // videos.
        if (!TextUtils.isEmpty(originalMd5)) {
            Log.d(TAG, "originalFileMD5 :" + originalMd5);
            task.setHash(originalMd5);
        }
        task.setVideoCallback(new UploadListener() {
            @Override
            public void onUploaded(VideoUploadTask task, String key, ResponseInfo info, JSONObject response) {
                getPublishButton(PublishVideoActivity.this).setClickable(true);
            }

            @Override
            public void onProgress(VideoUploadTask task, double percent) {
                // The first progress event unregisters this listener, so later progress events
                // don't start VideoUploadActivity again. Control then hands off to
                // VideoUploadActivity and this screen finishes.
                getPublishButton(PublishVideoActivity.this).setClickable(true);
                //上传等待任务时，跳转到完成界面
                task.setVideoCallback(null);
                Intent intent = new Intent();
                intent.setClass(PublishVideoActivity.this, VideoUploadActivity.class);
                PublishVideoActivity.this.startActivity(intent);
                PublishVideoActivity.this.finish();
            }

            @Override
            public void onStopped(VideoUploadTask task) {
                getPublishButton(PublishVideoActivity.this).setClickable(true);
            }

            @Override
            public void onError(VideoUploadTask task, String error) {
                getPublishButton(PublishVideoActivity.this).setClickable(true);
                Toast.makeText(PublishVideoActivity.this, "上传失败：" + error, Toast.LENGTH_SHORT).show();
                // The failed task is dropped from the manager, so the next publish creates a new
                // one.
                UploadManager2.getInstance().removeTask(task);
            }

            @Override
            public void onPaused(VideoUploadTask task) {
                getPublishButton(PublishVideoActivity.this).setClickable(true);
            }
        });
        // Added only after the callback is set, so no early event is missed.
        UploadManager2.getInstance().addTask(task);
    }


    public void uploadCoverImage() {
        // Clears any earlier URL first, so a stale cover can't be published while the new upload
        // is running or after it fails.
        setCoverPath(this, null);
        ImageUploader.create(KsyFileHelper.getInstance().getCoverPath(), ApiUrls.videoImgUploadPageUrl())
                .putParam("fileExt", "jpg")
                .upload(new ImageUploader.ImageUploadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // A missing code reads as -1, so a response without a code is also routed
                        // to onFail.
                        if (response.optInt("code", -1) != 0) {
                            onFail("error(" + response.optInt("code") + ")");
                            return;
                        }
                        JSONObject data = response.optJSONObject("data");
                        String path = data.optString("path");
                        String domain = data.optString("domain");
                        setCoverPath(PublishVideoActivity.this, domain + path);
                    }

                    @Override
                    public void onFail(String error) {
                        Toast.makeText(PublishVideoActivity.this, "封面上传失败，请重新选择封面：" + error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Static accessors let the anonymous listeners above reach private fields.
     */
    public static String setCoverPath(PublishVideoActivity publishVideoActivity, String url) {
        publishVideoActivity.coverPath = url;
        return url;
    }

    public static EditText getTitleEdit(PublishVideoActivity publishVideoActivity) {
        return publishVideoActivity.titleEdit;
    }

    public static Button getPublishButton(PublishVideoActivity publishVideoActivity) {
        return publishVideoActivity.publishButton;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CATEGORY:
                    if (data.getExtras() != null) {
                        // selectedCategory is stored even when it has no children. Only its first
                        // child sets the label and categoryId. With no children, categoryId keeps
                        // its old value, and a local publish stays blocked if that is still 56.
                        selectedCategory = data.getExtras().getParcelable("category");
                        List<Category> childCategories = selectedCategory.getChildCategories();
                        if (selectedCategory != null && childCategories != null && childCategories.size() > 0) {
                            categoryView.setItemInfo(childCategories.get(0).getName());
                            categoryId = childCategories.get(0).getId();
                        }
                    }
                    break;
                case REQUEST_COVER:
                    // A new cover was chosen, so it is reloaded and uploaded again.
                    refreshCoverImage();
                    break;
            }
        }
    }

    /**
     * Confirmation dialog. Only "give up" calls discardVideo, while "保留" just dismisses it.
     */
    public void onBack() {
        new AlertDialog.Builder(this)
                .setMessage("确认放弃该视频发布吗?")
                .setPositiveButton(R.string.give_up, (dialog, which) -> {
                    discardVideo(dialog, which);
                })
                .setNegativeButton("保留", (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBack();
                break;
            case R.id.tv_save:
                StatsEvents.reportEvent("sv_savedraft", null);
                // Copies the composed video into the gallery. Completion arrives as
                // MSG_SAVED_TO_ALBUM on saveHandler.
                KsyFileHelper.getInstance().copyToGallery(saveHandler, MSG_SAVED_TO_ALBUM, composePath);
                break;
            case R.id.video_category:
                StatsEvents.reportEvent("sv_classify", null);
                Intent intent = new Intent();
                intent.setClass(this, SelectVideoCategoryActivity.class);
                // Sends the earlier choice back to the picker.
                if (selectedCategory != null) {
                    intent.putExtra("category", selectedCategory);
                }
                startActivityForResult(intent, REQUEST_CATEGORY);
                break;
            case R.id.rl_cover_blur:
                hideKeyboard(v);
                break;
            case R.id.tv_edit_cover:
            case R.id.fi_cover:
                StatsEvents.reportEvent("sv_setcover", null);
                // setClass changes this activity's own intent and returns it, so all of its extras
                // go to SelectCoverActivity.
                intent = getIntent().setClass(this, SelectCoverActivity.class);
                startActivityForResult(intent, REQUEST_COVER);
                break;
            case R.id.bt_start_publish:
                StatsEvents.reportEvent("sv_release", null);
                // A local video must have a category before publishing, while non-local videos
                // skip this check.
                if (fromLocal && categoryId == 56) {
                    Toast.makeText(this, "视频分类不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                publishVideo();
                break;
        }
    }
}
