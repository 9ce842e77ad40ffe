package app.base;

import android.os.Message;

import cn.com.norvarex.keep.LiveOsManager;

import app.ads.overlay.LiveMessageHandler;
import app.ads.parser.ListResponseParser;
import app.net.request.RawRequest;
import app.net.request.http.BaseRequest;
import app.net.request.http.RackHttpResponse;
import app.net.request.http.RequestCallback;
import player.listener.LoadCallback;
import ad.log.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * Loader for vote data. If the first response is a list of URLs, each URL is fetched separately,
 * so loadSuccess can fire once per URL.
 */
public class CdnVoteLoader extends BaseLoader<String> {
    private static String TAG = "i";
    private String platformId;
    private String platformUserId;
    private LiveMessageHandler handler;

    public CdnVoteLoader() {
    }

    /**
     * One request per URL, with no ordering between them. Each successful body goes to the
     * callback as soon as it arrives. Failed responses are dropped with no callback.
     */
    private void requestVoteUrls(List<String> urls) {
        for (String url : urls) {
            BaseRequest request = RawRequest.get(url);
            // Only these per-URL requests set the platform; the requests in load() and requestVote
            // do not.
            request.setPlatform(LiveOsManager.sLivePlatform.getPlatform());
            execute(request, new RequestCallback.Listener() {
                @Override
                public void onResponse(BaseRequest request, RackHttpResponse response) {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    String result = response.getBody();
                    Logger.debug(" request vote response : " + result);
                    // The field is read into a local once, so the null check and the call use the
                    // same reference.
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
     * Only this constructor sets a handler, and requestVote needs one to deliver anything.
     */
    public CdnVoteLoader(LiveMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void load() {
        // The ids are sent exactly as the setters stored them. There is no empty check here,
        // unlike UserInfoLoader.
        HashMap<String, String> params = new HashMap<>();
        params.put("platformId", platformId);
        params.put("platformUserId", platformUserId);
        params.put("q", "android");
        BaseRequest request = RawRequest.post("http://liveapi.tagservice.example/api/v1/plat_tags/vote_cdn", params);
        request.setTimeout(3);
        execute(request, new RequestCallback.Listener() {
            @Override
            public void onResponse(BaseRequest request, RackHttpResponse response) {
                // This body is handled whatever the response status; only the per-URL requests
                // check isSuccessful.
                String res = response.getBody();
                handleVoteResult(res);
            }
        });
    }

    /**
     * The argument is appended to the path as-is, without encoding.
     */
    public void requestVote(String url) {
        String url2 = "http://liveapi.tagservice.example/api/v1/plat_tags/vote/" + url;
        BaseRequest request = RawRequest.get(url2);
        execute(request, new RequestCallback.Listener() {
            @Override
            public void onResponse(BaseRequest request, RackHttpResponse response) {
                // The result goes to the handler as message 202, not to the loader callback.
                // Nothing is sent when no handler was given.
                if (handler == null) return;
                String result = response.getBody();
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
