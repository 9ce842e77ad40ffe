/*
 * Loads vote data for a platform user in two ways. onFinish posts the ids to a CDN vote endpoint.
 * A reply that ListResponseParser reads as a list is treated as URLs and fetched one by one, and
 * each successful body, or the single non-list reply, goes to the inherited loader callback.
 * requestVote fetches one vote by path and hands the body to a LiveMessageHandler instead. Call
 * setPlatformId and setPlatformUserId before onFinish, because it reads them when it builds the
 * request.
 */
package app.base;

import android.os.Message;

import cn.com.norvarex.keep.LiveOsManager;

import app.ads.overlay.LiveMessageHandler;
import app.ads.parser.ListResponseParser;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import player.listener.LoadCallback;
import app.util3.Logger;

import java.util.HashMap;
import java.util.List;

public class CdnVoteLoader extends BaseLoader<String> {
    private static String TAG = "i";
    private String platformId;
    private String platformUserId;
    private LiveMessageHandler handler;

    public CdnVoteLoader() {
    }

    private void requestVoteUrls(List<String> urls) {
        // Each URL gets its own request, so the callback can fire once per successful URL, and a
        // failed URL is skipped without affecting the others.
        for (String url : urls) {
            RequestParams request = NorvarexRequest.get(url);
            // Only these per-URL requests set the platform's report; the requests in onFinish() and
            // requestVote do not.
            request.setReport(LiveOsManager.sLivePlatform.getReport());
            onWidgetEvent(request, new IRequestHandler.RequestCallback() {
                @Override
                public void requestFinish(RequestParams request, IResponse response) {
                    if (!response.isSuccess()) {
                        return;
                    }
                    String result = response.getString();
                    Logger.debug(" request vote response : " + result);
                    // The callback is read when the response arrives, so the callback that is set
                    // at that moment is the one used, not the one set when the request began.
                    LoadCallback<String> callback = CdnVoteLoader.this.callback;
                    if (callback != null)
                        callback.loadSuccess(result);
                }
            });
        }
    }

    // 返回的是地址列表时逐个请求，否则直接回调结果
    private void handleVoteResult(String result) {
        if (ListResponseParser.isList(result)) {
            requestVoteUrls(ListResponseParser.parseList(result));
        } else {
            LoadCallback<String> callback = CdnVoteLoader.this.callback;
            if (callback != null)
                callback.loadSuccess(result);
        }
    }

    /**
     * Loaders built with the no-argument constructor have no handler, so only onFinish delivers
     * results for them.
     */
    public CdnVoteLoader(LiveMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFinish() {
        HashMap<String, String> params = new HashMap<>();
        // The ids are read at this point, and ids not yet set are put in as null.
        params.put("platformId", platformId);
        params.put("platformUserId", platformUserId);
        params.put("q", "android");
        RequestParams request = NorvarexRequest.post("http://liveapi.tagservice.example/api/v1/plat_tags/vote_cdn", params);
        onWidgetEvent(request, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams request, IResponse response) {
                // Only a successful response with a non-empty body is handled, as with the per-URL
                // requests.
                if (!response.isSuccess()) {
                    return;
                }
                String res = response.getString();
                if (res == null || res.isEmpty()) {
                    return;
                }
                handleVoteResult(res);
            }
        });
    }

    public void requestVote(String url) {
        // The argument becomes the last path segment of the vote endpoint.
        RequestParams request = NorvarexRequest.get("http://liveapi.tagservice.example/api/v1/plat_tags/vote/" + url);
        onWidgetEvent(request, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams request, IResponse response) {
                // The result goes to the handler as message 202, not to the loader callback.
                // Nothing is sent when no handler was given or the response failed.
                if (handler == null || !response.isSuccess()) return;
                String result = response.getString();
                // Message.obtain takes a Message from the platform pool, and the response body
                // travels in obj.
                Message msg = Message.obtain();
                msg.obj = result;
                msg.what = 202;
                handler.sendMessage(msg);
            }
        });
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }
}
