/*
 * Loads the platform's missions and runs each active one, and fetches and submits praise options.
 * onFinish requests the mission list. routePayload either fetches each URL of a list reply or
 * handles the body itself. In both cases handleMissionList runs on the UI thread, showing a
 * PraiseController for every active mission and then signalling finishListener once per list.
 * loadPraiseOptions reads the praiseOption array and hands the parsed items to missionCallback on
 * the UI thread, while submitMissionAction posts an action without handling the reply.
 */
package app.base;

import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.MissionItem;
import app.ads.model.MissionStatus;
import app.ads.overlay.PraiseController;
import app.ads.parser.ListResponseParser;
import app.ads.parser.PraiseParser;
import app.ads.parser.PraiseTask;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import app.util.ScreenUtils;
import app.view.listener.ItemFinishListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissionLoader extends BaseLoader {
    private static final String LOG_TAG = "g";
    private ItemFinishListener finishListener;
    private MissionCallback missionCallback;
    private LiveOsManager livePlatform;

    public interface MissionCallback {
        void onMissions(List<MissionItem> missionItems);
    }

    /**
     * Leaves livePlatform unset; onFinish and runMission read it, so only the one-argument
     * constructor supplies it.
     */
    public MissionLoader() {
    }

    public MissionLoader(LiveOsManager platform) {
        livePlatform = platform;
    }

    private void runMission(MissionStatus missionStatus) {
        // A new controller is built, bound and shown for each mission; none is kept by this
        // loader.
        PraiseController controller = new PraiseController(livePlatform);
        controller.bindData(missionStatus);
        controller.show();
    }


    private void fetchUrls(List<String> urls) {
        for (String url : urls) {
            RequestParams request = NorvarexRequest.get(url);
            // No retry count or report is set on these follow-up requests, and failed ones are
            // dropped.
            onWidgetEvent(request, new IRequestHandler.RequestCallback() {
                @Override
                public void requestFinish(RequestParams call, IResponse response) {
                    if (response.isSuccess()) {
                        final String raw = response.getString();
                        ScreenUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Posting to the UI thread here matches routePayload, so
                                // handleMissionList always runs there and can show views.
                                handleMissionList(raw);
                            }
                        });
                    }
                }
            });
        }
    }

    private void handleMissionList(String raw) {
        final List<MissionStatus> contract = PraiseParser.parseDrawInfos(raw);
        // A null or empty list returns before finishListener is told.
        if (contract == null || contract.isEmpty()) return;
        for (MissionStatus each : contract) {
            // Inactive missions are skipped, but the list still counts as finished.
            if (each.active) runMission(each);
        }
        if (finishListener != null) {
            finishListener.addFinish("mission");
        }
    }

    private void routePayload(final String payload) {
        if (ListResponseParser.isList(payload)) {
            fetchUrls(ListResponseParser.parseList(payload));
        } else {
            ScreenUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleMissionList(payload);
                }
            });
        }
    }

    @Override
    public void onFinish() {
        HashMap<String, String> query = new HashMap<>();
        query.put("platformId", livePlatform.getLocalModel().getPlatformId());
        query.put("platformUserId", livePlatform.getLocalModel().getUserId());
        query.put("q", "android");
        query.put("cdn", "1");
        RequestParams request = NorvarexRequest.get("http://liveapi.example/api/v1/mission", query);
        request.setReport(LiveOsManager.sLivePlatform.getReport());
        request.setRetryCount(3);
        onWidgetEvent(request, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams call, IResponse response) {
                // Unlike LotteryLoader, a failed reply here is ignored with no error raised.
                if (response.isSuccess()) {
                    routePayload(response.getString());
                }
            }
        });
    }

    public void loadPraiseOptions(String missionId) {
        // The type is part of the URL itself instead of a query map.
        RequestParams request = NorvarexRequest.get("http://liveapi.example/api/v1/mission/" + missionId + "/num?type=Praise");
        request.setRetryCount(3);
        onWidgetEvent(request, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams call, IResponse response) {
                if (response.isSuccess()) {
                    final String raw = response.getString();
                    try {
                        JSONObject json = new JSONObject(raw);
                        JSONArray opts = json.optJSONArray("praiseOption");
                        // optJSONArray yields null when praiseOption is absent or not an array,
                        // and that null is passed on to PraiseTask.
                        final List<MissionItem> options = PraiseTask.parsePraiseBlames(opts);
                        // An empty or null result returns before any post.
                        if (options == null || options.isEmpty()) return;
                        ScreenUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (missionCallback != null) {
                                    missionCallback.onMissions(options);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // Malformed JSON is reported through the platform report, and nothing
                        // reaches missionCallback.
                        LiveOsManager.sLivePlatform.getReport().report(e);
                    }
                }
            }
        });
    }

    public void submitMissionAction(String missionId, int multiple, String missionType, String optionIdx) {
        HashMap<String, String> query = new HashMap<>();
        query.put("type", "Praise");
        // Both values are sent as text; a null optionIdx becomes the string null through
        // concatenation.
        query.put("multiple", "" + multiple);
        query.put("action", missionType);
        query.put("optionIdx", "" + optionIdx);
        RequestParams request = NorvarexRequest.post("http://liveapi.example/api/v1/mission/" + missionId, query);
        // A null handler means the reply is not read at all.
        onWidgetEvent(request, null);
    }

    public void setMissionCallback(MissionCallback missionCallback) {
        this.missionCallback = missionCallback;
    }

    public void setFinishListener(ItemFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
