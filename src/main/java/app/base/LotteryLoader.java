/*
 * Loads the platform's lotteries and shows them, and sends votes and participations. onFinish asks
 * for the lottery list with the local user and platform ids. handleResponse either fetches each
 * URL in a list reply or parses the body directly. handleLotteryList then parses VoteInfo items
 * and, on the UI thread, routes each started one to a dialog or a view action before signalling
 * finishListener. voteLottery parses the vote reply and passes the LotteryResult to resultCallback
 * on the UI thread, while joinLotteryOption posts a participation and only logs the reply.
 */
package app.base;

import android.content.Context;

import cn.com.norvarex.common.exception.IException;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.LotteryResult;
import app.ads.model.VoteInfo;
import app.ads.overlay.LotteryDialogAction;
import app.ads.overlay.LotteryViewAction;
import app.ads.parser.ListResponseParser;
import app.ads.parser.VoteParser;
import norvarex.live.storage.UserPrefs;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import app.util3.Logger;
import app.util.ScreenUtils;
import app.view.listener.ItemFinishListener;

import java.util.HashMap;
import java.util.List;

/**
 * Extends the raw BaseLoader type, and the inherited LoadCallback is not used in this class;
 * results go to LotteryCallback and ItemFinishListener instead.
 */
public class LotteryLoader extends BaseLoader {


    public interface LotteryCallback {
        void onLotteryResult(LotteryResult result);
    }

    private static final String LOG_TAG = "f";
    private LotteryCallback resultCallback;
    private ItemFinishListener finishListener;
    private LiveOsManager livePlatform;

    /**
     * livePlatform supplies the user and platform ids for onFinish and is handed to every action
     * this loader creates.
     */
    public LotteryLoader(LiveOsManager platform) {
        livePlatform = platform;
    }

    public void setFinishListener(ItemFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setResultCallback(LotteryCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    private void showEntry(VoteInfo lotteryItem1) {
        final LotteryDialogAction action = new LotteryDialogAction(livePlatform);
        // The status is set before bindData; the action is not kept after binding.
        action.setStatus(1);
        action.bindData(lotteryItem1);
    }

    private void dispatchEntry(VoteInfo voteInfo) {
        // enabled picks a LotteryDialogAction through showEntry; otherwise a LotteryViewAction is
        // used.
        if (voteInfo.enabled) {
            showEntry(voteInfo);
        } else {
            new LotteryViewAction(livePlatform).bindData(voteInfo);
        }
    }

    /**
     * Each URL is fetched through this loader's client without a retry count or report.
     * Each list is handled separately, so finishListener may fire once per URL.
     */
    private void fetchUrls(List<String> urls) {
        for (String url : urls) {
            RequestParams request = NorvarexRequest.get(url);
            onWidgetEvent(request, new IRequestHandler.RequestCallback() {
                @Override
                public void requestFinish(RequestParams call, IResponse response) {
                    // A failed URL is dropped silently; no error path runs for it.
                    if (response.isSuccess()) {
                        String body = response.getString();
                        handleLotteryList(body);
                    }
                }
            });
        }
    }

    private void handleLotteryList(final String response) {
        // Parsing runs on the calling thread; only the UI work is posted.
        final List<VoteInfo> lotteries = VoteParser.parseLotteries(response);
        // An empty parse returns before posting, so finishListener is not told about that list.
        if (lotteries.size() <= 0) {
            return;
        }

        ScreenUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (VoteInfo lottery : lotteries) {
                    // Items that are not started are skipped, but they still count toward the
                    // single finish signal below.
                    if (lottery.started) {
                        dispatchEntry(lottery);
                    }
                }
                if (finishListener != null) {
                    finishListener.addFinish("lottery");
                }
            }
        });

    }

    private void handleResponse(String response) {
        if (ListResponseParser.isList(response)) {
            fetchUrls(ListResponseParser.parseList(response));
        } else {
            handleLotteryList(response);
        }
    }

    @Override
    public void onFinish() {
        HashMap<String, String> query = new HashMap<>();
        // Both ids come from the platform's local model and are sent without any emptiness check.
        query.put("platformUserId", livePlatform.getLocalModel().getUserId());
        query.put("platformId", livePlatform.getLocalModel().getPlatformId());
        query.put("q", "android");
        query.put("cdn", "1");
        RequestParams request = NorvarexRequest.get("http://liveapi.example/api/v1/lottery/platform", query);
        // Unlike fetchUrls, this first request carries the report and three retries.
        request.setReport(LiveOsManager.sLivePlatform.getReport());
        request.setRetryCount(3);
        onWidgetEvent(request, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams call, IResponse response) {
                if (response.isSuccess()) {
                    handleResponse(response.getString());
                } else {
                    // A non-success response goes to this callback's own requestError.
                    requestError(call, new IException("get ads error"));
                }
            }
        });
    }

    private void notifyResult(final String body) {
        // The body is parsed even when no resultCallback is set; only the delivery depends on it.
        final LotteryResult result = VoteParser.parseOptionsResponse(body);
        if (resultCallback != null) {
            ScreenUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resultCallback.onLotteryResult(result);
                }
            });
        }
    }

    public void voteLottery(String questionId) {
        HashMap<String, String> query = new HashMap<>();
        query.put("t", "lottery");
        // questionId is appended to the path as is; t=lottery is the only query entry.
        RequestParams req = NorvarexRequest.get("http://liveapi.example/api/v1/plat_tags/vote/" + questionId, query);
        onWidgetEvent(req, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams call, IResponse response) {
                if (response.isSuccess()) {
                    String body = response.getString();
                    notifyResult(body);
                }
            }
        });
    }

    public void joinLottery(Context context, String lotteryId) {
        // A plain join sends type as null and optionIdx as "-1".
        joinLotteryOption(context, lotteryId, null, -1);
    }

    public void joinLotteryOption(Context context, String lotteryId, String attendId, int optionIndex) {
        // UserPrefs.getUser must return at least two entries: the participant id first, then the
        // name.
        String[] user = UserPrefs.getUser(context);
        HashMap<String, String> bodyMap = new HashMap<>();
        String attend = user[0];
        String name = user[1];
        bodyMap.put("participantId", attend);
        bodyMap.put("participantName", name);
        bodyMap.put("type", attendId);
        bodyMap.put("optionIdx", String.valueOf(optionIndex));
        RequestParams request = NorvarexRequest.post("http://liveapi.example/api/v1/lottery/" + lotteryId + "/participate", bodyMap);
        // This request uses a client from RequestFactory directly instead of onWidgetEvent, so it
        // does not go through this loader's httpClient.
        RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, LiveOsManager.sLivePlatform).connect(request, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams call, IResponse response) {
                Logger.debug("参与抽奖成功" + response);
            }
        });
    }
}
