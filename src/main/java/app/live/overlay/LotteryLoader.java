/*
 * Fetches lottery data for a live platform and acts on it. prepare sends a GET carrying the
 * platform's ids; the reply is either a list of URLs, each fetched separately, or lottery data
 * parsed directly. Finished lotteries are routed on the UI thread to a LotteryAction or a
 * LotteryController, depending on whether they were joined, and then the optional FinishCollector
 * is told "lottery". vote and participate send their own requests, and vote results reach the
 * ResultCallback on the UI thread. The public static helpers forward to the private methods so
 * that code outside the instance can reach them.
 */
package app.live.overlay;

import android.content.Context;

import cn.com.norvarex.common.exception.IException;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.keep.LiveOsManager;

import app.net.request.HttpResponse;
import app.net.request.Request2;
import app.net.request.RequestListener;
import app.net.upload.HttpTask;

import ad.listener.FinishCollector;
import ad.model.LotteryState;
import ad.model.TagGroup;

import app.ads.parser.LotteryParser;
import live.util.parser.ResponseParser;
import live.util.prefs.ParticipantInfo;

import sdk.core.util.DisplayUtils;
import ad.log.Logger;

import app.ads.overlay.LotteryAction;
import cn.com.dalsano.zalrivik.norvarex.controller.LotteryController;

import java.util.HashMap;
import java.util.List;

public class LotteryLoader extends BaseLoader {
    public static final String TAG = "f";
    /**
     * Read only when a vote result arrives; while it is null, vote replies are still parsed but
     * nothing is delivered.
     */
    public ResultCallback resultCallback;
    /**
     * Optional; while null, handled lottery responses signal no one.
     */
    public FinishCollector finishListener;
    public LiveOsManager platform;


    public LotteryLoader(LiveOsManager platform) {
        this.platform = platform;
    }


    @Override
    public void prepare() {
        HashMap<String, String> params = new HashMap<>();
        // platformUserId is read from getBackupUrl and platformId from getVideoUrl of the local
        // model, at the moment prepare runs.
        params.put("platformUserId", platform.getLocalModel().getBackupUrl());
        params.put("platformId", platform.getLocalModel().getVideoUrl());
        params.put("q", "android");
        params.put("cdn", "1");
        Request2 request = HttpTask.getWithParams("http://liveapi.example/api/v1/lottery/platform", params);
        // Only this request gets the token and the three-attempt retry policy; vote and the
        // per-URL fetches in fetchEach are sent without either.
        request.applyToken(LiveOsManager.sLivePlatform.getExceptionHandler());
        request.setRetryPolicy(3);
        attachWithListener(request, new RequestListener.RequestListenerAdapter(){
            @Override
            public void onResponse(Request2 req, HttpResponse response) {
                if (response.isSuccessful()){
                    // The string returned by getContentType is what this class parses as the
                    // response content, here and in its other handlers.
                    String content = response.getContentType();
                    handleResponse(LotteryLoader.this, content);
                }else{
                    // A non-success status is reported through onError with an IException, and
                    // nothing is parsed.
                    onError(req, new IException("get ads error"));
                }
            }
        });
    }

    private void parseResponse(String content) {
        // A URL list leads to a second round of requests, one per URL; any other content is
        // treated as lottery data.
        boolean isSplit = ResponseParser.isUrlList(content);
        if (isSplit) {
            List<String> urls = ResponseParser.parseUrls(content);
            fetchEach(urls);
        }else {
            handleLotteries(content);
        }
    }

    private void handleLotteries(String content) {
        final List<LotteryState> lotteries = LotteryParser.parseLotteries(content);
        // An empty list returns before anything is posted, so the FinishCollector gets no
        // "lottery" signal for that response.
        if (lotteries.size() <=0 ) return;
        // Parsing stays on the calling thread; only acting on items and notifying the collector
        // are moved to the UI thread.
        DisplayUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (LotteryState item : lotteries) {
                    // Lotteries that are not finished are skipped without any action.
                    if (item.finished) {
                        saveItem(item);
                    }
                }
                if (finishListener != null) {
                    // Fires once per handled response, so with a URL list it can fire once for
                    // each URL whose content yields lotteries.
                    finishListener.addFinish("lottery");
                }
            }
        });
    }

    private void saveItem(LotteryState item) {
        // Joined lotteries go to a LotteryAction; the rest get a new LotteryController, one per
        // item.
        if (item.joined) {
            startLotteryAction(item);
        }else {
            LotteryController controller = new LotteryController(platform);
            controller.handle(item);
        }
    }

    public void vote(String lotteryId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("t","lottery");

        // Unlike prepare, a failed vote is dropped silently, and no token or retry is applied.
        attachWithListener(HttpTask.getWithParams("http://liveapi.example/api/v1/plat_tags/vote/" + lotteryId, params), new RequestListener.RequestListenerAdapter(){
            @Override
            public void onResponse(Request2 req, HttpResponse response) {
                if (response.isSuccessful()){
                    String config = response.getContentType();
                    notifyResult(LotteryLoader.this, config);

                }
            }
        });
    }

    public void participate(Context context, String lotteryId, String optionId, int optionIndex) {
        // The id is taken from index 0 and the name from index 1, so the array must hold at least
        // two entries.
        String[] info = ParticipantInfo.getParticipant(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("participantId", info[0]);
        params.put("participantName", info[1]);
        params.put("type", optionId);
        params.put("optionIdx", String.valueOf(optionIndex));
        HttpTask request = HttpTask.post("http://liveapi.example/api/v1/lottery/" + lotteryId + "/participate", params);
        // Sent through an OK_HTTP client from RequestFactory rather than through
        // attachWithListener.
        RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, LiveOsManager.sLivePlatform).enqueue(request, new RequestListener.RequestListenerAdapter(){
            @Override
            public void onResponse(Request2 req, HttpResponse response) {
                // Logs whatever response arrives, without checking isSuccessful.
                Logger.debug("参与抽奖成功"+response);
            }
        });

    }

    public void participateDefault(Context context, String lotteryId){
        // The null optionId is stored as a null "type" value, which HashMap allows, and -1 becomes
        // optionIdx "-1".
        participate(context, lotteryId, null,  -1);
    }

    private void startLotteryAction(LotteryState item) {
        LotteryAction action = new LotteryAction(platform);
        action.setType(1);
        action.execute(item);
    }

    public void setFinishListener(FinishCollector finishListener) {
        this.finishListener = finishListener;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public interface ResultCallback{
        void onResult(TagGroup group);
    }

    private void dispatchResult(String data) {
        // The group is parsed even when no callback is set; the null check only decides whether it
        // is delivered.
        final TagGroup group = LotteryParser.parseTagGroup(data);
        if (resultCallback != null) {
            DisplayUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resultCallback.onResult(group);
                }
            });
        }
    }


    /**
     * This overload takes raw vote data; the overload below with a LotteryState acts on a single
     * item instead.
     */
    public static void notifyResult(LotteryLoader lotteryLoader, String data) {
        lotteryLoader.dispatchResult(data);
    }

    public static void handleResponse(LotteryLoader lotteryLoader, String content) {
        lotteryLoader.parseResponse(content);
    }

    /**
     * Returns the current FinishCollector, possibly null, without changing it.
     */
    public static FinishCollector attach(LotteryLoader lotteryLoader) {
        return lotteryLoader.finishListener;
    }

    public static void notifyResult(LotteryLoader lotteryLoader, LotteryState item) {
        lotteryLoader.saveItem(item);

    }

    public static ResultCallback getResultCallback(LotteryLoader lotteryLoader) {
        return lotteryLoader.resultCallback;
    }

    private void fetchEach(List<String> urls) {
        // Requests are issued back to back, and each reply is handled on its own as it arrives, in
        // no fixed order.
        for (String url : urls) {
            attachWithListener(HttpTask.get(url),new RequestListener.RequestListenerAdapter(){
                @Override
                public void onResponse(Request2 req, HttpResponse response) {
                    if (response.isSuccessful()){
                        String content = response.getContentType();
                        handleLotteries(content);
                    }
                }
            });
        }
    }

    public static void handleLotteries(LotteryLoader lotteryLoader, String content) {
        lotteryLoader.handleLotteries(content);
    }
}
