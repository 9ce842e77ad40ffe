/*
 * Fetches a card's preview JSON over HTTP, keeps its previewUrl as imageUrl, then downloads that
 * image with FileDownloader into a cache file named after the card id. loadPreview has to succeed
 * before downloadImage, because downloadImage needs the imageUrl and cardId that loadPreview sets.
 * Both operations report back through the generic Callback. getLocalPath exposes the downloaded
 * file only once it exists on disk.
 */
package app.util3;

import android.text.TextUtils;

import app.core.system.StorageUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AnchorCard {
    public static final String TAG = "v";
    public JSONObject previewData;
    public String cardId;
    public String imageUrl;

    public String localPath;

    /**
     * Result channel for both operations. Error codes used here are -1 for an empty URL or a
     * download error, -2 for a FileDownloader warn, and otherwise whatever code the HTTP handler
     * passes.
     */
    public interface Callback<T> {
        void onSuccess(T type);

        void onError(int errCode, String message);
    }

    /**
     * Returns null when no download was started or when no file is on disk at that path yet, for
     * example while the download is still running or after the file was deleted.
     */
    public String getLocalPath() {
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        if (!new File(localPath).exists()) {
            return null;
        }
        return localPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Earlier results are cleared first, so the getters return null while the request is in
     * flight.
     */
    public void loadPreview(String cardId, final Callback<JSONObject> callback) {
        this.cardId = cardId;
        // The captured id lets a late reply for an older card be ignored: if loadPreview was
        // called again with another id, the fields are left alone, though the callback still
        // receives that reply's data.
        final String requestedId = cardId;
        previewData = null;
        imageUrl = null;
        localPath = null;
        HttpHelper.getUrl(ApiUrls.getAnchorRoomCard(cardId), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data, String rt) throws JSONException {
                if (TextUtils.equals(requestedId, AnchorCard.this.cardId)) {
                    previewData = data;
                    imageUrl = data.optString("previewUrl");
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int err, String res) {
                previewData = null;
                if (callback != null) {
                    callback.onError(err, res);
                }
            }

            @Override
            public void onNetError(int err) {
                previewData = null;
                if (callback != null) {
                    callback.onError(err, "网络错误");
                }
            }
        });
    }


    public JSONObject getPreviewData() {
        return previewData;
    }

    public void downloadImage(final Callback<Void> callback) {
        if (TextUtils.isEmpty(imageUrl)) {
            callback.onError(-1, "card img url is empty");
            return;
        }
        // The target is <cache>/AnchorCard/<cardId>.png. An existing file is deleted so
        // getLocalPath cannot return the previous image while the new one downloads.
        File imgFile = new File(StorageUtils.getCacheDirectory("AnchorCard"), cardId + ".png");
        localPath = imgFile.getPath();
        if (imgFile.exists()) {
            imgFile.delete();
        }
        FileDownloader.getImpl().getStatus(imageUrl, localPath);
        // The false flag makes localPath a file path rather than a directory. Speed updates are
        // spaced at least 400 ms apart, and only completed, warn and error reach the callback.
        FileDownloader.getImpl().create(imageUrl)
                .setPath(localPath, false)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {

                    @Override
                    public void pending(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void completed(BaseDownloadTask downloadTask) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void progress(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void paused(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void warn(BaseDownloadTask downloadTask) {
                        if (callback != null) {
                            callback.onError(-2, "waring");
                        }
                    }

                    @Override
                    public void error(BaseDownloadTask downloadTask, Throwable e) {
                        if (callback != null) {
                            callback.onError(-1, e.getMessage());
                        }
                    }
                }).start();
    }
}
