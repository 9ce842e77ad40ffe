/*
 * Fetches ad tags for one platform user and hands the reply to the LoadCallback set through
 * BaseLoader. onFinish builds the query from the BoundsHost, and handleResponse decides whether
 * the reply is a list of further URLs. If it is, fetchAll requests each URL and delivers every
 * non-empty body on the UI thread. An empty first reply goes to the WedgeListener instead. After
 * cancel() the callback is null, so replies still in flight are dropped.
 */
package app.base;

import android.text.TextUtils;

import cn.com.norvarex.keep.LiveOsManager;

import app.ads.parser.ListResponseParser;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeListener;
import app.util.ScreenUtils;
import app.view.layout.BoundsHost;

import java.util.HashMap;
import java.util.List;

/**
 * Load ad tags of platforms.
 *
 */
public class AdTagLoader extends BaseLoader<String> {
    private BoundsHost platformInfo;
    private static final String LOG_TAG = "a";
    private WedgeListener listener;

    public AdTagLoader(BoundsHost creative) {
        platformInfo = creative;
    }

    public void setListener(WedgeListener finishListener) {
        listener = finishListener;
    }

    @Override
    public void onFinish() {
        String platformId = platformInfo.getPlatformId();
        String platformUserId = platformInfo.getUserId();
        // Both ids are required. If either is null or empty, no request is made and neither the
        // callback nor the listener is told.
        if (TextUtils.isEmpty(platformId) || TextUtils.isEmpty(platformUserId)) {
            return;
        }
        HashMap<String, String> query = new HashMap<>();
        query.put("platformId", platformId);
        query.put("q", "android");
        query.put("platformUserId", platformUserId);
        query.put("cdn", "1");
        // cate is sent only when the category field is non-empty; otherwise the query has four
        // entries.
        if (!TextUtils.isEmpty(platformInfo.category)) {
            query.put("cate", platformInfo.category);
        }
        RequestParams request = NorvarexRequest.get("http://liveapi.example/api/v1/adsTags", query);
        request.setRetryCount(3);
        request.setReport(LiveOsManager.sLivePlatform.getReport());
        onWidgetEvent(request, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams call, IResponse response) {
                if (response.isSuccess()) {
                    String data = response.getString();
                    // An empty body is reported to the listener as finished. With no listener set,
                    // it falls through to handleResponse.
                    if (TextUtils.isEmpty(data) && listener != null) {
                        listener.onFinish();
                        return;
                    }
                    handleResponse(data);
                }
            }
        });
    }

    private void fetchAll(List<String> urls) {
        if (urls.size() <= 0) {
            return;
        }
        for (String url : urls) {
            RequestParams request = NorvarexRequest.get(url);
            request.setRetryCount(3);
            request.setReport(LiveOsManager.sLivePlatform.getReport());
            onWidgetEvent(request, new IRequestHandler.RequestCallback() {
                @Override
                public void requestFinish(RequestParams call, IResponse response) {
                    if (response.isSuccess()) {
                        final String body = response.getString();
                        ScreenUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // callback is read when the runnable runs, so a cancel() between
                                // the response and this point drops the body.
                                if (callback == null || TextUtils.isEmpty(body)) {
                                    return;
                                }
                                callback.loadSuccess(body);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * A non-list body is delivered straight to the callback on the thread that ran the response
     * callback, unlike fetchAll, which posts to the UI thread.
     */
    private void handleResponse(String raw) {
        if (ListResponseParser.isList(raw)) {
            fetchAll(ListResponseParser.parseList(raw));
        } else if (callback != null) {
            if (TextUtils.isEmpty(raw)) {
                return;
            }
            callback.loadSuccess(raw);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        callback = null;
    }
}
