/*
 * Holds the home screen state: loadHome fills topPlayer, hotLive and the recommended sections,
 * while loadGames and loadLive page two independent item lists, each with its own RetryCounter
 * built with 20. The static fetchers call the same service without touching any instance state, so
 * they work without a HomeFeed instance.
 */
package app.viewmodel;

import app.net.GsonHelper;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import com.teltaria.xplay.bean.GameItem;
import com.teltaria.xplay.bean.XPlayHomeSection;
import com.teltaria.xplay.net.XPlayApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFeed extends ClassNameHolder {
    public XPlayHomeSection topPlayer = new XPlayHomeSection();
    public XPlayHomeSection hotLive = new XPlayHomeSection();
    public List<XPlayHomeSection> sections = new ArrayList<>();
    public List<GameItem> gameItems = new ArrayList<>();
    public RetryCounter gamePager = new RetryCounter(20);
    public List<GameItem> liveItems = new ArrayList<>();
    public RetryCounter livePager = new RetryCounter(20);

    public Observable<List<JSONObject>> fetchHotTags() {
        // Returns the service result as is; nothing here is stored on the instance.
        return XPlayApi.getService().getHomeGameList();
    }

    /**
     * Uses the same endpoint as loadHome but leaves every field unchanged.
     */
    public static Observable<JSONObject> fetchHomeConfig() {
        return XPlayApi.getService().getHomePageData();
    }

    public static Observable<JSONArray> fetchAdList() {
        return XPlayApi.getService().getHomePageAD();
    }

    public Observable<JSONObject> loadHome() {
        return XPlayApi.getService().getHomePageData()
                .flatMap(jsonObject -> {
                    topPlayer = GsonHelper.fromJsonObject(jsonObject.optJSONObject("topPlayer"), XPlayHomeSection.class);
                    hotLive = GsonHelper.fromJsonObject(jsonObject.optJSONObject("hotLive"), XPlayHomeSection.class);
                    // This local list shadows the sections field; the field itself is filled
                    // further down.
                    List<XPlayHomeSection> sections = GsonHelper.fromJsonArrayToList(jsonObject.optJSONArray("gamesRecommend"), XPlayHomeSection.class);
                    // sections with fewer than two entries are dropped
                    Iterator<XPlayHomeSection> iterator = sections.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getList().size() < 2) {
                            iterator.remove();
                        }
                    }
                    // Clearing and refilling keeps the same list instance, so a reference obtained
                    // earlier through getSections() sees the new content.
                    this.sections.clear();
                    this.sections.addAll(sections);
                    // The raw response object is passed on unchanged.
                    return Observable.just(jsonObject);
                });
    }

    public Observable<RetryCounter> loadGames(boolean clear) {
        if (clear) {
            gamePager.reset();
        }
        // Unlike AdLoader.loadItems, the counter is advanced before the request is built and
        // getCount() is read afterwards, so the request sees the advanced count.
        gamePager.increment();
        return XPlayApi.getService().getPlayerOneList(gamePager.getLimit(), gamePager.getCount())
                .flatMap(jsonObject -> {
                    if (clear) {
                        // The list is cleared only once the response arrives, although the counter
                        // was already reset when the call was made.
                        gameItems.clear();
                    }
                    List<GameItem> items = GsonHelper.fromJsonArrayToList(jsonObject.optJSONArray("list"), GameItem.class);
                    gameItems.addAll(items);
                    // The number of items received is passed to the counter, which is then emitted
                    // for the caller to inspect.
                    gamePager.addAndCheck(items.size());
                    return Observable.just(gamePager);
                });
    }

    public Observable<RetryCounter> loadLive(boolean clear) {
        if (clear) {
            livePager.reset();
        }
        // Same flow as loadGames but with livePager and liveItems, so paging one list never moves
        // the other.
        livePager.increment();
        return XPlayApi.getService().getLivePlayerList(livePager.getLimit(), livePager.getCount())
                .flatMap(jsonObject -> {
                    if (clear) {
                        liveItems.clear();
                    }
                    List<GameItem> items = GsonHelper.fromJsonArrayToList(jsonObject.optJSONArray("list"), GameItem.class);
                    liveItems.addAll(items);
                    livePager.addAndCheck(items.size());
                    return Observable.just(livePager);
                });
    }

    public XPlayHomeSection getTopPlayer() {
        return topPlayer;
    }

    public XPlayHomeSection getHotLive() {
        return hotLive;
    }

    public List<XPlayHomeSection> getSections() {
        return sections;
    }

    public List<GameItem> getGameItems() {
        return gameItems;
    }

    public RetryCounter getGamePager() {
        return gamePager;
    }

    public List<GameItem> getLiveItems() {
        return liveItems;
    }

    public RetryCounter getLivePager() {
        return livePager;
    }
}
