/*
 * Loads lottery definitions for the current platform user, follows a returned URL list when the
 * server sends one, and shows each lottery marked for display. Depending on the item, a lottery is
 * shown either through a plugin launcher or a frame dispatcher. Responses arrive on request
 * callbacks, where they are parsed; showing is then posted to the UI thread, after which the
 * add-to-view listener, if set, hears "lottery". Separately it fetches vote counts for one lottery
 * and passes them to the vote count listener on the UI thread, and it posts participation
 * requests. Listeners are plain fields, so they must be set before responses arrive to be called.
 */
package cn.com.dalsano.zalrivik.norvarex.controller;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.model.LotteryItem;
import cn.com.dalsano.zalrivik.norvarex.model.VoteCount;
import cn.com.dalsano.zalrivik.norvarex.presenter.LotteryDispatcher;
import cn.com.dalsano.zalrivik.norvarex.presenter.LotteryPluginLauncher;
import cn.com.dalsano.zalrivik.norvarex.listener.IAddToNorvarexViewListener;
import cn.com.dalsano.zalrivik.norvarex.util.user.ParticipantUtil;
import cn.com.dalsano.zalrivik.norvarex.util.parse.ContentTypeUtil;
import cn.com.dalsano.zalrivik.norvarex.util.parse.LotteryParser;
import cn.com.norvarex.common.exception.IException;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.keep.LiveOsManager;

import java.util.HashMap;
import java.util.List;

public class LotteryController extends BaseController {

    private static final String TAG = "LotteryController";
    /**
     * Supplies the platform and user ids for loadData and is handed to every dispatcher and
     * launcher created here.
     */
    private LiveOsManager liveOsManager;
    /**
     * Read when a vote count response is handled; if it is null then, the parsed count is dropped.
     */
    private OnVoteCountGetListener voteCountListener;

    public void setAddToNorvarexViewListener(IAddToNorvarexViewListener listener) {
        this.addListener = listener;
    }

    /**
     * Read on the UI thread after lottery items are dispatched; null means nobody is told the load
     * finished.
     */
    private IAddToNorvarexViewListener addListener;

    public LotteryController(LiveOsManager liveOsManager) {
        this.liveOsManager = liveOsManager;
    }

    @Override
    public void loadData() {
        // Query params are the local model's platform user and platform ids, plus fixed values
        // "android" for q and "1" for cdn.
        HashMap<String, String> params = new HashMap<>();
        params.put("platformUserId", liveOsManager.getLocalModel().getPlatformUserId());
        params.put("platformId", liveOsManager.getLocalModel().getPlatformId());
        params.put("q", "android");
        params.put("cdn", "1");
        RequestParams norvarexRequest = NorvarexRequest.get("http://liveapi.platform.example/api/v1/lottery/platform", params);
        norvarexRequest.setReport(ReportManager.getInstance().getReport());
        // Attaches the shared report and sets a retry count of 3 on this request only; the vote
        // and URL requests get neither.
        norvarexRequest.setRetryCount(3);
        loadData(norvarexRequest, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams params, IResponse response) {
                // Success sends the body to handleResponse, which picks between a URL list and an
                // inline lottery list; failure goes to the callback's own requestError with an
                // exception.
                if (response.isSuccess()) {
                    handleResponse(response.getString());
                } else {
                    this.requestError(params, new IException("get ads error"));
                }
            }
        });
    }


    /**
     * Fetches vote counts for lottery lvId with t=lottery; a failed response is ignored, so the
     * listener is not called.
     */
    public void loadVoteCount(String lvId) {
        HashMap<String, String> heads = new HashMap<>();
        heads.put("t", "lottery");
        RequestParams requestParams = NorvarexRequest.get("http://liveapi.platform.example/api/v1/plat_tags/vote/" + lvId, heads);
        loadData(requestParams, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams params, IResponse response) {
                if (response.isSuccess()) {
                    String result = response.getString();
                    handleVoteCount(result);
                }
            }
        });
    }

    /**
     * 抽奖参与
     *
     * @param context
     * @param lvId
     * @param participateType
     * @param optionIndex
     */
    public void participate(Context context, String lvId, String participateType, int optionIndex) {
        // The participant info array is read as id at index 0 and name at index 1, so it must hold
        // at least two entries.
        String[] strings = ParticipantUtil.getParticipantInfo(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("participantId", strings[0]);
        params.put("participantName", strings[1]);
        params.put("type", participateType);
        // The index is sent as decimal text, so participateDefault's -1 is sent as "-1"; type may
        // be null here.
        params.put("optionIdx", String.valueOf(optionIndex));
        NorvarexRequest norvarexRequest = NorvarexRequest.post("http://liveapi.platform.example/api/v1/lottery/" + lvId + "/participate", params);
        // Unlike the other requests, this one is sent directly through RequestFactory's OK_HTTP
        // plugin rather than the base class loadData, and the response is only logged whatever its
        // outcome.
        RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, LiveOsManager.sLivePlatform)
                .connect(norvarexRequest, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams params, IResponse response) {
                LogUtil.e("参与抽奖成功" + response);
            }
        });
    }

    /**
     * 当是直接参与的时候,调用此方法参与抽奖
     *
     * @param context
     * @param lvId
     */
    public void participateDefault(Context context, String lvId) {
        // Direct participation sends a null type and option index -1.
        this.participate(context, lvId, null, -1);
    }

    /**
     * 设置获取点赞数量的回调
     *
     * @param getCountListener
     */
    public void setOnVoteCountGetListener(OnVoteCountGetListener getCountListener) {
        this.voteCountListener = getCountListener;
    }

    public interface OnVoteCountGetListener {
        void getCount(VoteCount voteCount);
    }

    /**
     * 获取抽奖数据
     *
     * @param result
     */
    private void handleResponse(String result) {
        // If the body is a URL list, each URL is fetched and parsed on its own, so
        // handleLotteryList can run once per URL and addFinish fire once per non-empty list.
        if (ContentTypeUtil.isUrlList(result)) {
            List<String> urls = ContentTypeUtil.parseUrls(result);
            loadUrls(urls);

        } else {
            handleLotteryList(result);
        }
    }

    /**
     * Requests are issued one after another without waiting, so callbacks may complete in any
     * order; failed ones are skipped.
     */
    private void loadUrls(List<String> urls) {
        for (String url : urls) {
            RequestParams norvarexRequest = NorvarexRequest.get(url);
            loadData(norvarexRequest, new IRequestHandler.RequestCallback() {
                @Override
                public void requestFinish(RequestParams params, IResponse response) {
                    if (response.isSuccess()) {
                        String result = response.getString();
                        handleLotteryList(result);

                    }
                }
            });
        }
    }

    private void handleLotteryList(String result) {
        // The list is read with size(), so the parser must return a list; an empty one returns
        // before the UI post, and addFinish is not called.
        final List<LotteryItem> items = LotteryParser.parseLotteryList(result);
        if (items.size() <= 0) {
            return;
        }
        // Showing is posted to the UI thread because dispatchers and launchers put views on
        // screen; items is final so the runnable can capture it.
        NorvarexUIUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (LotteryItem item : items) {
                    // Hidden items are skipped, but addFinish still fires, because only an empty
                    // list stops it.
                    if (item.shouldShow) {//只投放需要展示的抽奖
                        dispatchLottery(item);
                    }
                }
                if (addListener != null) {
                    addListener.addFinish("lottery");
                }
            }
        });
    }


    /**
     * 处理获取点赞数量的信息
     *
     * @param result
     */
    private void handleVoteCount(String result) {
        // Parsing runs on the response thread; only the listener call is posted to the UI thread,
        // and the listener is checked when the response arrives.
        final VoteCount voteCount = LotteryParser.parseVoteCount(result);
        if (voteCountListener != null) {
            //回调到UI线程
            NorvarexUIUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    voteCountListener.getCount(voteCount);
                }
            });
        }
    }

    private void dispatchLottery(LotteryItem item) {
        // isPlugin selects a plugin launch; otherwise a fresh LotteryDispatcher is made for this
        // item and shows it as a frame.
        if (item.isPlugin) {
            //投放插件
            startLotteryFlow(item);
        } else {
            //投放帧
            LotteryDispatcher lotteryDispatcher = new LotteryDispatcher(liveOsManager);
            lotteryDispatcher.show(item);
        }
    }

    //以插件的形式投放抽奖
    private void startLotteryFlow(LotteryItem item) {
        LotteryPluginLauncher lotteryPluginLauncher = new LotteryPluginLauncher(liveOsManager);
        // A new launcher is made per item, and its mode is set before launch so that launch runs
        // with it.
        lotteryPluginLauncher.setMode(1);
        lotteryPluginLauncher.launch(item);
    }

}
