/*
 * Holds one membership price option parsed by Gson: level, name, coin price, discount and a
 * percent string, with plain getters and setters.
 */
package app.live.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 会员价格
 */
public class VipPrice {

    @SerializedName("level")
    private int level;

    @SerializedName("name")
    private String name;

    /**
     * Price and discount are ints; missing keys leave 0, and Gson still accepts a quoted number.
     */
    @SerializedName("coin_price")
    private int coinPrice;

    @SerializedName("discount")
    private int discount;

    /**
     * Kept as text, unlike discount, so it cannot be used in arithmetic without parsing.
     */
    @SerializedName("percent")
    private String percent;

    public int getCoinPrice() {
        return coinPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPercent() {
        return percent;
    }

    public void setCoinPrice(int coin_price) {
        this.coinPrice = coin_price;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
