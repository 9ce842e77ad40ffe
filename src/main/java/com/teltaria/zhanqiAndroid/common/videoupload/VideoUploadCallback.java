/*
 * Callback contract for an upload task: progress as a percentage, completion with the key and
 * server response, plus pause, cancellation and error notifications.
 */
package com.teltaria.zhanqiAndroid.common.videoupload;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface VideoUploadCallback {
    void onProgress(UploadTask task, double percent);

    void onComplete(UploadTask task, String key, ResponseInfo info, JSONObject response);

    void onPause(UploadTask task);

    void onCanceled(UploadTask task);

    void onError(UploadTask task,String msg);
}
