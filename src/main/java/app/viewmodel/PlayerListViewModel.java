/*
 * Loads a paged list of user rank items from one endpoint, appending each page to items and
 * recording its size in a RetryCounter built with 20.
 */
package app.viewmodel;

import app.bean.UserRankItem;
import app.net.GsonHelper;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import com.teltaria.xplay.net.XPlayApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlayerListViewModel extends ClassNameHolder {

    private List<UserRankItem> items = new ArrayList<>();
    private RetryCounter pageCache = new RetryCounter(20);

    public List<UserRankItem> getItems() {
        return items;
    }

    public RetryCounter getPageCache() {
        return pageCache;
    }

    public Observable<RetryCounter> loadItems(final boolean refresh) {
        if (refresh) {
            pageCache.reset();
        }

        // Arguments are evaluated left to right when loadItems is called, so getLimit() is read
        // before increment() advances the counter, even if nobody subscribes.
        return XPlayApi.getService().getRecentVisitor(pageCache.getLimit(), pageCache.increment())
                .flatMap(new Function<JSONObject, ObservableSource<RetryCounter>>() {
                    @Override
                    public ObservableSource<RetryCounter> apply(JSONObject jsonObject) throws Exception {
                        List<UserRankItem> itemList = GsonHelper.fromJsonArrayToList(
                                jsonObject.optJSONArray("items"), UserRankItem.class);
                        pageCache.addAndCheck(itemList.size());

                        // The page size is recorded before items change, and a refresh empties
                        // items only when the response arrives.
                        if (refresh) items.clear();
                        items.addAll(itemList);

                        return Observable.just(pageCache);
                    }
                });
    }
}
