/*
 * Turns an order JSON response into an OrderResult by walking down its nesting. parseOrder reads
 * the top-level status and passes "data" to parseOrderItem. That method fills the order fields and
 * passes "goods" to parseGoodsList, which builds one GoodsInfo per object entry through
 * parseGoods; parseGoods sends "cats" through parseStringList. Missing keys fall back to org.json
 * opt defaults (0 for ints, empty string for strings), and missing or empty nested objects and
 * arrays give null rather than empty values.
 */
package app.mall.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.media.sdk.mall.model.OrderResult;

public class OrderParser {

    /**
     * Returns null for null or empty input and for text that is not a JSON object. A valid object
     * without "data" still returns a result, with status set and data null.
     */
    public static OrderResult parseOrder(String json) {
        OrderResult result = new OrderResult();
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            result.setStatus(obj.optInt("status"));
            JSONObject objData = obj.optJSONObject("data");
            OrderResult.OrderItem orderItem = parseOrderItem(objData);
            result.setData(orderItem);
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    public static List<OrderResult.OrderItem.GoodsInfo> parseGoodsList(JSONArray goodsArray) {
        // A null or zero-length array gives null, not an empty list, so callers must null-check
        // the goods.
        if (goodsArray == null || goodsArray.length() <= 0) return null;
        List<OrderResult.OrderItem.GoodsInfo> goodsList = new ArrayList<>(goodsArray.length());
        for (int i = 0; i < goodsArray.length(); ++i) {
            JSONObject goodsObj = goodsArray.optJSONObject(i);
            // Entries that are not JSON objects are skipped, but the index still advances, so
            // positions can have gaps: an array of object, number, object gives positions 1 and 3.
            if (goodsObj == null) continue;
            // positions are 1-based
            OrderResult.OrderItem.GoodsInfo item = parseGoods(goodsObj, i + 1);
            goodsList.add(item);
        }
        return goodsList;
    }

    public static OrderResult.OrderItem parseOrderItem(JSONObject obj) {
        if (obj == null) return null;
        OrderResult.OrderItem orderItem = new OrderResult.OrderItem();
        orderItem.setId(obj.optInt("id"));
        orderItem.setPlatformId(obj.optInt("platform_id"));
        orderItem.setName(obj.optString("name"));
        orderItem.setRemark(obj.optString("remark"));
        orderItem.setStatus(obj.optInt("status"));
        orderItem.setType(obj.optInt("type"));
        orderItem.setH5Orders(obj.optString("h5_orders"));
        orderItem.setShelfId(obj.optInt("shelfId"));
        orderItem.setH5ShoppingCart(obj.optString("h5_shopping_cart"));

        //goods
        JSONArray goodsArray = obj.optJSONArray("goods");
        List<OrderResult.OrderItem.GoodsInfo> goodsList = parseGoodsList(goodsArray);
        orderItem.setGoods(goodsList);
        return orderItem;
    }

    /**
     * obj must be non-null, since it is dereferenced at once; parseGoodsList passes only object
     * entries. The whole source object is kept as extra, so keys not copied here stay reachable.
     */
    public static OrderResult.OrderItem.GoodsInfo parseGoods(JSONObject obj, int position) {
        OrderResult.OrderItem.GoodsInfo goods = new OrderResult.OrderItem.GoodsInfo();
        goods.setPosition(position);
        goods.setGoodsId(obj.optInt("goods_id"));
        goods.setSkuId(obj.optInt("sku_id"));
        goods.setName(obj.optString("name"));
        goods.setPrice(obj.optString("price"));
        goods.setImage(obj.optString("image"));
        goods.setSkuCount(obj.optInt("sku_count"));
        goods.setUrl(obj.optString("url"));
        goods.setExtra(obj);
        // ev_price is read only when ev_type is present; otherwise both keep whatever a new
        // GoodsInfo starts with.
        if (obj.has("ev_type")) {
            goods.setEvType(obj.optInt("ev_type"));
            goods.setEvPrice(obj.optString("ev_price"));
        }
        JSONArray cats = obj.optJSONArray("cats");
        List<String> catsList = parseStringList(cats);
        goods.setCats(catsList);
        return goods;
    }

    /**
     * Each element goes through optString, so numbers or booleans become their text form.
     */
    public static List<String> parseStringList(JSONArray flagsArray) {
        if (flagsArray == null || flagsArray.length() <= 0) return null;
        List<String> flagList = new ArrayList<>();
        for (int i = 0; i < flagsArray.length(); ++i) {
            String flag = flagsArray.optString(i);
            flagList.add(flag);
        }
        return flagList;
    }
}
