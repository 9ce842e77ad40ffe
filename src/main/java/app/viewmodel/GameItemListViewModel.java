/*
 * Pages through a game list filtered by category, order count and sort type, and appends each page
 * to one held list. loadItems advances the paging counter when the request is built. Once the
 * response arrives, it clears the list on refresh and then adds the page.
 */
package app.viewmodel;

import com.teltaria.xplay.bean.GameItem;
import com.teltaria.xplay.net.XPlayApi;

import app.net.GsonHelper;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GameItemListViewModel extends ClassNameHolder {
    public static final String DEFAULT_TYPE = "sys";
    public static final String KEY_ORDER_COUNT = "orderCount";
    public static final String KEY_ID = "id";
    public int orderCount = 0;
    /**
     * Starts as the sort type sys until setSortType changes it.
     */
    public String sortType = DEFAULT_TYPE;
    public List<GameItem> items = new ArrayList<>();
    public RetryCounter paging = new RetryCounter(20);
    public int categoryId;

    public int getOrderCount() {
        return orderCount;
    }

    public String getSortType() {
        return sortType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public RetryCounter getPaging() {
        return paging;
    }


    public List<GameItem> getItems() {
        return items;
    }

    public Observable<RetryCounter> loadItems(final boolean refresh) {
        if (refresh) {
            // The reset runs before the request arguments are evaluated, so the page value taken
            // below comes from the reset counter.
            paging.reset();
        }
        return XPlayApi.getService()
                .getXPlayGameList(categoryId, orderCount, sortType, paging.getLimit(), paging.increment())
                .flatMap(new Function<JSONObject, ObservableSource<RetryCounter>>() {
                    @Override
                    public ObservableSource<RetryCounter> apply(JSONObject jsonObject) throws Exception {
                        List<GameItem> Items = GsonHelper.fromJsonArrayToList(jsonObject.optJSONArray("list"), GameItem.class);
                        paging.addAndCheck(Items.size());
                        // Clearing happens only after the response arrives, so the old items stay
                        // in the list until the new page is ready, and a failed refresh leaves
                        // them in place.
                        if (refresh) {
                            items.clear();
                        }
                        items.addAll(Items);
                        return Observable.just(paging);
                    }
                });
    }
}
