/*
 * Pages through the live game list, appending each page to gameItems and returning the shared
 * pager after each response.
 */
package app.viewmodel;

import app.api.ApiClient;
import app.net.GsonHelper;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import com.teltaria.xplay.bean.GameItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GameListLoader extends ClassNameHolder {
    public List<GameItem> gameItems = new ArrayList<>();
    public RetryCounter pager = new RetryCounter(20);

    public Observable<RetryCounter> loadGames(boolean clear) {
        if (clear) {
            pager.reset();
        }
        // Arguments are evaluated left to right, so getLimit() is read before increment(), and the
        // request gets whatever increment() returns.
        return ApiClient.getService().getLiveGameList(pager.getLimit(), pager.increment())
                .p(jsonObject -> {
                    // Clearing waits for the response, so a failed first page leaves the earlier
                    // items in place.
                    if (clear) {
                        gameItems.clear();
                    }
                    List<GameItem> items = GsonHelper.fromJsonArrayToList(jsonObject.optJSONArray("list"), GameItem.class);
                    gameItems.addAll(items);
                    pager.addAndCheck(items.size());
                    return Observable.l(pager);
                });
    }

    public RetryCounter getPager() {
        return pager;
    }

    public List<GameItem> getGameItems() {
        return gameItems;
    }
}
