/*
 * Loads vote data in two stages and also sends single vote requests whose results go to a
 * LiveMessageHandler. prepare asks for a vote response with the platform ids. If ResponseParser
 * finds vote URLs in that response, each URL is fetched and each successful body goes to
 * callback.loadSuccess; otherwise the first response text goes to the callback directly.
 * requestVote sends a request for one category and forwards the response text to handler. The
 * platform ids must be set before prepare, and handler is set only by the second constructor.
 */
package app.live.overlay;

import android.os.Message;

import cn.com.norvarex.keep.LiveOsManager;

import ad.parser.ResponseParser;
import ad.log.Logger;
import live.widget.controller.LiveMessageHandler;
import app.net.request.HttpResponse;
import app.net.request.Request2;
import app.net.request.RequestListener.RequestListenerAdapter;
import app.net.upload.HttpTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VotePresenter2 extends BaseLoader<String> {

    public static String TAG = "i";
    public LiveMessageHandler handler;
    public String platformId;
    public String platformUserId;

    /**
     * Leaves handler null, so requestVote responses are ignored.
     */
    public VotePresenter2() {
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public VotePresenter2(LiveMessageHandler liveMessageHandler) {
        this.handler = liveMessageHandler;
    }

    public void requestVote(String cateId) {

        // cateId is appended to the path as given.
        Request2 request = HttpTask.createRequest("http://api.example/api/v1/plat_tags/vote/" + cateId);
        attachWithListener(request, new RequestListenerAdapter() {
            @Override
            public void onResponse(Request2 request2, HttpResponse response) {
                if (handler == null) {
                    return;
                }
                String s = response.getContentType();
                Message message = Message.obtain();
                message.obj = s;
                // The handler receives the response text in obj, marked with what 202.
                message.what = 202;
                handler.sendMessage(message);
            }
        });
    }
    @Override public void prepare() {
        Map<String, String> parameters = new HashMap<>();
        // Both ids are put even when unset, since no check comes before them, unlike in
        // UserLoader.
        parameters.put("platformId", platformId);
        parameters.put("platformUserId", platformUserId);
        parameters.put("q", "android");
        Request2 request =
            HttpTask.createRequestWithParams("http://api.example/api/v1/plat_tags/vote_cdn", parameters);
        request.setRetryPolicy(3);
        attachWithListener(request,
            new RequestListenerAdapter() {
                @Override public void onResponse(Request2 request2, HttpResponse response) {
                    String s = response.getContentType();
                    handleResponse(s);
                }
            });
    }

    /**
     * Either fans out to the parsed URLs or reports s itself; an empty URL list means no callback
     * fires at all.
     */
    private void handleResponse(String s) {
        boolean available = ResponseParser.hasVoteUrls(s);
        if (available) {
            List<String> urls = ResponseParser.parseVoteUrls(s);
            requestVotes(urls);
        } else {
            if (callback != null) callback.loadSuccess(s);
        }
    }

    private void requestVotes(List<String> urls) {
        // Each URL gets its own request, so the callback may run several times for one prepare.
        for (final String url : urls) {
            Request2 request = HttpTask.createRequest(url);
            // Each fan-out request takes its priority from the platform info.
            request.setPriority(LiveOsManager.sLivePlatform.getPlatformInfo());
            attachWithListener(request, new RequestListenerAdapter() {
                @Override public void onResponse(Request2 request2, HttpResponse s) {
                    //  使用回调
                    if (! s.isSuccessful()) {
                        return;
                    }
                    String content = s.getContentType();
                    Logger.debug(" request vote response : " + content);
                    if (callback != null) callback.loadSuccess(content);
                }
            });
        }
    }
}
