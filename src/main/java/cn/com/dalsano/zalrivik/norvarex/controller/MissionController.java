/*
 * Loads missions for the current platform user, follows a returned URL list when given one, and
 * shows each mission marked for display through a new MissionDispatcher. Mission list parsing and
 * dispatching both run on the UI thread, and the add-to-view listener then hears "mission". It
 * also posts praise submissions, and fetches per-option praise counts, handing non-empty lists to
 * the praise listener on the UI thread.
 */
package cn.com.dalsano.zalrivik.norvarex.controller;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.model.MissionItem;
import cn.com.dalsano.zalrivik.norvarex.model.PraiseItem;
import cn.com.dalsano.zalrivik.norvarex.presenter.MissionDispatcher;
import cn.com.dalsano.zalrivik.norvarex.listener.IAddToNorvarexViewListener;
import cn.com.dalsano.zalrivik.norvarex.util.parse.ContentTypeUtil;
import cn.com.dalsano.zalrivik.norvarex.util.parse.MissionParser;
import cn.com.dalsano.zalrivik.norvarex.util.parse.ParsePraiseUtil;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissionController extends BaseController {


    private static final String TAG = "MissionController";
    /**
     * Only the one-argument constructor sets this; loadData and dispatchMission both read it.
     */
    private LiveOsManager liveOsManager;
    private IAddToNorvarexViewListener addListener;
    private MissionController.LoadPraiseNumResponse praiseListener;

    public MissionController(LiveOsManager liveOsManager) {
        this.liveOsManager = liveOsManager;
    }

    /**
     * Leaves liveOsManager null, so loadData and mission display need the other constructor.
     */
    public MissionController() {

    }

    @Override
    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("platformId", liveOsManager.getLocalModel().getPlatformId());
        params.put("platformUserId", liveOsManager.getLocalModel().getPlatformUserId());
        params.put("q", "android");
        params.put("cdn", "1");
        // Same query as the lottery load, with the shared report attached and a retry count of 3.
        RequestParams norvarexRequest = NorvarexRequest.get("http://liveapi.platform.example/api/v1/mission", params);
        norvarexRequest.setReport(ReportManager.getInstance().getReport());
        norvarexRequest.setRetryCount(3);
        loadData(norvarexRequest, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams params, IResponse response) {
                // A failed response is ignored here and no error is raised.
                if (response.isSuccess()) {
                    handleResponse(response.getString());

                }
            }
        });
    }

    /**
     * 点赞任务回调
     *
     * @param lvId
     * @param multiple
     * @param action
     * @param optionIndex
     */
    public void submitPraise(String lvId, int multiple, String action, int optionIndex) {
        // type is fixed to "Praise"; multiple and optionIdx are sent as decimal text, e.g. 2 and 0
        // become "2" and "0"; action is sent as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Praise");
        params.put("multiple", "" + multiple);
        params.put("action", action);
        params.put("optionIdx", "" + optionIndex);
        NorvarexRequest norvarexRequest = NorvarexRequest.post("http://liveapi.platform.example/api/v1/mission/" + lvId, params);
        // No callback is passed, so nothing here reads the response.
        loadData(norvarexRequest, null);
    }

    public void setLoadPraiseNumResponse(LoadPraiseNumResponse loadPraiseNumResponse) {
        this.praiseListener = loadPraiseNumResponse;
    }

    public void loadPraiseNum(String lvId) {
        // The praise type is in the query string, so no params map is sent.
        RequestParams norvarexRequest = NorvarexRequest.get("http://liveapi.platform.example/api/v1/mission/" + lvId + "/num?type=Praise");
        norvarexRequest.setRetryCount(3);
        loadData(norvarexRequest, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams params, IResponse response) {
                if (response.isSuccess()) {
                    String result = response.getString();
                    try {
                        // Reads the "praiseOption" array; optJSONArray gives null when the key is
                        // missing or not an array, and that null goes to the parser.
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.optJSONArray("praiseOption");
                        final List<PraiseItem> items = ParsePraiseUtil.parseItems(jsonArray);
                        // A null or empty list returns before the UI post, so the listener is not
                        // called.
                        if (items == null || items.isEmpty()) {
                            return;
                        }
                        NorvarexUIUtil.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The listener is checked inside the runnable, so whatever is set
                                // when it runs is used.
                                if (praiseListener != null) {
                                    praiseListener.onSuccess(items);
                                }
                            }
                        });

                    } catch (JSONException e) {
                        // Malformed JSON is reported through the shared report and not rethrown;
                        // the listener is not called.
                        ReportManager.getInstance().getReport().report(e);
                    }
                }
            }
        });
    }

    public interface LoadPraiseNumResponse {
        void onSuccess(List<PraiseItem> list);
    }

    public void setAddToNorvarexViewListener(IAddToNorvarexViewListener listener) {
        this.addListener = listener;
    }

    /**
     * 当返回为符合条件的任务列表时直接处理
     *
     * @param result
     */
    private void handleResponse(final String result) {
        //如果是url数组走下载逻辑
        if (ContentTypeUtil.isUrlList(result)) {
            List<String> urls = ContentTypeUtil.parseUrls(result);
            loadUrls(urls);

        } else {
            // An inline list is parsed and dispatched on the UI thread; result is final so the
            // runnable can capture it.
            NorvarexUIUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    handleMissionList(result);
                }
            });

        }

    }

    /**
     * One request per URL; each successful body is handled on the UI thread as a separate list.
     */
    private void loadUrls(List<String> urls) {
        for (String url : urls) {
            RequestParams norvarexRequest = NorvarexRequest.get(url);
            loadData(norvarexRequest, new IRequestHandler.RequestCallback() {
                @Override
                public void requestFinish(RequestParams params, IResponse response) {
                    if (response.isSuccess()) {
                        final String result = response.getString();
                        NorvarexUIUtil.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                handleMissionList(result);
                            }
                        });

                    }
                }
            });
        }
    }

    private void handleMissionList(String result) {
        List<MissionItem> items = MissionParser.parseMissionList(result);
        // A null or empty list means no dispatch and no addFinish.
        if (items == null || items.isEmpty()) {
            return;
        }
        for (MissionItem item : items) {
            // Hidden missions are skipped, yet addFinish still fires once the list is non-empty.
            if (item.shouldShow) {//只投放需要展示的任务
                dispatchMission(item);
            }
        }
        if (addListener != null) {
            addListener.addFinish("mission");
        }
    }

    private void dispatchMission(MissionItem item) {
        // A fresh dispatcher per mission; setData must come before show.
        MissionDispatcher missionDispatcher = new MissionDispatcher(liveOsManager);
        missionDispatcher.setData(item);
        missionDispatcher.show();
    }


}
