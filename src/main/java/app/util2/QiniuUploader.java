/*
 * Uploads one file to Qiniu storage in two asynchronous stages: fetchToken posts the user's uid,
 * token and the file name to the app's API and takes a key and upload token from the JSON reply,
 * then startUpload hands file, key and token to the UploadManager. The manager is built with a
 * FileRecorder under TEMP_DIR, which keeps the SDK's resumable-upload records. State, progress,
 * key, token and the cancel and abort flags are public fields that the SDK callbacks update before
 * notifying UploadListener. uploadFile is the entry point.
 */
package app.util2;

import android.os.Environment;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import app.core.AppPrefs;
import app.net.ApiClient;
import app.net.ApiObserver;
import app.util3.ApiUrls;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QiniuUploader {
    public static final String TAG = "";

    /**
     * state starts at STATE_PAUSED. Callbacks then set UPLOADING on progress, SUCCESS on an OK
     * reply, FAILED on errors, PAUSED after requestCancel and CANCELLED after abort.
     */
    public final static int STATE_FAILED = -2;
    public final static int STATE_CANCELLED = -1;
    public final static int STATE_PAUSED = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_UPLOADING = 2;
    public final static int STATE_SUCCESS = 3;
    /**
     * Directory on external storage that holds the FileRecorder's upload records.
     */
    public static final String TEMP_DIR =
        Environment.getExternalStorageDirectory()
            + File.separator
            + "com.example.app"
            + File.separator
            + "uploadTemp";
    public File file;
    public UploadManager uploadManager;
    public String key;
    public String upToken;
    public UploadListener listener;
    public double progress;
    public String description;
    /**
     * Both flags are polled by the SDK through the cancellation signal. They are read again on
     * completion to choose which callback to make.
     */
    public boolean cancelRequested = false;
    public boolean aborted = false;
    public int state = STATE_PAUSED;
    public String filePath;
    public int uploadMode;

    /**
     * If creating the FileRecorder throws IOException, a plain UploadManager is used instead, so
     * uploads still run but keep no upload records.
     */
    public QiniuUploader() {
        try {
            initManager();
        } catch (IOException e) {
            e.printStackTrace();
            this.uploadManager = new UploadManager();
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Order matters: fetchToken reads file, and reset must clear an earlier upload's flags, or the
     * new put would be cancelled at once. The method returns before the upload starts.
     */
    public void uploadFile(File file) {
        this.file = file;
        reset();
        fetchToken();
    }

    /**
     * state and progress are kept; the next callback overwrites them.
     */
    public void reset() {
        this.key = "";
        this.upToken = "";
        this.description = "";
        this.aborted = false;
        this.cancelRequested = false;
    }

    public QiniuUploader setState(int state) {
        this.state = state;
        return this;
    }

    /**
     * Only sets the flag. The upload stops when the SDK next polls the signal, and the completion
     * handler then sets STATE_PAUSED and calls onCancelled.
     */
    public void requestCancel() {
        cancelRequested = true;
    }

    /**
     * Works like requestCancel but ends in STATE_CANCELLED and onAborted. If both flags are set,
     * the cancel request wins because it is checked first.
     */
    public void abort() {
        aborted = true;
    }

    public QiniuUploader setListener(UploadListener listener) {
        this.listener = listener;
        return this;
    }

    private void initManager() throws IOException {
        FileRecorder recorder = new FileRecorder(TEMP_DIR);
        // Record key: upload key plus the reversed absolute file path
        KeyGenerator keyGen = new KeyGenerator() {
            public String gen(String key, File file) {
                // For example, key "a" with path "/x/y.mp4" gives "a_._4pm.y/x/".
                return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
            }
        };
        Configuration config  = new Configuration.Builder()
                .recorder(recorder,keyGen).build();

        this.uploadManager = new UploadManager(config);
    }

    /**
     * Must run after fetchToken has filled key and upToken. The handlers created here are how the
     * running put updates this object's fields and reaches the listener.
     */
    private void startUpload() {
        Map<String, String> params = new HashMap<String, String>();
        UpCompletionHandler upCompletionHandler =
                new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo respInfo, JSONObject jsonData) {

                        Log.d(TAG, "key: " + key);
                        Log.d(TAG, "responseInfo: " + respInfo.toString());
                        if (jsonData != null) Log.d(TAG, "response: " + jsonData.toString());

                        // Failures are sorted in order: broken network, server error,
                        // cancellation, then anything else. Every branch except cancellation sets
                        // STATE_FAILED before calling reportError.
                        if (respInfo.isOK()) {
                            QiniuUploader.this.setState(STATE_SUCCESS);
                            if (listener != null) listener.onComplete(QiniuUploader.this, key, respInfo, jsonData);
                        } else {
                            if (respInfo.isNetworkBroken()) {
                                QiniuUploader.this.setState(STATE_FAILED);
                                reportError("");
                            } else if (respInfo.isServerError()) {
                                QiniuUploader.this.setState(STATE_FAILED);
                                reportError("server error");
                            } else if (respInfo.isCancelled()) {
                                // A cancelled reply with neither flag set changes no state and
                                // calls no listener.
                                if (cancelRequested) {
                                    QiniuUploader.this.setState(STATE_PAUSED);
                                    if (listener != null)
                                        listener.onCancelled(QiniuUploader.this);
                                } else if (aborted) {
                                    QiniuUploader.this.setState(STATE_CANCELLED);
                                    if (listener != null)
                                        listener.onAborted(QiniuUploader.this);
                                }
                            } else {
                                QiniuUploader.this.setState(STATE_FAILED);
                                reportError("upload error");
                            }
                        }
                    }
                };
        UpProgressHandler upProgressHandler =
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        QiniuUploader.this.progress = percent;
                        QiniuUploader.this.setState(STATE_UPLOADING);
                        if (listener != null) listener.onProgress(QiniuUploader.this, QiniuUploader.this.progress);
                    }
                };
        UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
            public boolean isCancelled() {
                // Returning true tells the SDK to stop. Both flags share this signal and are told
                // apart only in complete.
                return cancelRequested || aborted;
            }
        };
        UploadOptions options = new UploadOptions(params, null, false, upProgressHandler, upCancellationSignal);
        uploadManager.put(file, key, upToken, upCompletionHandler, options);

    }

    /**
     * Callbacks for one upload; onError2 receives a short text such as "server error" or "token
     * error".
     */
    public interface UploadListener {
        void onProgress(QiniuUploader uploader, double progress);

        void onComplete(QiniuUploader uploader, String key, ResponseInfo info, JSONObject response);

        void onCancelled(QiniuUploader uploader);

        void onAborted(QiniuUploader uploader);

        void onError2(QiniuUploader uploader, String message);
    }

    /**
     * Callers set STATE_FAILED before calling this, so the listener already sees the failed state.
     */
    private void reportError(String message) {
        if (listener != null) {
            listener.onError2(this, message);
        }
    }

    /**
     * file must be set first. Integer.parseInt throws NumberFormatException before any request if
     * the stored uid is not an integer. The request runs on the io scheduler and its callbacks run
     * on the Android main thread.
     */
    public void fetchToken() {
        filePath = file.getAbsolutePath();
        Map<String, Object> params = new androidx.collection.ArrayMap<>();
        params.put("uid", Integer.parseInt(AppPrefs.getInstance().getUserUid()));
        params.put("token", AppPrefs.getInstance().getUserToken());
        params.put("key", file.getName());
        ApiClient.getApiService().postFormRaw(ApiUrls.getVideoUpToken(), params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Response<ResponseBody>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d(TAG, e + "");
                        QiniuUploader.this.setState(STATE_FAILED);
                        reportError("token request error");
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // Code 0 means success: the reply's key and up-token fill the fields
                            // cleared by reset before the upload starts.
                            if (jsonObject.optInt("code") == 0) {
                                key = jsonObject.optString("key");
                                upToken = jsonObject.optString("up-token");
                                startUpload();
                            } else {
                                QiniuUploader.this.setState(STATE_FAILED);
                                reportError("token error");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            QiniuUploader.this.setState(STATE_FAILED);
                            reportError("token error");
                        } catch (IOException e) {
                            e.printStackTrace();
                            QiniuUploader.this.setState(STATE_FAILED);
                            reportError("token error");
                        }
                    }
                });
    }


}
