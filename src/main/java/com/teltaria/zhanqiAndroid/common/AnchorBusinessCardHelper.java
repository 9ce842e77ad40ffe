/*
 * Fetches an anchor's card description from the server, then downloads its preview image into a
 * per-anchor cache file. fetchCard stores the response JSON and its preview URL in fields, and
 * downloadCardImage reads that URL, so it must run after a successful fetch. Each new fetch clears
 * the JSON, URL and local path first. Results come back through Callback, and getLocalPath hands
 * out the cached path only once that file exists on disk.
 */
package com.teltaria.zhanqiAndroid.common;

import android.text.TextUtils;

import app.util.FileUtils2;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拿到主播id，就可以用这个Helper获取主播名片图
 * 首先向服务器请求数据，再通过网络接口获取数据，并且消息指定的通道进行下载和存储
 * 下载到本地之后提供路径，使用回调异步获取本地数据
 */
public class AnchorBusinessCardHelper {

    private static final String TAG = "AnchorBusinessCardHelper";

    private String anchorId;

    private JSONObject cardInfo;
    private String previewUrl;
    private String localPath;

    /**
     * onFail carries one of three things: the server status, a network error code with an empty
     * message, or -1 or -2 from the image download.
     */
    public interface Callback<T> {
        void onSuccess(T t);
        void onFail(int statusCode, String message);
    }

    public void fetchCard(String anchorId, final Callback<JSONObject> callback) {
        // Resetting everything from the previous anchor keeps stale data or a stale file path from
        // being read while the new request is pending.
        this.anchorId = anchorId;
        cardInfo = null;
        previewUrl = null;
        localPath = null;
        String url = ApiUrls.getAnchorCardUrl(anchorId);
        ApiClient.request(url, new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject data, String rawData) throws JSONException {
                cardInfo = data;
                // optString yields an empty string when the key is missing, and downloadCardImage
                // then rejects it.
                previewUrl = data.optString("previewUrl");
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onFail(int status, String statusMsg) {
                cardInfo = null;
                if(callback != null) {
                    callback.onFail(status, statusMsg);
                }
            }

            @Override
            protected void onNetError(int errCode) {
                cardInfo = null;
                if(callback != null) {
                    callback.onFail(errCode, "");
                }
            }
        });
    }

    public JSONObject getCardInfo() {
        return cardInfo;
    }

    public String getLocalPath() {
        // This stays null until downloadCardImage has chosen a path, and also while that file does
        // not exist.
        if(TextUtils.isEmpty(localPath)) {
            return null;
        }
        File file = new File(localPath);
        if(file.exists()) {
            return localPath;
        }
        return null;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void downloadCardImage(final Callback<Void> callback) {
        if(TextUtils.isEmpty(previewUrl)) {
            callback.onFail(-1, "card img url is empty");
            return;
        }

        // The file name is anchorId plus .png inside the AnchorCard cache directory, so
        // downloading again for the same anchor reuses the same path.
        File cacheFile = new File(FileUtils2.getCacheDirectory("AnchorCard"), anchorId + ".png");
        localPath = cacheFile.getPath();
        // An old copy is removed first so that a leftover image from an earlier download is not
        // taken for the new one.
        if(cacheFile.exists()) {
            cacheFile.delete();
        }

        FileDownloader.getImpl().c(previewUrl, localPath);
        FileDownloader.getImpl().create(previewUrl)
                .setPath(localPath, false)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void a(BaseDownloadTask task) {
                        // This override reports success with a null value, since Callback<Void>
                        // has nothing to carry.
                        if(callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if(callback != null) {
                            callback.onFail(-1, e.getMessage());
                        }
                    }

                    @Override
                    protected void a(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void b(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void b(BaseDownloadTask task) {
                        if(callback != null) {
                            callback.onFail(-2, "waring");
                        }
                    }

                    @Override
                    protected void c(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }
                }).start();
    }

}
