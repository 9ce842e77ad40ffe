/*
 * requestAds fetches the ad list and hands the reply to handleAdData, which saves the whole data
 * array as a string in AppPrefs and walks its entries. Entries whose endTime has passed are
 * skipped. For the rest, dataType 0 sends imageUrl to Fresco's disk-cache prefetch, and dataType 1
 * downloads videoUrl into cacheDir under the URL's last path segment. downloadImage with
 * saveBitmap is a separate path that writes a PNG into cacheDir. buildTestData returns a payload
 * of the shape handleAdData reads.
 */
package app.core;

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

import g.u.a.a_2;
import g.u.a.h_2;
import g.u.a.v;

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

/**
 * Fetches the launch ad list, stores it in AppPrefs, and pre-caches the image or video of
 * every entry that has not ended yet. Files go under "ZhanqiCache" in the external cache
 * directory.
 */
public class StartupAdLoader {
    private final int maxAttempts = 4;
    /**
     * Parses ad times in the default time zone; one instance per loader serves every parseTime
     * call.
     */
    private SimpleDateFormat dateFormat;
    private File cacheDir;

    public StartupAdLoader() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        if (this.cacheDir == null) {
            this.cacheDir = new File(ZhanqiApplication.mContext.getExternalCacheDir(), "ZhanqiCache");
        }
        // Creates the directory up front so later downloads can write into it; the result of
        // mkdirs is not checked.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    private long parseTime(String timeString) {
        Date date = null;
        try {
            date = dateFormat.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable or empty text logs the error and returns 0; since the current time is always
        // past 0, handleAdData then treats the entry as expired.
        return date == null ? 0 : date.getTime();
    }

    private void handleAdData(JSONObject adResponse) {
        Log.v("devuser", "加载启动广告数据" + adResponse.toString());
        JSONArray dataArray = adResponse.optJSONArray("data");
        if (dataArray == null || dataArray.length() == 0) {
            // The empty string overwrites any earlier list, so a reply with no entries clears the
            // stored launch data.
            AppPrefs.getInstance().setLaunchData("");
            return;
        }
        // The full array is stored, expired entries included; the end-time filter below only
        // limits what gets pre-cached.
        AppPrefs.getInstance().setLaunchData(dataArray.toString());

        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject item = dataArray.optJSONObject(i);
            item.optString("startTime");
            String strEndTime = item.optString("endTime");
            long endTime = parseTime(strEndTime);
            if (System.currentTimeMillis() > endTime) {
                continue;
            }
            // optInt returns 0 for a missing or non-numeric dataType, so such entries are handled
            // as images.
            int dataType = item.optInt("dataType");
            if (dataType == 0) {
                String imageUrl = item.optString("imageUrl");
                if(TextUtils.isEmpty(imageUrl)) {
                    continue;
                }
                prefetchImage(imageUrl);
            }
            if (dataType == 1) {
                String videoUrl = item.optString("videoUrl");
                if(TextUtils.isEmpty(videoUrl)) {
                    continue;
                }
                downloadVideo(videoUrl);
            }
        }
    }


    public String   buildTestData() {
        // Mirrors the reply shape: a data array holding one entry with every key that handleAdData
        // reads.
        JSONArray dataArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("duration", 5);
            jsonObject.put("id", 1);
            jsonObject.put("title", "test");
            jsonObject.put("startTime", "2017-06-28 00:00:00");
            jsonObject.put("endTime", "2017-08-29 23:59:59");
            jsonObject.put("showTimes", 0);
            jsonObject.put("dataType", 0);
            jsonObject.put("url", "https://www.streamsite.example/");
            jsonObject.put("imageUrl", "http://beta.streamsite.example/uploads/2017/07/2c431-2017073110171190399.jpeg");
            jsonObject.put("videoUrl", "https://resource.streamsite.example/upload_file/static/731LanStory.mp4");
            dataArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject root = new JSONObject();
        try {
            root.put("data", dataArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    public void prefetchImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // FULL_FETCH lets the request go to the network; the result lands in Fresco's disk cache,
        // not in cacheDir, and no caller context is passed.
        Uri uri = Uri.parse(url);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.prefetchToDiskCache(imageRequest, null);
    }

    public void downloadImage(final String url) throws IOException {
        // The name is everything after the last '/', query string included, so two URLs with the
        // same final segment share one file and the second is skipped.
        String imageName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(cacheDir, imageName);
        if (file.exists() && file.isFile()) {
            return;
        }
        try {
            // The empty placeholder makes a second call for the same URL return early while the
            // first is still loading; a null bitmap or a failure deletes it, so a later call
            // retries.
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrescoUtil.loadBitmap(url, false, new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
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

    public void requestAds() {
        String url = ApiUrls.loadingAdPageUrl(4);
        HttpClient.request(url, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleAdData(jsonObject);
            }

        });
    }

    public void saveBitmap(Bitmap pBitmap, File cacheFile) {
        try {
            FileOutputStream fos = new FileOutputStream(cacheFile);
            // PNG is lossless, so the quality argument of 100 has no effect; on any exception the
            // partly written file is deleted.
            pBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            cacheFile.delete();
            e.printStackTrace();
        }
    }

    private void downloadVideo(String url) {
        String videoName = url.substring(url.lastIndexOf("/") + 1);
        final String path = cacheDir.getAbsolutePath() + File.separator + videoName;
        final File videoFile = new File(cacheDir, videoName);
        // A file already at that path, complete or not, skips the download; path and videoFile
        // name the same location.
        if (videoFile.exists() && videoFile.isFile()) {
            return;
        }

        // url and path are handed into the chain, and the listener's six overrides all have empty
        // bodies, so this class takes no action on any of them.
        v.k()
                .g(url)
                .b0(path, false)
                .h(400)
                .L(new h_2() {

                    @Override
                    public void k(a_2 task) {

                    }

                    @Override
                    public void b(a_2 task) {

                    }

                    @Override
                    public void m(a_2 task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    public void n(a_2 task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    public void o(a_2 task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    public void d(a_2 task, Throwable e) {

                    }
                }).start();
    }

}
