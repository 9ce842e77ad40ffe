/*
 * Gson-mapped order setting read from the JSON keys enable, minOrderCount and price; each is an
 * int, so a missing key leaves 0.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class OrderConfig {
    /**
     * enable is an int flag rather than a boolean, so callers must test its value themselves.
     */
    @SerializedName("enable")
    public int enable;
    @SerializedName("minOrderCount")
    public int minOrderCount;

    public int getEnable() {
        return enable;
    }

    public int getMinOrderCount() {
        return minOrderCount;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setMinOrderCount(int minOrderCount) {
        this.minOrderCount = minOrderCount;
    }

    @SerializedName("price")
    public int price;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
