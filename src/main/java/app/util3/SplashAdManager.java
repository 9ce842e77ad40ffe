/*
 * Fetches the launch-ad list, stores it in SettingsStore, and pre-caches the media of entries
 * whose end time has not passed. Images go into the Fresco disk cache. Videos are downloaded by
 * FileDownloader into a LiveCache folder under the external cache directory, named by the last
 * segment of their URL. downloadImage and saveBitmap offer a second image path that writes PNG
 * files into that folder, and buildTestConfig builds a payload in the shape handleAdResponse
 * reads.
 */
package app.util3;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdManager {


    public File cacheDir;

    /**
     * Matches the startTime and endTime text format; parsing uses the device's default locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public final int MAX_RETRY = 4;

    /**
     * Needs ZhanqiApplication.mContext to be set. If getExternalCacheDir returns null, the File
     * constructor treats LiveCache as a path relative to the working directory.
     */
    public SplashAdManager() {
        if (cacheDir == null) {
            cacheDir = new File(ZhanqiApplication.mContext.getExternalCacheDir(), "LiveCache");
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * dateTime is read as "yyyy-MM-dd HH:mm:ss". The result is epoch milliseconds; a missing or
     * malformed time gives 0, so that entry counts as expired.
     */
    private long parseTime(String dateTime) {


        Date date = null;

        try {
            date = dateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date == null ? 0 : date.getTime();
    }


    public void loadAds() {

        String url = ApiUrls.getLoadingAd(MAX_RETRY);
        HttpHelper.getUrl(url, new HttpResponseHandler() {

            @Override
            public void onResponse(JSONObject response) {
                handleAdResponse(response);

            }
        });

    }


    // Stores the ad list and pre-caches the media of every ad that has not yet expired
    private void handleAdResponse(JSONObject response) {

        Log.v("testdev", "加载启动广告数据" + response.toString());
        JSONArray jsonArray = response.optJSONArray("data");
        // A missing or empty list clears the stored launch data, so ads from an earlier response
        // are not kept.
        if (jsonArray == null || jsonArray.length() == 0) {

            SettingsStore.getInstance().setLaunchData("");
            return;
        }

        // The whole array is stored before filtering, so expired entries remain in the stored
        // data; the expiry check below only decides what gets cached.
        SettingsStore.getInstance().setLaunchData(jsonArray.toString());

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonObject = jsonArray.optJSONObject(i);

            String startTime = jsonObject.optString("startTime");
            String endTime = jsonObject.optString("endTime");

            long endMillis = parseTime(endTime);

            // Only the end time is compared with now, so an entry is cached even before its start
            // time. dataType 0 caches imageUrl, 1 caches videoUrl, and any other value caches
            // nothing.
            if (System.currentTimeMillis() <= endMillis) {
                int dataType = jsonObject.optInt("dataType");
                if (dataType == 0) {
                    String imageUrl = jsonObject.optString("imageUrl");
                    if (TextUtils.isEmpty(imageUrl)) continue;
                    prefetchImage(imageUrl);

                }
                if (dataType == 1) {

                    String videoUrl = jsonObject.optString("videoUrl");
                    if (!TextUtils.isEmpty(videoUrl)) {
                        downloadVideo(videoUrl);
                    }
                }
            }

        }


    }


    private void downloadVideo(String url) {

        String path = url;

        // Example: a URL ending in /static/clip.mp4 gives clip.mp4, and without any slash
        // lastIndexOf returns -1 so the whole URL becomes the name. Two URLs with the same last
        // segment share one file, so the second is never fetched.
        int begin = path.lastIndexOf("/");

        String fileName = path.substring(begin + 1);
        String desPath = cacheDir.getAbsolutePath() + File.separator + fileName;
        File desFile = new File(cacheDir, fileName);
        if (desFile.exists() && desFile.isFile()) {
            return;
        }

        // setPath with false treats desPath as a file path rather than a folder; progress updates
        // are limited to one per 400 ms, and every listener callback is empty.
        FileDownloader.getImpl()
                .create(url).setPath(desPath, false)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {

                    }

                    @Override
                    public void completed(BaseDownloadTask task) {

                    }

                    @Override
                    public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    public void warn(BaseDownloadTask task) {

                    }
                }).start();
    }


    public void downloadImage(String imageUrl) throws IOException {
        String path = imageUrl;

        int begin = path.lastIndexOf("/");

        String fileName = path.substring(begin + 1);
        final File file = new File(cacheDir, fileName);
        if (file.exists() && file.isFile()) {
            return;
        }

        // The empty file is created before the load starts, so another call for the same name
        // meanwhile sees it and returns; the callbacks delete it if no bitmap arrives.
        try {
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrescoUtil.loadBitmap(imageUrl, false, new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // saveBitmap always writes PNG whatever the URL's extension, so a .jpeg name
                    // can hold PNG data.
                    saveBitmap(bitmap, file);
                } else {
                    file.delete();
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                file.delete();
            }
        });
    }

    public void saveBitmap(Bitmap bitmap, File file) {
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // Deleting on failure keeps a partly written file from counting as cached later.
            file.delete();
            e.printStackTrace();
        }
    }


    /**
     * Returns a {"data": [entry]} string with one image entry (dataType 0), the same shape
     * handleAdResponse reads from a response.
     */
    public String buildTestConfig() {
        JSONArray array = new JSONArray();

        JSONObject object = new JSONObject();

        try {


            object.put("duration", 5);
            object.put("id", 1);
            object.put("title", "test");
            object.put("startTime", "2017-06-28 00:00:00");
            object.put("endTime", "2017-08-29 23:59:59");
            object.put("showTimes", 0);
            object.put("dataType", 0);
            object.put("url", "https://www.live.example/");
            object.put("imageUrl", "http://beta.live.example/uploads/2017/07/2c431-2017073110171190399.jpeg");
            object.put("videoUrl", "https://resource.live.example/upload_file/static/731LanStory.mp4");
            array.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject data = new JSONObject();
        try {
            data.put("data", array);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return data.toString();
    }


    public void prefetchImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // FULL_FETCH as the lowest permitted level lets the request go to the network; the encoded
        // image lands in Fresco's disk cache, not in cacheDir.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).build();
        imagePipeline.prefetchToDiskCache(imageRequest, null);
    }
}
