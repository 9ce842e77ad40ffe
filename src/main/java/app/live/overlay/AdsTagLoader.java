/*
 * Fetches ad tag content for the current player settings and hands it to the inherited callback.
 * prepare builds a GET request from values in the PlayerConfig and enqueues it through
 * BaseLoader's client. A successful response either triggers the EmptyResultListener, is delivered
 * directly, or, when ResponseParser sees a URL list, fans out into one request per URL. Each of
 * those bodies is delivered on the UI thread. cancel stops queued requests and drops the callback
 * so later deliveries are skipped.
 */
package app.live.overlay;

import android.text.TextUtils;

import ad.position.PlayerConfig;

import app.net.request.HttpResponse;
import app.net.request.Request2;
import app.net.request.RequestListener;
import app.net.upload.HttpTask;

import cn.com.norvarex.keep.LiveOsManager;

import live.util.parser.ResponseParser;

import sdk.core.util.DisplayUtils;

import sdk.auth.EmptyResultListener;

import java.util.HashMap;
import java.util.List;

public class AdsTagLoader extends BaseLoader<String> {
    public static final String TAG = "a";
    /**
     * Optional; told through onEmpty when a successful response has empty content.
     */
    public EmptyResultListener result;
    public PlayerConfig settings;

    public AdsTagLoader(PlayerConfig settings) {
        this.settings = settings;
    }

    /**
     * Static accessors used by the anonymous response listener in prepare to reach the result
     * listener and the private handleResponse.
     */
    public static EmptyResultListener getResult(AdsTagLoader loader) {
        return loader.result;
    }

    public static void dispatchResult(AdsTagLoader loader, String content) {
        loader.handleResponse(content);
    }

    @Override
    public void prepare() {
        String platformId = settings.getVideoUrl();
        String platformUserId = settings.getBackupUrl();
        // Both values are required: if either is null or empty no request is made, and neither
        // callback nor result is ever called.
        if (TextUtils.isEmpty(platformId) || TextUtils.isEmpty(platformUserId)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("platformId", platformId);
        params.put("q", "android");
        params.put("platformUserId", platformUserId);
        params.put("cdn", "1");
        // The category parameter is sent only when cover is non-empty.
        if (!TextUtils.isEmpty(settings.cover)) {
            params.put("cate", settings.cover);
        }
        Request2 request = HttpTask.getWithParams("http://liveapi.example/api/v1/adsTags", params);
        request.setRetryPolicy(3);
        request.applyToken(LiveOsManager.sLivePlatform.getExceptionHandler());
        attachWithListener(request, new RequestListener.RequestListenerAdapter(){
            @Override
            public void onResponse(Request2 req, HttpResponse response) {
                // Failed responses are dropped without telling callback or result.
                if(!response.isSuccessful()){
                    return;
                }
                String content = response.getContentType();
                // An empty body with a result listener ends here with onEmpty; without one it
                // still goes on to handleResponse.
                if (TextUtils.isEmpty(content) && getResult(AdsTagLoader.this) != null){
                    getResult(AdsTagLoader.this).onEmpty();
                    return;
                }
                dispatchResult(AdsTagLoader.this, content);
            }
        });
    }

    private void handleResponse(String content) {
        boolean isSplit = ResponseParser.isUrlList(content);
        if (isSplit) {
            // A URL-list body is not delivered itself; each listed URL is fetched and delivered on
            // its own.
            loadEachUrl(ResponseParser.parseUrls(content));
            return;
        }
        if (callback != null && !TextUtils.isEmpty(content)) {
            callback.loadSuccess(content);
        }
    }

    private void loadEachUrl(List<String> list) {
        if (list.size() <= 0) return;
        for (String url : list) {
            Request2 request = HttpTask.get(url);
            request.setRetryPolicy(3);
            request.applyToken(LiveOsManager.sLivePlatform.getExceptionHandler());
            // Each URL gets its own listener, so loadSuccess can fire once per successful URL, in
            // the order the requests finish.
            attachWithListener(request, new RequestListener.RequestListenerAdapter(){
                @Override
                public void onResponse(Request2 req, HttpResponse response) {
                    if (!response.isSuccessful()){
                        return;
                    }
                    final String content = response.getContentType();
                    DisplayUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // callback is read when the runnable runs, so a cancel before then
                            // suppresses delivery.
                            if (callback != null && !TextUtils.isEmpty(content)){
                                callback.loadSuccess(content);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // Nulling callback after cancelling the client makes any response or queued UI runnable
        // that still arrives skip loadSuccess.
        callback = null;
    }


    public void setResult(EmptyResultListener result) {
        this.result = result;
    }
}
