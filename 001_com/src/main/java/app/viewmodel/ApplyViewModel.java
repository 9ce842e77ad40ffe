package app.viewmodel;

import app.api.ApiClient;
import app.net.GsonHelper;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import com.teltaria.xplay.bean.ApplyGameItem;
import com.teltaria.xplay.bean.XPlayApplyData;
import com.teltaria.xplay.bean.XPlayApplyHistoryData;

import b.d.a_2;

import h.a.e0;
import h.a.u0.o_2;
import h.a.z;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ApplyViewModel extends ClassNameHolder {

    private XPlayApplyData applyData = new XPlayApplyData();
    private XPlayApplyHistoryData applyHistory = new XPlayApplyHistoryData();
    private List<ApplyGameItem> games = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    private RetryCounter pageCache = new RetryCounter(20);

    /**
     * The getter hands out this live map. setExtraParams swaps the whole reference rather than
     * merging.
     */
    private Map<String, Object> extraParams = new a_2<>();

    public XPlayApplyData getApplyData() {
        return applyData;
    }

    public XPlayApplyHistoryData getApplyHistory() {
        return applyHistory;
    }

    public List<ApplyGameItem> getGames() {
        return games;
    }

    public List<String> getTags() {
        return tags;
    }

    public RetryCounter getPageCache() {
        return pageCache;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Not paged: each call replaces the whole game list with the response.
     */
    public z<List<ApplyGameItem>> loadGames() {
        return ApiClient.getService().getApplyGames()
                .p(new o_2<JSONArray, e0<List<ApplyGameItem>>>() {
                    @Override
                    public e0<List<ApplyGameItem>> apply(JSONArray jsonArray) throws Exception {
                        List<ApplyGameItem> itemList = GsonHelper.fromJsonArrayToList(jsonArray, ApplyGameItem.class);

                        games.clear();
                        games.addAll(itemList);

                        return z.l(games);
                    }
                });
    }

    /**
     * gameId is added as a query parameter after the sid key built into the endpoint path.
     */
    public z<XPlayApplyData> loadApplyData(int gameId) {
        Map<String, Object> params = new a_2<>();
        params.put("gameId", gameId);

        return ApiClient.getService().getStepTips(params)
                .p(new o_2<XPlayApplyData, e0<XPlayApplyData>>() {
                    @Override
                    public e0<XPlayApplyData> apply(XPlayApplyData applyData2) throws Exception {
                        applyData = applyData2;
                        return z.l(applyData);
                    }
                });
    }

    /**
     * Fills tags with each element's string form, but emits the raw array rather than tags.
     */
    public z<JSONArray> loadTags(int gameId) {
        Map<String, Object> params = new a_2<>();
        params.put("gameId", gameId);

        return ApiClient.getService().getStepVoice(params)
                .p(new o_2<JSONArray, e0<JSONArray>>() {
                    @Override
                    public e0<JSONArray> apply(JSONArray jsonArray) throws Exception {
                        tags.clear();
                        // optString coerces non-string elements instead of throwing as getString
                        // would.
                        for (int i = 0; i<jsonArray.length(); i++) {
                            tags.add(jsonArray.optString(i));
                        }
                        return z.l(jsonArray);
                    }
                });
    }

    /**
     * first picks the base-info endpoint, otherwise the apply-info one. Both write the same
     * applyHistory field, so whichever response arrives last is kept.
     */
    public z<XPlayApplyHistoryData> loadApplyHistory(int gameId, boolean first) {
        Map<String, Object> params = new a_2<>();
        params.put("gameId", gameId);

        if (first) {
            return ApiClient.getService().getSkillBaseInfo(params)
                    .p(new o_2<XPlayApplyHistoryData, e0<XPlayApplyHistoryData>>() {
                        @Override
                        public e0<XPlayApplyHistoryData> apply(XPlayApplyHistoryData applyHistory2) throws Exception {
                            applyHistory = applyHistory2;
                            return z.l(applyHistory);
                        }
                    });
        } else {
            return ApiClient.getService().getSkillApplyInfo(params)
                    .p(new o_2<XPlayApplyHistoryData, e0<XPlayApplyHistoryData>>() {
                        @Override
                        public e0<XPlayApplyHistoryData> apply(XPlayApplyHistoryData applyHistory2) throws Exception {
                            applyHistory = applyHistory2;
                            return z.l(applyHistory);
                        }
                    });
        }
    }
}
