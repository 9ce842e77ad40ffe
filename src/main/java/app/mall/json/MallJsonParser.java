/*
 * Turns a JSON response string into an ApiResponse. parseResponse reads the top-level status and
 * passes the "data" object to parseStore, which fills a RackGroup. parseStore hands the "goods"
 * array to parseGoodsList, which builds one CartItem per object through parseGoods, and parseCats
 * collects each item's "cats" entries as strings. Every field is read with an opt getter, so a
 * missing key becomes 0 or an empty string instead of an error.
 */
package app.mall.json;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.lib.core.mall.model.ApiResponse;

public class MallJsonParser {

    /**
     * Returns null when the input is null or empty, and when the text does not parse as a JSON
     * object. A missing or non-object "data" still yields a response, with its data set to null.
     */
    public static ApiResponse parseResponse(String rawJson) {
        ApiResponse response = new ApiResponse();
        if(TextUtils.isEmpty(rawJson)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(rawJson);
            response.setStatus(json.optInt("status"));
            response.setData(parseStore(json.optJSONObject("data")));
            return response;
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * index is the item's 1-based position in the source array. ev_type and ev_price are set only
     * when the ev_type key is present, so without that key the item's own defaults stay in place.
     */
    private static ApiResponse.RackGroup.CartItem parseGoods(JSONObject json, int index) {
        ApiResponse.RackGroup.CartItem goods = new ApiResponse.RackGroup.CartItem();
        goods.setIndex(index);
        goods.setGoodsId(json.optInt("goods_id"));
        goods.setSkuId(json.optInt("sku_id"));
        goods.setName(json.optString("name"));
        goods.setPrice(json.optString("price"));
        goods.setImage(json.optString("image"));
        goods.setSkuCount(json.optInt("sku_count"));
        goods.setUrl(json.optString("url"));
        goods.setRawJson(json);
        if (json.has("ev_type")) {
            goods.setEvType(json.optInt("ev_type"));
            goods.setEvPrice(json.optString("ev_price"));
        }
        JSONArray cats = json.optJSONArray("cats");
        goods.setCats(parseCats(cats));
        return goods;
    }

    /**
     * A missing or empty array gives null, not an empty list, so callers must check for null. Each
     * entry is read with optString.
     */
    private static List<String> parseCats(JSONArray json) {
        if (null == json || json.length() <= 0) {
            return null;
        }
        final List<String> cats = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            cats.add(json.optString(i));
        }
        return cats;
    }

    private static ApiResponse.RackGroup parseStore(JSONObject json) {
        if (null == json) {
            return null;
        }
        ApiResponse.RackGroup data = new ApiResponse.RackGroup();
        data.setId(json.optInt("id"));
        data.setPlatformId(json.optInt("platform_id"));
        data.setName(json.optString("name"));
        data.setRemark(json.optString("remark"));
        data.setStatus(json.optInt("status"));
        data.setType(json.optInt("type"));
        data.setH5Orders(json.optString("h5_orders"));
        data.setShelfId(json.optInt("shelfId"));
        data.setH5ShoppingCart(json.optString("h5_shopping_cart"));
        data.setGoods(parseGoodsList(json.optJSONArray("goods")));
        return data;
    }

    /**
     * Entries that are not objects are skipped, but the position numbering still counts them. For
     * example, [{"a":1}, 5, {"b":2}] gives two items with indices 1 and 3, and an empty array
     * gives null.
     */
    private static List<ApiResponse.RackGroup.CartItem> parseGoodsList(JSONArray json) {
        if (null == json || json.length() <= 0) {
            return null;
        }
        final List<ApiResponse.RackGroup.CartItem> goods = new ArrayList<>(json.length());
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (null == item) {
                continue;
            }
            goods.add(parseGoods(item, i+1));
        }
        return goods;
    }
}
