/*
 * Fetches mission data for a live platform and submits the highlighted missions. prepare sends a
 * GET with the platform's ids; the reply is either a list of URLs, each fetched separately, or
 * mission data. In either case parseMissions runs on the UI thread, starts a MissionAction for
 * each highlighted mission, and tells the optional FinishCollector "mission". Separately, praise
 * posts a praise vote, and loadPraiseOptions fetches praise options and hands them to the
 * ItemCallback on the UI thread.
 */
package app.live.overlay;

import cn.com.norvarex.keep.LiveOsManager;

import ad.listener.FinishCollector;
import ad.model.MissionStats;
import ad.model.PraiseNum;

import app.net.request.HttpResponse;
import app.net.request.Request2;
import app.net.request.RequestListener;
import app.net.upload.HttpTask;

import app.ads.parser.PraiseParser;
import live.util.parser.ResponseParser;
import live.util.parser.WidgetInfoParser;

import sdk.core.util.DisplayUtils;

import live.widget.controller.MissionAction;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MissionLoader extends BaseLoader {
    /**
     * Optional; while null, handled mission responses signal no one.
     */
    public FinishCollector finishListener;
    /**
     * Set through setItemCallback; praise options fetched while it is null are dropped.
     */
    public ItemCallback itemCallback;
    public LiveOsManager platform;
    public static final String TAG = "g";


    /**
     * Leaves platform null; prepare and submitMission dereference it, so the public field must be
     * assigned before either runs.
     */
    public MissionLoader() {
    }

    public MissionLoader(LiveOsManager platform) {
        this.platform = platform;
    }

    @Override
    public void prepare() {
        HashMap<String, String> params = new HashMap<>();
        params.put("platformId", platform.getLocalModel().getVideoUrl());
        params.put("platformUserId", platform.getLocalModel().getBackupUrl());
        params.put("q", "android");
        params.put("cdn", "1");
        Request2 request = HttpTask.getWithParams("http://liveapi.example/api/v1/mission", params);
        // The token and three-attempt retry policy apply to this request only, not to the per-URL
        // fetches or to praise.
        request.applyToken(LiveOsManager.sLivePlatform.getExceptionHandler());
        request.setRetryPolicy(3);
        attachWithListener(request, new RequestListener.RequestListenerAdapter(){
            @Override
            public void onResponse(Request2 req, HttpResponse response) {
                // A failed status is ignored here: nothing is reported and no finish signal is
                // sent.
                if (response.isSuccessful()){
                    String content = response.getContentType();
                    processResponse(MissionLoader.this, content);
                }
            }
        });
    }

    private void parseResponse(String content) {
        boolean isSplit = ResponseParser.isUrlList(content);
        if (isSplit) {
            List<String> urls = ResponseParser.parseUrls(content);
            fetchEach(urls);
        }else {
            // The content is parsed inside the UI-thread task, so for large replies the parsing
            // cost falls on the UI thread.
            DisplayUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parseMissions(content);
                }
            });
        }
    }

    private void parseMissions(String content) {
        final List<MissionStats> missions = WidgetInfoParser.parseMissions(content);
        // A null or empty result returns early, so no "mission" signal is sent for that response.
        if (missions == null || missions.isEmpty()) return;
        for (MissionStats item : missions) {
            // Only highlighted missions are submitted; the rest are passed over.
            if (item.highlighted) {
                submitMission(item);
            }
        }
        if (finishListener != null) {
            finishListener.addFinish("mission");
        }
    }

    public void praise(String missionId, int multiple, String optionId, int optionIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Praise");
        // Numbers are turned into strings by concatenation, e.g. multiple 3 and optionIndex -1
        // become "3" and "-1"; optionId may be null.
        params.put("multiple", "" + multiple);
        params.put("action", optionId);
        params.put("optionIdx", "" + optionIndex);
        // A null listener means the outcome of this POST is not observed here.
        attachWithListener(HttpTask.post("http://liveapi.example/api/v1/mission/" + missionId, params), null);
    }

    /**
     * Fetches the praise options of the given mission.
     *
     * @param missionId missionId
     */
    public void loadPraiseOptions(String missionId) {
        Request2 request = HttpTask.get("http://liveapi.example/api/v1/mission/" + missionId + "/num?type=Praise");
        request.setRetryPolicy(3);
        attachWithListener(request, new RequestListener.RequestListenerAdapter(){
            @Override
            public void onResponse(Request2 req, HttpResponse response) {
                if (!response.isSuccessful()){
                    return;
                }
                final String content = response.getContentType();
                try {
                    JSONObject object = new JSONObject(content);
                    // optJSONArray returns null when "praiseOption" is missing or is not an array,
                    // and that null is passed on to parseOptions.
                    final List<PraiseNum> items = PraiseParser.parseOptions(object.optJSONArray("praiseOption"));
                    // An empty or null list does not reach the callback at all, so the UI sees no
                    // change rather than an empty list.
                    if (items == null || items.isEmpty()) return;
                    DisplayUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (itemCallback != null) {
                                itemCallback.onItems(items);
                            }
                        }
                    });

                } catch (JSONException e) {
                    // Malformed JSON is reported to the platform exception handler under this
                    // class's TAG, and the callback is not called.
                    LiveOsManager.sLivePlatform.getExceptionHandler().handle(TAG, e);
                }
            }
        });
    }

    public interface ItemCallback {
        void onItems(List<PraiseNum> items);
    }

    public void setFinishListener(FinishCollector finishListener) {
        this.finishListener = finishListener;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    public static void processResponse(MissionLoader missionLoader, String content) {
        missionLoader.parseResponse(content);
    }

    private void fetchEach(List<String> urls) {
        for (String url : urls) {
            // Each URL gets its own request and its own parse; replies can arrive in any order.
            attachWithListener(HttpTask.get(url),new RequestListener.RequestListenerAdapter(){
               @Override
               public void onResponse(Request2 req, HttpResponse response) {
                   if (response.isSuccessful()){
                       final String content = response.getContentType();
                       DisplayUtils.runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               parseMissions(content);
                           }
                       });

                   }
               }
           });
        }
    }

    private void submitMission(MissionStats item) {
        // A new MissionAction is made for every submitted mission and run at once.
        MissionAction action = new MissionAction(platform);
        action.setMission(item);
        action.execute();
    }

    public static void handleMissions(MissionLoader missionLoader, String content) {
        missionLoader.parseMissions(content);
    }

    public static String getTag() {
        return TAG;
    }

    public static ItemCallback getItemCallback(MissionLoader missionLoader) {
        return missionLoader.itemCallback;
    }
}
