/*
 * Holds a player skill entry as Gson reads it from JSON, with defaults for fields the JSON leaves
 * out. Some getters derive display values. Price and rebate percentage combine into a discounted
 * price string. Last activity time in seconds becomes milliseconds or a relative label. The viewer
 * count becomes formatted text, and the avatar gets a suffix. gameItemId and gameItemTitle also
 * accept alternate JSON keys, so payloads of different shapes fill the same fields.
 */
package com.teltaria.xplay.bean;

import com.google.gson.annotations.SerializedName;

import com.teltaria.xplay.util.NumberFormatUtil;
import app.common.support.math.MathUtil;

import java.io.Serializable;
import java.math.RoundingMode;

public class GameItem implements Serializable {

    /**
     * 头像
     */
    @SerializedName(value = "avatar")
    private String avatar = "";
    /**
     * 打折标签
     */
    @SerializedName("promotionTag")
    private String discountMessage;
    /**
     * Filled from the JSON key orderDesc.
     */
    @SerializedName("orderDesc")
    private String ordersDesc;
    /**
     * 折扣，百分比
     */
    @SerializedName(value = "rebateNumber")
    private int discount = 0;
    /**
     * 游戏技能
     */
    @SerializedName(alternate = {"playerSkillId","id"},value = "gameItemId")
    private int gameItemId;
    /**
     * 游戏技能标签
     */
    @SerializedName(value = "skillTag")
    private String gameItemTag = "";

    /**
     * 游戏技能
     */
    @SerializedName(alternate = {"playerSkillName","name"},value = "gameItemTitle")
    private String gameItemTitle = "";

    /**
     * 最后活跃时间
     */
    @SerializedName(value = "lastActivityTime")
    private long lastActiveTime;


    /**
     * 昵称
     */
    @SerializedName("nickname")
    private String nickname = "";
    /**
     * 是否在线
     */
    @SerializedName("onlive")
    private int onLive = 1;
    /**
     * Filled from the JSON key coverTag and read through getOnBoardTag.
     */
    @SerializedName("coverTag")
    private String onBoardTag = "";
    /**
     * 游戏技能价格
     */
    @SerializedName("price")
    private int price = 0;
    /**
     * 房间id
     */
    @SerializedName("roomId")
    private int roomId;

    /**
     * 直播房间封面
     */
    @SerializedName("coverUrl")
    private String roomCover = "";

    /**
     * 直播标题
     */
    @SerializedName("roomTitle")
    private String roomTitle = "";
    /**
     * 在线人数
     */
    @SerializedName("online")
    private int roomViewers = 0;

    /**
     * Free text with no default, so it stays null when the JSON omits unit.
     */
    @SerializedName(value = "unit")
    private String unit;







    public String getDiscountMessage() {
        return discountMessage;
    }


    public void setDiscountMessage(String discountMessage) {
        this.discountMessage = discountMessage;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 头像
     */

    public String getAvatar() {

        // Appends "-big" to the stored value. An unset avatar gives just "-big", and a null field
        // gives "null-big".
        return avatar+"-big";
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 折扣比例
     */

    public float getDiscount() {
        // The rebate is a whole percentage. For example, 80 becomes 0.8 and the default 0 becomes
        // 0.0.
        return discount * 1.0f / 100.0f;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }


    /**
     * 折后价
     */
    public String getDiscountPriceString() {
        // Rounds the MathUtil.multiply result of price, discount and 0.01 half-up to two decimals,
        // then strips trailing zeros. So 16.00 prints as "16" and 12.50 as "12.5". toPlainString
        // keeps 100 from printing as "1E+2".
        return MathUtil.multiply(
           getPrice(), getDiscount(), 0.01).setScale(2, RoundingMode.HALF_UP
        ).stripTrailingZeros().toPlainString();
    }

    /**
     * 游戏技能
     */

    public int getGameItemId() {
        return gameItemId;
    }

    public void setGameItemId(int gameItemId) {
        this.gameItemId = gameItemId;
    }

    /**
     * 游戏技能标签
     */

    public String getGameItemTag() {
        return gameItemTag;
    }

    public void setGameItemTag(String gameItemTag) {
        this.gameItemTag = gameItemTag;
    }
    public String getGameItemTitle() {
        return gameItemTitle;
    }

    public void setGameItemTitle(String gameItemTitle) {
        this.gameItemTitle = gameItemTitle;
    }
    public String getOrdersDesc() {
        return ordersDesc;
    }

    public void setOrdersDesc(String ordersDesc) {
        this.ordersDesc = ordersDesc;
    }

    /**
     * 是否在线
     */

    public boolean isLive() {
        // Only 1 counts as live, and the default of 1 applies when the JSON has no onlive key.
        return onLive == 1;
    }

    public int getOnLive() {
        return onLive;
    }

    public void setOnLive(int onLive) {
        this.onLive = onLive;
    }

    public String getOnBoardTag() {
        return onBoardTag;
    }

    public void setOnBoardTag(String onBoardTag) {
        this.onBoardTag = onBoardTag;
    }

    /**
     * 价格
     */

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * 房间id
     */

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * 直播封面
     */

    public String getRoomCover() {
        return roomCover;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    /**
     * 直播标题
     */

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    /**
     * 直播间在线人数
     */

    public String getRoomViewers() {


        // Returns text rather than the number. NumberFormatUtil does the formatting, with 万 as the
        // large-unit label.
        return NumberFormatUtil.formatCount(roomViewers, "万");
    }

    public void setRoomViewers(int roomViewers) {
        this.roomViewers = roomViewers;
    }




    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    public long getLastActiveTime() {
        // Seconds in, milliseconds out.
        return lastActiveTime *1000;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public String getLastActiveTimeString(){
        // Zero or negative values, including an unset field, give an empty label.
        if(lastActiveTime<=0){
            return "";
        }
        // A time in the future gives a negative interval, which falls into the first branch and
        // shows "刚刚在线".
        long timeInterval = System.currentTimeMillis() - lastActiveTime*1000;
        if(timeInterval < 1000*60){
            return "刚刚在线";
        }
        if(timeInterval < 1000*60*60){
            // Integer division truncates, so 119 seconds gives "1分钟前".
            return timeInterval/(1000*60)+"分钟前";
        }
        if(timeInterval < 1000*60*60*24){
            return timeInterval/(1000*60*60)+"小时前";
        }
        // The 1000L keeps 30 days in milliseconds (2,592,000,000) from overflowing int. The
        // earlier bounds fit in an int; one day is 86,400,000.
        if(timeInterval < 1000L*60*60*24*30){
            // For example, 3 days and 5 hours gives "3天前".
            return timeInterval/(1000*60*60*24)+"天前";
        }
        // Reached for intervals of 30 days or more.
        return "一个月以前";
    }
}
