package app.video.upload;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Callbacks a VideoUploadTask reports through: progress percentage, errors, completion with a name
 * and server response, pause and stop.
 */
public interface UploadListener {
    void onProgress(VideoUploadTask my, double percent);

    void onError(VideoUploadTask my, String reason);

    void onUploaded(VideoUploadTask my, String name, ResponseInfo info, JSONObject response);

    void onPaused(VideoUploadTask my);

    void onStopped(VideoUploadTask my);
}
