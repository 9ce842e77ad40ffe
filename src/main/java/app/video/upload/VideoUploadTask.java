/*
 * Uploads one local video file to cloud storage through the Qiniu SDK and reports progress to two
 * optional listeners. Callers fill the fields with the chained setters, where setPath also
 * fingerprints the file and reads its duration, and then call start. start checks the size and,
 * unless a key and upload token are already held, posts the uid and hash to a uniqueness check,
 * then posts the video details; that reply supplies the key and token that startUpload hands to
 * the SDK. The SDK's cancellation signal reads the paused and canceled flags, and the completion
 * handler turns the SDK result into a status value and listener calls.
 */
package app.video.upload;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.util3.Md5Util;
import app.core.ApiUrls;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per file; its remoteName and token outlive a pause, so a later start resumes
 * without asking the server again.
 */
public class VideoUploadTask {
    private static final String logTag = "";
    /**
     * Sent as sourcefrom in the video details; setUploadType picks one, and SOURCE_TYPE_DEFAULT is
     * preset.
     */
    public static final int SOURCE_TYPE_ALT = 5;
    public static final int SOURCE_TYPE_DEFAULT = 4;
    /**
     * Values stored in statusValue: the negative ones end an upload by stopping or failing,
     * STATUS_DONE marks success, and isUploading counts WAITING and UPLOADING as active.
     */
    public static final int STATUS_CANCELLING = -1;
    public static final int STATUS_FAILED = -2;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_UPLOADING = 2;
    public static final int STATUS_DONE = 3;

    /**
     * 300 * 1024 * 1024 = 314,572,800 bytes, which fits in int without overflow; start refuses
     * files of this size or larger.
     */
    public static final long MAX_FILE_SIZE = 300 * 1024 * 1024;
    /**
     * Directory for the SDK's resume records, on external storage.
     */
    private static final String TEMP_DIR = Environment.getExternalStorageDirectory() + File.separator + "com.teltaria.zhanqiAndroid" + File.separator + "uploadTemp";
    private boolean canceled = false;
    private int categoryId;
    private String coverUrl;
    /**
     * Starts true; start clears it and pause sets it again.
     */
    private boolean paused = true;
    private double percentage;
    private String remoteName;
    private UploadListener videoCallback;
    private UploadListener queueCallback;
    private String token;
    private UploadManager uploadManager;
    private String title;
    private String mediaType;
    private String path;
    private String hash;
    private long duration;
    private int statusValue = STATUS_IDLE;
    private int uploadType = SOURCE_TYPE_DEFAULT;//上传来源


    /**
     * Builds the upload manager at once, so every task carries its own SDK configuration.
     */
    public VideoUploadTask() {
        try {
            initUploadManager();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initUploadManager() throws IOException {
        // The record key is the upload key, a separator and the reversed absolute path; key v1
        // with /a/b.mp4 gives v1_._4pm.b/a/, so the same file under the same key finds its earlier
        // record.
        KeyGenerator gen = new KeyGenerator() {
            @Override
            public String gen(String key, File file) {
                return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
            }
        };
        Configuration.Builder config = new Configuration.Builder();
        try {
            config.recorder(new FileRecorder(TEMP_DIR), gen);
        } catch (IOException e) {
            // Without the record directory the upload still runs; it only cannot resume.
            e.printStackTrace();
        }
        // With the debug switch on, a tester's own server (setting_ip, "host[:port]") takes the upload host's place, as it does for the API bases.
        String testHost = app.util3.SettingsStore.getInstance().getSettingIp();
        if (AppPrefs.getInstance().getDebugModeSwitch() != 0 && !testHost.isEmpty()) {
            config.zone(new FixedZone(new String[]{testHost})).useHttps(false);
        }
        uploadManager = new UploadManager(config.build());
    }

    /**
     * Stores the length that MediaMetadataRetriever reports, in milliseconds, in duration; a
     * missing file or a non-numeric value leaves duration unchanged.
     */
    private void readDuration() {
        File f = new File(getPath());
        if (!f.exists()) {
            return;
        }
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(ZhanqiApplication.mContext, Uri.fromFile(f));
        String secondStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (TextUtils.isDigitsOnly(secondStr)) {
            duration = Long.parseLong(secondStr);
        }
        try {
            retr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The queue listener is told before the video listener; either may be null.
     */
    private void notifyError(String errMsg) {
        if (queueCallback != null) {
            queueCallback.onError(this, errMsg);
        }
        if (videoCallback != null) {
            videoCallback.onError(this, errMsg);
        }
    }

    /**
     * Builds the video details from the fields and the stored user profile, then posts them with
     * the uid and login token. Any error while building, including a uid that Integer.parseInt
     * rejects, marks the task failed and stops before the request.
     */
    private void postUploadInfo(File file) {
        JSONObject videoInfo = new JSONObject();
        JSONObject postData = new JSONObject();
        try {
            videoInfo.put("name", file.getName());
            videoInfo.put("title", title);
            videoInfo.put("", coverUrl);
            videoInfo.put("size", file.length());
            videoInfo.put("type", mediaType);
            videoInfo.put("hash", hash);
            videoInfo.put("gameid", 0);
            videoInfo.put("key", "");
            videoInfo.put("avatar", AppPrefs.getInstance().getString("user_avatar"));
            videoInfo.put("nickname", AppPrefs.getInstance().getString("user_nickname"));
            videoInfo.put("gender", AppPrefs.getInstance().getIntOrDefault("user_gender"));
            videoInfo.put("anchorUid", 0);
            videoInfo.put("categoryid", categoryId);
            videoInfo.put("desc", "");
            videoInfo.put("raceid", 0);
            videoInfo.put("sourcefrom", uploadType);
            postData.put("uid", Integer.parseInt(AppPrefs.getInstance().getUserUid()));
            postData.put("token", AppPrefs.getInstance().getUserToken());
            postData.put("video-info", videoInfo);
            Log.d("VideoUploadTask", "uploadInfo: " + videoInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
            statusValue = STATUS_FAILED;
            notifyError("生成视频上传数据失败");
            return;
        }
        HttpClient.postJson(ApiUrls.uploadTokenPageUrl(), postData, new HttpResponseHandler() {

            @Override
            public void onFail(int errorNo, String errorMsg) {
                super.onFail(errorNo, errorMsg);
                statusValue = STATUS_FAILED;
                notifyError(errorMsg);
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
                statusValue = STATUS_FAILED;
                notifyError("" + statusCode);
            }

            @Override
            public void onResult(JSONObject json) throws JSONException {
                super.onResult(json);
                // Only code 0 moves on; keeping the key and token here lets a later start skip
                // both server requests.
                if (json.optInt("code") == 0) {
                    remoteName = json.optString("key");
                    token = json.optString("up-token");
                    startUpload();
                }
            }
        });
    }

    /**
     * Hands the file to the SDK under remoteName with token; the three handlers below run on the
     * SDK's callbacks.
     */
    private void startUpload() {
        HashMap<String, String> params = new HashMap<String, String>();
        UpCompletionHandler completionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                Log.d(logTag, "key: " + key);
                Log.d(logTag, "responseInfo: " + responseInfo.toString());
                if (response != null) {
                    Log.d(logTag, "response: " + response.toString());
                }
                // The checks run in this order, so a result counts as cancelled only after
                // success, network and server failures are ruled out.
                if (responseInfo.isOK()) {
                    updateStatus(STATUS_DONE);
                    if (queueCallback != null) {
                        queueCallback.onUploaded(VideoUploadTask.this, key, responseInfo, response);
                    }
                    if (videoCallback != null) {
                        videoCallback.onUploaded(VideoUploadTask.this, key, responseInfo, response);
                    }
                } else if (responseInfo.isNetworkBroken()) {
                    updateStatus(STATUS_FAILED);
                    notifyError("");
                } else if (responseInfo.isServerError()) {
                    updateStatus(STATUS_FAILED);
                    notifyError("");
                } else if (responseInfo.isCancelled()) {
                    // paused is tested first, so when both pause and cancel were called the task
                    // returns to idle and reports a pause, not a stop.
                    if (paused) {
                        updateStatus(STATUS_IDLE);
                        if (queueCallback != null) {
                            queueCallback.onPaused(VideoUploadTask.this);
                        }
                        if (videoCallback != null) {
                            videoCallback.onPaused(VideoUploadTask.this);
                        }
                    } else if (canceled) {
                        updateStatus(STATUS_CANCELLING);
                        if (queueCallback != null) {
                            queueCallback.onStopped(VideoUploadTask.this);
                        }
                        if (videoCallback != null) {
                            videoCallback.onStopped(VideoUploadTask.this);
                        }
                    }
                } else {
                    updateStatus(STATUS_FAILED);
                    notifyError("" + responseInfo.statusCode + "");
                }
            }
        };
        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Each progress tick also sets status to UPLOADING, so the task counts as active
                // from its first tick.
                setPercentage(percent);
                updateStatus(STATUS_UPLOADING);
                if (queueCallback != null) {
                    queueCallback.onProgress(VideoUploadTask.this, getPercentage());
                }
                if (videoCallback != null) {
                    videoCallback.onProgress(VideoUploadTask.this, getPercentage());
                }
            }
        };
        UpCancellationSignal cancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // The SDK polls this during the transfer; setting either flag through pause or
                // cancel ends the upload at its next check.
                return paused || canceled;
            }
        };
        // No extra params, no MIME type, CRC check off.
        UploadOptions options = new UploadOptions(params, null, false, progressHandler, cancellationSignal);
        uploadManager.put(getPath(), remoteName, token, completionHandler, options);
    }

    /**
     * A quick fingerprint rather than a full-file MD5: the first and last 4096 bytes plus the
     * decimal length go through Md5Util.md5. For a 10000-byte file it reads bytes 0–4095 and
     * 5904–9999 and appends 10000. A missing file or one shorter than 8192 bytes gives an empty
     * string, and an I/O error also returns the empty md5.
     */
    public static String computeFileHash(String path) {
        String md5 = "";
        final int HASH_BLOCK_SIZE = 8192;
        File f = new File(path);
        if (!f.exists()) {
            return "";
        }
        if (f.length() < HASH_BLOCK_SIZE) {
            return "";
        }
        byte[] partData = new byte[HASH_BLOCK_SIZE];
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(f, "r");
            byte[] data = new byte[HASH_BLOCK_SIZE / 2];
            raf.seek(0);
            raf.read(data);
            System.arraycopy(data, 0, partData, 0, HASH_BLOCK_SIZE / 2);
            raf.seek(raf.length() - HASH_BLOCK_SIZE / 2);
            raf.read(data);
            System.arraycopy(data, 0, partData, HASH_BLOCK_SIZE / 2, HASH_BLOCK_SIZE / 2);
            // new String(byte[]) decodes with the platform default charset, so the fingerprint
            // depends on that charset.
            String head = new String(partData);
            md5 = Md5Util.md5(head + f.length());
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
        return md5;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public int getUploadType() {
        return uploadType;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * WAITING counts as active too.
     */
    public boolean isUploading() {
        return statusValue == STATUS_WAITING || statusValue == STATUS_UPLOADING;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Only raises the flag; the SDK sees it through the cancellation signal, and the completion
     * handler then reports the pause.
     */
    public void pause() {
        paused = true;
    }

    public VideoUploadTask setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public VideoUploadTask setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public VideoUploadTask setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public VideoUploadTask setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    /**
     * Replaces any hash set earlier, so setHash must come after this call to override it; both
     * steps read the file on the calling thread.
     */
    public VideoUploadTask setPath(String path) {
        this.path = path;
        hash = computeFileHash(path);//耗时
        readDuration();//耗时
        return this;
    }

    public VideoUploadTask setPercentage(double percentage) {
        this.percentage = percentage;
        return this;
    }

    public VideoUploadTask setQueueCallback(UploadListener queueCallback) {
        this.queueCallback = queueCallback;
        return this;
    }

    public VideoUploadTask setRemoteName(String remoteName) {
        this.remoteName = remoteName;
        return this;
    }

    /**
     * Stores any int without checking it against the STATUS constants.
     */
    public VideoUploadTask updateStatus(int status) {
        this.statusValue = status;
        return this;
    }

    public VideoUploadTask setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoUploadTask setToken(String token) {
        this.token = token;
        return this;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public VideoUploadTask setVideoCallback(UploadListener videoCallback) {
        this.videoCallback = videoCallback;
        return this;
    }

    /**
     * Clears both flags first so the cancellation signal lets the new upload run. A remoteName and
     * token stored by an earlier run resume the upload straight away; otherwise the server checks
     * the hash first, and only onSuccess goes on to postUploadInfo.
     */
    public void start() {
        canceled = false;
        paused = false;
        File f = new File(path);
        // File.length returns 0 for a missing file, so that case passes this check.
        if (f.length() >= MAX_FILE_SIZE) {
            notifyError("上传文件大小超过限制(300MB)");
            return;
        }
        if (!TextUtils.isEmpty(remoteName) && !TextUtils.isEmpty(token)) {//上次已缓存
            startUpload();
            return;
        }
        JSONObject requestInfo = new JSONObject();
        try {
            requestInfo.put("uid", Integer.parseInt(AppPrefs.getInstance().getUserUid()));
            requestInfo.put("hash", hash);
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("上传检查失败");
        }
        HttpClient.postJson(ApiUrls.checkUniquePageUrl(), requestInfo, new HttpResponseHandler() {
            @Override
            public void onFail(int errorNo, String errorMsg) {
                notifyError(errorMsg);
            }

            @Override
            public void onNetError(int statusCode) {
                notifyError("" + statusCode + "");
            }

            @Override
            public void onSuccess(JSONObject infoJson, String infoStr) throws JSONException {
                postUploadInfo(f);
            }
        });
    }

    /**
     * Like pause, this only sets a flag; the completion handler reports onStopped only when pause
     * is not also set.
     */
    public void cancel() {
        canceled = true;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public String toString() {
        return "VideoUploadTask{" +
                "title='" + title + '\'' +
                ", path='" + path + "" + hash + '\'' +
                ", duration=" + duration +
                ", coverUrl='" + coverUrl + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", categoryId=" + categoryId +
                ", token='" + token + '\'' +
                ", remoteName='" + remoteName + '\'' +
                ", status=" + statusValue +
                ", percentage=" + percentage +
                ", paused=" + paused +
                ", canceled=" + canceled +
                '}';
    }

    public String getHash() {
        return hash;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPath() {
        return path;
    }

    public double getPercentage() {
        return percentage;
    }

    public String getRemoteName() {
        return remoteName;
    }

    /**
     * Returns the value last stored through updateStatus, which the SDK handlers also call.
     */
    public int getStatus() {
        return statusValue;
    }
}
