/*
 * Uploads one audio file to Qiniu storage in two steps. upload(file) clears the previous state and
 * asks the app server for a storage key and an upload token. When the server answers with code 0,
 * startUpload passes the file to the shared UploadManager with progress, completion and
 * cancellation hooks. All outcomes reach the caller through AudioUploadCallback. pause() and
 * cancel() only set flags that the cancellation signal reports, and the completion handler tells
 * the two apart.
 */
package com.teltaria.xplay.util;

import android.os.Environment;
import androidx.collection.ArrayMap;
import android.util.Log;

import com.teltaria.framework.account.LoginStateUtil;
import app.net.ApiObserver;
import com.teltaria.xplay.net.XPlayApi;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AudioUploadUtil {

    private static final String TAG = AudioUploadUtil.class.getSimpleName();
    /**
     * Computed once when the class loads, under the external storage root; the FileRecorder keeps
     * its chunk-upload records here.
     */
    private static final String TEMP_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "com.teltaria.zhanqiAndroid"
            + File.separator + "uploadTemp";

    //文件路径
    private String filePath;
    //文件上传完后的key
    private String key;
    //上传凭证
    private String upToken;
    //上传完成的扩展信息
    private String extra;
    //已上传百分比
    private double progress;
    //上传信息管理器
    private UploadManager uploadManager;
    //调用上传方法需要的上传文件
    private File file;
    //上传失败允许的重试次数
    private int retries;
    //上传暂停标志
    private boolean paused = false;
    //上传取消标志
    private boolean canceled = false;

    //状态
    public static final int STATE_CANCELED = -1;
    public static final int STATE_PAUSED = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_UPLOADING = 2;
    public static final int STATE_COMPLETE = 3;
    public static final int STATE_ERROR = -2;

    /**
     * A new instance reports PAUSED before any upload has begun; only the upload callbacks change
     * it later.
     */
    private int state = STATE_PAUSED;

    /**
     * If building the FileRecorder throws, a plain UploadManager without a recorder is used, so
     * uploads still work but no chunk records are kept.
     */
    public AudioUploadUtil() {
        try {
            initUploadManager();
        } catch (IOException e) {
            e.printStackTrace();
            uploadManager = new UploadManager();
        }
    }

    private void initUploadManager() throws IOException {
        // 自定义临时目录
        FileRecorder fileRecorder = new FileRecorder(TEMP_DIR);

        // 防止不同包里存在相同文件名的分片文件
        KeyGenerator keyGen = new KeyGenerator() {
            // The record name joins the upload key with the reversed absolute path: key "a.mp3"
            // and file "/s/a.mp3" give "a.mp3_._3pm.a/s/". The same key from two different paths
            // therefore gets two separate records.
            public String gen(String key, File file) {
                return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
            }
        };

        // 重用uploadManager
        Configuration config = new Configuration.Builder()
                .recorder(fileRecorder, keyGen)  // recorder分片上传时，已上传片记录器
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * The order matters: requestUploadToken reads this.file, and reset() clears extra. Any
     * setExtra call must therefore come after upload, or its value is lost.
     */
    public void upload(File file) {
        this.file = file;
        reset();
        requestUploadToken();
    }

    /**
     * Needs file to be set first, through upload; otherwise getAbsolutePath throws.
     * Integer.parseInt also throws when the stored uid is not a decimal integer.
     */
    public void requestUploadToken() {
        filePath = file.getAbsolutePath();

        Map<String,Object> params = new ArrayMap<>();
        int uid = Integer.parseInt(LoginStateUtil.getUid());
        params.put("uid", uid);
        params.put("token", LoginStateUtil.getToken());
        params.put("key", file.getName());

        // The token request runs on the io scheduler, and its results arrive on the main thread.
        // Token failures are therefore reported to the callback on the main thread.
        XPlayApi.getInstance().JSONPost(XPlayApi.getAudioTokenUrl(), params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object o) {
                        // This cast depends on JSONPost emitting a Response<ResponseBody>. Reading
                        // body().string() consumes the body, so it can only be read once.
                        Response<ResponseBody> result = (Response<ResponseBody>) o;
                        try {
                            JSONObject object = new JSONObject(result.body().string());
                            // Only code 0 starts the upload. Any other code ends here with no
                            // callback; a body that fails to parse is reported as an error.
                            if (object.optInt("code") == 0) {
                                key = object.optString("key");
                                upToken = object.optString("up-token");
                                startUpload();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AudioUploadUtil.this.setState(STATE_ERROR);
                            AudioUploadUtil.this.notifyError("token error");
                        } catch (IOException e) {
                            e.printStackTrace();
                            AudioUploadUtil.this.setState(STATE_ERROR);
                            AudioUploadUtil.this.notifyError("token error");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d(TAG, "e: " + e);
                        AudioUploadUtil.this.setState(STATE_ERROR);
                        AudioUploadUtil.this.notifyError("token request error");
                    }
                });
    }

    private void startUpload() {
        Map<String, String> params = new HashMap<String, String>();
        // Checks run in a fixed order: success, broken network, server error, cancellation, then
        // any other failure. In the cancelled branch paused is tested first, so with both flags
        // set the upload is reported as paused. If neither flag is set, no state change and no
        // callback happen.
        UpCompletionHandler complete = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                Log.d(TAG, "key: " + key);
                Log.d(TAG, "responseInfo: " + responseInfo.toString());
                if (response != null) {
                    Log.d(TAG, "response: " + response.toString());
                }
                if (responseInfo.isOK()) {
                    setState(STATE_COMPLETE);
                    if (callback != null) {
                        callback.onComplete(AudioUploadUtil.this, key, responseInfo, response);
                    }
                } else if (responseInfo.isNetworkBroken()) {
                    setState(STATE_ERROR);
                    notifyError("网络异常");
                } else if (responseInfo.isServerError()) {
                    setState(STATE_ERROR);
                    notifyError("server error");
                } else if (responseInfo.isCancelled()) {
                    if (paused) {
                        setState(STATE_PAUSED);
                        if (callback != null) {
                            callback.onPause(AudioUploadUtil.this);
                        }
                    } else if (canceled) {
                        setState(STATE_CANCELED);
                        if (callback != null) {
                            callback.onCanceled(AudioUploadUtil.this);
                        }
                    }
                } else {
                    setState(STATE_ERROR);
                    notifyError("upload error");
                }
            }
        };

        // Each progress report stores the fraction, moves the state to UPLOADING and forwards the
        // value. A late report can therefore overwrite an earlier PAUSED or CANCELED state only
        // until completion runs.
        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                progress = percent;
                setState(STATE_UPLOADING);
                if (callback != null) {
                    callback.onProgress(AudioUploadUtil.this, progress);
                }
            }
        };

        // The uploader polls this signal. Once pause() or cancel() has set a flag it keeps
        // returning true until reset() clears the flags on the next upload.
        UpCancellationSignal cancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return paused || canceled;
            }
        };

        // Passes an empty custom-parameter map, no MIME type and no CRC check, together with the
        // progress and cancel hooks defined above.
        UploadOptions uploadOptions = new UploadOptions(params, null, false, progressHandler, cancellationSignal);
        // key and upToken are the values taken from the code-0 token response.
        uploadManager.put(file, key, upToken, complete, uploadOptions);
    }

    private void notifyError(String msg) {
        if (callback != null) {
            callback.onError(this, msg);
        }
    }

    /**
     * Only records the value and notifies no one; it returns this so calls can be chained.
     */
    AudioUploadUtil setState(int state) {
        this.state = state;
        return this;
    }

    private AudioUploadCallback callback;
    /**
     * The callback may stay null, since every notification checks for null before calling it.
     */
    public AudioUploadUtil setCallback(AudioUploadCallback callback){
        this.callback = callback;
        return this;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public interface AudioUploadCallback{
        void onError(AudioUploadUtil task,String msg);
        void onComplete(AudioUploadUtil task, String key, ResponseInfo info, JSONObject response);
        void onProgress(AudioUploadUtil task,double progress);
        void onPause(AudioUploadUtil task);
        void onCanceled(AudioUploadUtil task);
    }

    /**
     * Leaves progress and state untouched, so they keep the previous upload's values until the new
     * upload reports.
     */
    public void reset() {
        this.key = "";
        this.upToken = "";
        this.extra = "";
        this.canceled = false;
        this.paused = false;
    }

    /**
     * Only sets a flag. The upload stops when the uploader next polls the signal, and onCanceled
     * then comes from the completion handler, not from here.
     */
    public void cancel() {
        this.canceled = true;
    }

    /**
     * There is no resume method here. Calling upload again clears both flags and fetches a fresh
     * token before uploading.
     */
    public void pause () {
        this.paused = true;
    }

}
