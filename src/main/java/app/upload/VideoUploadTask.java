/*
 * Uploads one local video file to cloud storage through an UploadManager and reports progress,
 * success, errors, pause and cancel to two optional UploadListener callbacks. setPath computes a
 * content hash and reads the duration. start() then uploads at once if remoteName and token are
 * already set. Otherwise it posts the hash to a uniqueness check, then submits the video's
 * metadata to get a key and upload token, and only then calls performUpload. The paused and
 * canceled flags are shared with the uploader's cancellation signal, and the completion handler
 * reads them again to choose which callback fires.
 */
package app.upload;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import app.util3.ApiUrls;
import app.util3.Md5Util;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.SettingsStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "StringBufferMayBeStringBuilder", "ConstantConditions", "WhileLoopReplaceableByForEach"})
public class VideoUploadTask {

    public static final String TAG = "";

    // Negative values are failure end states. The task itself sets only SUCCESS, UPLOADING, IDLE
    // (after a pause), CANCELLED and ERROR, and isUploading counts STARTED and UPLOADING as
    // active.
    public static final int STATUS_CANCELLED = -1;
    public static final int STATUS_ERROR = -2;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_UPLOADING = 2;
    public static final int STATUS_SUCCESS = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_PREPARING = 5;

    public String title;
    public String path;
    public String hash;
    public long duration;
    public String coverUrl;
    public String mediaType;
    public int categoryId;
    public String token;
    public String remoteName;
    // Sent unchanged as "sourcefrom" in the metadata built by submitUploadInfo.
    public int sourceFrom = 4;

    // Written from uploader callbacks: status on every progress and completion event, percentage
    // on every progress event.
    public int status;
    public double percentage;
    // Starts true, so the cancellation signal reports cancelled until start() clears it.
    public boolean paused = true;
    public boolean canceled = false;

    // 300 * 1024 * 1024 = 314,572,800 bytes, which still fits in int arithmetic. start() rejects
    // files of this size or larger.
    public static final long MAX_FILE_BYTES = 300 * 1024 * 1024;

    // Directory where the FileRecorder keeps resume records for interrupted uploads.
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory()
            + File.separator
            + "com.teltaria.zhanqiAndroid"
            + File.separator
            + "uploadTemp";

    // Every event goes to uiListener first, then to listener; either may be null.
    public UploadListener uiListener;
    public UploadListener listener;
    public UploadManager uploadManager;

    // If the recorder cannot be set up, the task falls back to a plain UploadManager, so uploads
    // still run but keep no resume record.
    public VideoUploadTask() {
        try {
            initUploadManager();
        } catch (IOException e) {
            e.printStackTrace();
            uploadManager = new UploadManager();
        }
    }

    // Returns "" when the file is missing, shorter than 8192 bytes, or unreadable. For a
    // 10,000-byte file it hashes bytes 0–4095 and 5904–9999, followed by the text "10000".
    public static String computeHash(String filePath) {
        //md5(第一个4kb数据 + 最后一个4kb数据 + 文件大小)
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        long length = file.length();
        // The 8 KB minimum lets the 4 KB head and tail windows fit without overlapping.
        if (length < 1024 * 8) {
            return "";
        }

        RandomAccessFile raf = null;
        String hash = "";
        byte[] buffer = new byte[1024 * 8];

        try {
            raf = new RandomAccessFile(file, "r");

            byte[] bufferHalf = new byte[1024 * 4];
            raf.seek(0);
            raf.read(bufferHalf);
            System.arraycopy(bufferHalf, 0, buffer, 0, 1024 * 4);
            // Tail window: with length 10,000 the seek goes to 10,000 - 4096 = 5904.
            raf.seek(raf.length() - 1024 * 4);
            raf.read(bufferHalf);
            // The tail lands in the second half of the buffer, at offset 4096.
            System.arraycopy(bufferHalf, 0, buffer, bufferHalf.length, bufferHalf.length);

            // Appending the decimal length separates files that share their first and last 4 KB
            // but differ in size.
            hash = Md5Util.md5(new String(buffer) + file.length());

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return hash;
    }

    public static String getTag() {
        return TAG;
    }

    // Needs path, remoteName and token to be set. The completion handler checks in order: OK,
    // broken network, server error, cancelled, then any other failure, and each branch returns so
    // only one outcome is reported.
    private void performUpload() {
        HashMap<String, String> params = new HashMap<>();
        UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                Log.d(getTag(), "key: " + key);
                Log.d(getTag(), "responseInfo: " + responseInfo.toString());
                if (response != null) {
                    Log.d(getTag(), "response: " + response.toString());
                }
                if (responseInfo.isOK()) {
                    VideoUploadTask.this.setStatus(STATUS_SUCCESS);

                    if (uiListener != null) {
                        uiListener.onSuccess(VideoUploadTask.this, key, responseInfo, response);
                    }
                    if (listener != null) {
                        listener.onSuccess(VideoUploadTask.this, key, responseInfo, response);
                    }
                    return;
                }
                // Network and server failures both report an empty message, so listeners cannot
                // tell them apart by the text.
                if (responseInfo.isNetworkBroken()) {
                    setStatus(STATUS_ERROR);
                    notifyError("");
                    return;
                }
                if (responseInfo.isServerError()) {
                    setStatus(STATUS_ERROR);
                    notifyError("");
                    return;
                }
                if (responseInfo.isCancelled()) {
                    // paused is checked before canceled, so if both are set, onFinish fires and
                    // status returns to IDLE instead of CANCELLED.
                    if (paused) {
                        VideoUploadTask.this.setStatus(STATUS_IDLE);
                        if (uiListener != null) {
                            uiListener.onFinish(VideoUploadTask.this);
                        }
                        if (listener != null) {
                            listener.onFinish(VideoUploadTask.this);
                        }
                        return;
                    }
                    if (isCanceled()) {
                        VideoUploadTask.this.setStatus(STATUS_CANCELLED);
                        if (uiListener != null) {
                            uiListener.onCancel(VideoUploadTask.this);
                        }
                        if (listener != null) {
                            listener.onCancel(VideoUploadTask.this);
                        }
                    }
                    // A cancellation with neither flag set changes nothing and notifies no one.
                    return;
                }

                // Any other failure passes the HTTP status code as text, e.g. "401".
                setStatus(STATUS_ERROR);
                notifyError("" + responseInfo.statusCode + "");
            }
        };

        UpProgressHandler upProgressHandler = new UpProgressHandler() {

            @Override
            public void progress(String key, double percent) {
                // Every progress tick forces status to UPLOADING, which makes isUploading() true
                // while data flows.
                setPercentage(percent);
                setStatus(STATUS_UPLOADING);
                if (uiListener != null) {
                    uiListener.onProgress(VideoUploadTask.this, getPercentage());
                }
                if (listener != null) {
                    listener.onProgress(VideoUploadTask.this, getPercentage());
                }
            }
        };
        UpCancellationSignal cancellationSignal = new UpCancellationSignal() {

            // The uploader polls this. Returning true on pause or cancel aborts the transfer and
            // leads to the isCancelled branch of the completion handler.
            @Override
            public boolean isCancelled() {
                return paused || isCanceled();
            }
        };

        // Empty custom params, no MIME type and CRC checking off. Progress and cancellation go to
        // the handlers above.
        UploadOptions uploadOptions = new UploadOptions(params, null, false,
                upProgressHandler, cancellationSignal);
        // remoteName is used as the storage key, so the resume record is found again only if the
        // same key and file are used.
        uploadManager.put(getPath(), remoteName, token, upCompletionHandler, uploadOptions);
    }

    private void initUploadManager() throws IOException {
        FileRecorder fileRecorder = new FileRecorder(CACHE_DIR);

        // Record names are unique per key and file: key "k1" with file "/x/a.mp4" gives
        // "k1_._4pm.a/x/".
        KeyGenerator keyGen = new KeyGenerator() {

            @Override
            public String gen(String key, File file) {
                // resume record key: upload key plus the reversed absolute file path
                return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
            }
        };

        Configuration config = new Configuration.Builder()
                .recorder(fileRecorder, keyGen)
                .build();
        uploadManager = new UploadManager(config);
    }

    // Sets duration in milliseconds from the file's metadata. It stays unchanged if the file is
    // missing or the value is empty or not purely digits, which keeps parseLong from throwing.
    private void readDuration() {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(ZhanqiApplication.mContext, Uri.fromFile(file));
        String metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (!TextUtils.isEmpty(metadata) && TextUtils.isDigitsOnly(metadata)) {
            duration = Long.parseLong(metadata);
        }
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public VideoUploadTask setToken(String token) {
        this.token = token;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public int getSourceFrom() {
        return sourceFrom;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isUploading() {
        return status == STATUS_STARTED || status == STATUS_UPLOADING;
    }

    public boolean isCanceled() {
        return canceled;
    }

    // Only raises the flag. The running upload stops at its next signal poll, and start() can be
    // called again to resume from the recorded progress.
    public void pause() {
        this.paused = true;
    }

    // Clears both flags first so the cancellation signal lets the new upload through. Requires
    // setPath to have been called.
    public void start() {
        canceled = false;
        paused = false;
        File file = new File(path);
        if (file.length() >= MAX_FILE_BYTES) {
            notifyError("上传文件大小超过限制(300MB)");
            return;
        }

        // With a key and token already present, as when resuming after a pause, both server
        // round-trips are skipped.
        if (!TextUtils.isEmpty(remoteName) && !TextUtils.isEmpty(token)) {
            performUpload();
            return;
        }

        // Asks the server whether this hash is unique for the user before any metadata is
        // submitted.
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("uid", Integer.parseInt(SettingsStore.getInstance().getUserUid()));
            jsonObject.put("hash", hash);

        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("上传检查失败");
        }

        // Any successful reply moves on to metadata submission, and its body is not read here.
        HttpHelper.postJson(ApiUrls.getVideoCheckUnique(), jsonObject, new HttpResponseHandler() {
            @Override
            public void onFail(int status, String errorDes) {
                notifyError(errorDes);
            }

            @Override
            public void onNetError(int statusCode) {

                notifyError("" + statusCode + "");
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String rawResult) throws JSONException {
                submitUploadInfo(file);
            }
        });
    }

    @Override
    public String toString() {
        return "VideoUploadTask{" +
                "title='" + title + '\'' +
                ", path='" + path + "" +
                hash + '\'' +
                ", duration=" + duration +
                ", coverUrl='" + coverUrl + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", categoryId=" + categoryId +
                ", token='" + token + '\'' +
                ", remoteName='" + remoteName + '\'' +
                ", status=" + status +
                ", percentage=" + percentage +
                ", paused=" + paused +
                ", canceled=" + canceled +
                '}';
    }

    // Does not change status; each caller sets status itself where needed.
    private void notifyError(String des) {
        if (uiListener != null) {
            uiListener.onError(VideoUploadTask.this, des);
        }
        if (listener != null) {
            listener.onError(VideoUploadTask.this, des);
        }
    }

    // Reads the file right away, once for the head/tail hash and once for the metadata duration,
    // so it blocks while the file is read.
    public VideoUploadTask setPath(String path) {
        this.path = path;
        hash = computeHash(path);
        readDuration();
        return this;
    }

    public VideoUploadTask setRemoteName(String remoteName) {
        this.remoteName = remoteName;
        return this;
    }

    public VideoUploadTask setTitle(String title) {
        this.title = title;
        return this;
    }

    public double getPercentage() {
        return percentage;
    }

    public VideoUploadTask setListener(UploadListener listener) {
        this.listener = listener;
        return this;
    }

    public VideoUploadTask setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPath() {
        return path;
    }

    public VideoUploadTask setPercentage(double percentage) {
        this.percentage = percentage;
        return this;
    }

    public VideoUploadTask setStatus(int status) {
        this.status = status;
        return this;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public VideoUploadTask setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getHash() {
        return hash;
    }

    public String getRemoteName() {
        return remoteName;
    }

    // Builds the video metadata, posts it with the user's uid and token, and on a reply code of 0
    // stores the returned key and upload token before starting the transfer.
    private void submitUploadInfo(File file) {
        JSONObject videoInfo = new JSONObject();
        JSONObject jsonObject = new JSONObject();

        try {
            videoInfo.put("name", file.getName());
            videoInfo.put("title", title);
            videoInfo.put("", coverUrl);
            videoInfo.put("size", file.length());
            videoInfo.put("type", mediaType);
            videoInfo.put("hash", hash);
            videoInfo.put("gameid", 0);
            videoInfo.put("key", "");
            videoInfo.put("avatar", SettingsStore.getInstance().getStringValue("user_avatar"));
            videoInfo.put("nickname", SettingsStore.getInstance().getStringValue("user_nickname"));
            videoInfo.put("gender", SettingsStore.getInstance().getIntValue("user_gender"));
            videoInfo.put("anchorUid", 0);
            videoInfo.put("categoryid", categoryId);
            videoInfo.put("desc", "");
            videoInfo.put("raceid", 0);
            videoInfo.put("sourcefrom", sourceFrom);

            jsonObject.put("uid", Integer.parseInt(SettingsStore.getInstance().getUserUid()));
            jsonObject.put("token", SettingsStore.getInstance().getUserToken());
            jsonObject.put("video-info", videoInfo);
            Log.d("VideoUploadTask", "uploadInfo: " + videoInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
            status = STATUS_ERROR;
            notifyError("生成视频上传数据失败");
            return;
        }


        HttpHelper.postJson(ApiUrls.getVideoUpToken(), jsonObject, new HttpResponseHandler() {
            @Override
            public void onFail(int status, String message) {
                super.onFail(status, message);
                VideoUploadTask.this.status = STATUS_ERROR;
                notifyError(message);
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
                VideoUploadTask.this.status = STATUS_ERROR;
                notifyError("" + statusCode);
            }

            @Override
            public void onResult(JSONObject jsonObject) throws JSONException {
                super.onResult(jsonObject);
                // optInt returns 0 when "code" is absent, so a reply without a code also goes
                // ahead. Any other code neither uploads nor notifies a listener.
                if (jsonObject.optInt("code") == 0) {
                    remoteName = jsonObject.optString("key");
                    token = jsonObject.optString("up-token");
                    performUpload();
                }
            }
        });
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getStatus() {
        return status;
    }

    // Takes effect through the cancellation signal on a running upload. paused is not cleared
    // here; start() clears both flags.
    public void cancel() {
        canceled = true;
    }

    public VideoUploadTask setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public VideoUploadTask setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public VideoUploadTask setUiListener(UploadListener uiListener) {
        this.uiListener = uiListener;
        return this;
    }
}
