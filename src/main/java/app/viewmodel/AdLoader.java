/*
 * Fetches one ad record and pages of game items from the XPlay service; each page is appended to
 * items, and pager holds the paging state that loadItems advances and hands back to the caller.
 */
package app.viewmodel;

import com.teltaria.xplay.net.XPlayApi;
import app.net.GsonHelper;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import com.teltaria.framework.net.ApiException;
import com.teltaria.xplay.bean.GameItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdLoader extends ClassNameHolder {
    public List<GameItem> items = new ArrayList<>();
    public RetryCounter pager = new RetryCounter(20);

    public Observable<JSONObject> fetchAd() {
        return XPlayApi.getService().getPlayerOneAD()
                .flatMap(jsonArray -> {
                    // An empty array turns into an error with code -1, so subscribers see onError;
                    // otherwise only the first element is passed on.
                    if (jsonArray.length() == 0) {
                        return Observable.<JSONObject>error(new ApiException(-1, "no ad data"));
                    }
                    return Observable.just(jsonArray.getJSONObject(0));
                });
    }

    public Observable<RetryCounter> loadItems(boolean clear) {
        if (clear) {
            pager.reset();
        }
        return XPlayApi.getService().getPlayerOneList(pager.getLimit(), pager.increment())
                .flatMap(jsonObject -> {
                    // The counter resets when the call is made, but the list is cleared only when
                    // a page arrives, so a failed refresh keeps the old items.
                    if (clear) {
                        items.clear();
                    }
                    List<GameItem> gameItems = GsonHelper.fromJsonArrayToList(jsonObject.optJSONArray("list"), GameItem.class);
                    items.addAll(gameItems);
                    pager.addAndCheck(gameItems.size());
                    return Observable.just(pager);
                });
    }

    public RetryCounter getPager() {
        return pager;
    }

    public List<GameItem> getItems() {
        return items;
    }
}
