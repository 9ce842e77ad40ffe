package app.upload;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 上传状态监听
 */
public interface UploadListener {
    /**
     * 有进度更新
     */
    void onProgress(VideoUploadTask task, double percentage);

    /**
     * 已经取消上传
     */
    void onCancel(VideoUploadTask task);

    /**
     * 上传已经结束
     */
    void onFinish(VideoUploadTask task);

    /**
     * 上传成功
     */
    void onSuccess(VideoUploadTask task, String key, ResponseInfo info, JSONObject response);

    /**
     * 上传失败
     */
    void onError(VideoUploadTask task, String errorMessage);
}
