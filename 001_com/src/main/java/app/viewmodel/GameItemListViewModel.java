package app.viewmodel;

import com.teltaria.xplay.bean.GameItem;

import app.api.ApiClient;
import app.net.GsonHelper;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import h.a.e0;
import h.a.u0.o_2;
import h.a.z;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GameItemListViewModel extends ClassNameHolder {
    public static final String DEFAULT_TYPE = "sys";
    public static final String KEY_ORDER_COUNT = "orderCount";
    public static final String KEY_ID = "id";
    public int orderCount = 0;
    /**
     * Requests use "sys" until setSortType changes it.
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

    /**
     * A refresh resets paging. categoryId, orderCount, sortType and the page number are all read
     * when this method runs, before any response arrives.
     */
    public z<RetryCounter> loadItems(final boolean refresh) {
        if (refresh) {
            paging.reset();
        }
        return ApiClient.getService()
                .getGameItemList(categoryId, orderCount, sortType, paging.getLimit(), paging.increment())
                .p(new o_2<JSONObject, e0<RetryCounter>>() {
                    @Override
                    public e0<RetryCounter> apply(JSONObject jsonObject) throws Exception {
                        // Items are read from the "list" key. The held items are cleared only
                        // after parsing succeeds, so a failed refresh keeps the old list.
                        List<GameItem> Items = GsonHelper.fromJsonArrayToList(jsonObject.optJSONArray("list"), GameItem.class);
                        paging.addAndCheck(Items.size());
                        if (refresh) {
                            items.clear();
                        }
                        items.addAll(Items);
                        return z.l(paging);
                    }
                });
    }
}
