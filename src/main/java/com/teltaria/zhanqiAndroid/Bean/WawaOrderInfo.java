/*
 * Holds one order record with an id, an order identifier, a time string and a toy picture. It can
 * be filled field by field or all at once from a JSON object.
 */
package com.teltaria.zhanqiAndroid.Bean;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class WawaOrderInfo {
    private int    id;
    private String orderId;
    private String addTime;
    private String toyPic;

    public String getAddTime() {
        return addTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToyPic() {
        return toyPic;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Copies the four keys from data. A missing key gives 0 for id and an empty string for the
     * others, because optInt and optString return defaults instead of throwing. A null argument
     * fails on the first call.
     */
    public void setOrderNormalDataFromJSON(@NonNull JSONObject data) {
        setId(data.optInt("id"));
        setOrderId(data.optString("orderId"));
        setAddTime(data.optString("addTime"));
        setToyPic(data.optString("toyPic"));
    }

    public void setToyPic(String toyPic) {
        this.toyPic = toyPic;
    }
}
