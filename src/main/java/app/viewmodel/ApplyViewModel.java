/*
 * Keeps the game list, tags, apply data and history, and loads each with a request whose result is
 * written into the matching field inside the Observable chain before being re-emitted. Fields
 * therefore change only when a returned Observable emits, and until then the getters return the
 * freshly constructed initial values. games and tags keep the same list instances and are refilled
 * in place, while applyData and applyHistory are replaced by new objects, so a caller holding an
 * old reference sees no update.
 */
package app.viewmodel;

import com.teltaria.xplay.net.XPlayApi;
import app.net.GsonHelper;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import com.teltaria.xplay.bean.ApplyGameItem;
import com.teltaria.xplay.bean.XPlayApplyData;
import com.teltaria.xplay.bean.XPlayApplyHistoryData;

import androidx.collection.ArrayMap;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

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

    private Map<String, Object> extraParams = new ArrayMap<>();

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

    /**
     * Stores the caller's map itself rather than a copy, so later edits on either side are shared.
     */
    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public Observable<List<ApplyGameItem>> loadGames() {
        return XPlayApi.getService().getApplyGameListUrl()
                .flatMap(new Function<JSONArray, ObservableSource<List<ApplyGameItem>>>() {
                    @Override
                    public ObservableSource<List<ApplyGameItem>> apply(JSONArray jsonArray) throws Exception {
                        // Parsing runs before clear(), so if it throws, the error reaches the
                        // subscriber and the previously loaded games stay in place.
                        List<ApplyGameItem> itemList = GsonHelper.fromJsonArrayToList(jsonArray, ApplyGameItem.class);

                        games.clear();
                        games.addAll(itemList);

                        // Emits the games field itself, not itemList, so the subscriber's list is
                        // the same instance a later loadGames clears and refills.
                        return Observable.just(games);
                    }
                });
    }

    public Observable<XPlayApplyData> loadApplyData(int gameId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("gameId", gameId);

        return XPlayApi.getService().getApplyDataUrl(params)
                .flatMap(new Function<XPlayApplyData, ObservableSource<XPlayApplyData>>() {
                    @Override
                    public ObservableSource<XPlayApplyData> apply(XPlayApplyData applyData2) throws Exception {
                        // Replaces the applyData reference before emitting, so getApplyData()
                        // returns this response by the time the subscriber sees it.
                        applyData = applyData2;
                        return Observable.just(applyData);
                    }
                });
    }

    public Observable<JSONArray> loadTags(int gameId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("gameId", gameId);

        return XPlayApi.getService().getApplyVoiceListUrl(params)
                .flatMap(new Function<JSONArray, ObservableSource<JSONArray>>() {
                    @Override
                    public ObservableSource<JSONArray> apply(JSONArray jsonArray) throws Exception {
                        tags.clear();
                        for (int i = 0; i<jsonArray.length(); i++) {
                            // optString stores non-string entries as their string form; tags is
                            // cleared first so it mirrors only the latest response, while the
                            // original JSONArray is what gets emitted.
                            tags.add(jsonArray.optString(i));
                        }
                        return Observable.just(jsonArray);
                    }
                });
    }

    public Observable<XPlayApplyHistoryData> loadApplyHistory(int gameId, boolean first) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("gameId", gameId);

        // first picks which of two endpoints is called; both branches write to applyHistory, so
        // whichever response emits last is what getApplyHistory() returns.
        if (first) {
            return XPlayApi.getService().getApplyHistoryDataForPassUrl(params)
                    .flatMap(new Function<XPlayApplyHistoryData, ObservableSource<XPlayApplyHistoryData>>() {
                        @Override
                        public ObservableSource<XPlayApplyHistoryData> apply(XPlayApplyHistoryData applyHistory2) throws Exception {
                            applyHistory = applyHistory2;
                            return Observable.just(applyHistory);
                        }
                    });
        } else {
            return XPlayApi.getService().getApplyHistoryDataNotPassUrl(params)
                    .flatMap(new Function<XPlayApplyHistoryData, ObservableSource<XPlayApplyHistoryData>>() {
                        @Override
                        public ObservableSource<XPlayApplyHistoryData> apply(XPlayApplyHistoryData applyHistory2) throws Exception {
                            applyHistory = applyHistory2;
                            return Observable.just(applyHistory);
                        }
                    });
        }
    }
}
