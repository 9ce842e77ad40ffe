/*
 * Models one order as mapped by Gson from JSON keys, with nested types for the fan badge, the
 * timeline entries, the charge lines and the appeal. Timestamps are stored in Unix seconds:
 * getCreatedTime, getOrderStartTime and TimeListItem.getTimeValue multiply by 1000 to give
 * milliseconds, while the matching setters store their argument unscaled. getOrderStartTimeString
 * builds a relative label by comparing the millisecond start time with
 * DateUtils.currentTimeMillis(). getAppealData creates an empty AppealData on first access, so
 * that getter never returns null.
 */
package com.teltaria.xplay.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.util.DateUtils;
import app.shared.domain.model.ServiceLocator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderInfoData implements Serializable {
    @SerializedName("appeal")
    private  AppealData appealData;

    @SerializedName("badge")
    private FansData userFansData;

    @SerializedName("comment")
    private ServiceLocator comment;

    @SerializedName("status")
    private int status = 1;
    @SerializedName("createdTime")
    private long createdTime = 1L;                                  //下单时间
    @SerializedName("uid")
    private int customerUid = 1;                                    //买家id
    @SerializedName("sourceUid")
    private int playerUid = 1;                                      //游戏主播id
    @SerializedName("number")
    private int quantity = 1;                                       //订单数
    @SerializedName("reserveTime")
    private long orderStartTime = (System.currentTimeMillis()+24L*60*60*1000) / 1000; //预约时间

    @SerializedName("note")
    private String remark = "";                                       //订单备注
    @SerializedName("payType")
    private String payType = "";                                    //支付方式
    @SerializedName("time")
    private List<TimeListItem> timeList = new ArrayList<>();
    @SerializedName("timeOut")
    private long timeOut = 0;

    @SerializedName("totalPrice")
    private int totalPrice = 1;

    @SerializedName("realPrice")
    private int realPrice = 1;
    @SerializedName("balancePrice")
    private int balanceDiscount = 1;                 //余额积分抵扣
    @SerializedName("discountPrice")
    private int couponDiscount = 1;
    @SerializedName("awardPrice")
    private int awardPrice = 1;
    @SerializedName("couponId")
    private int couponId = 1;
    @SerializedName("chargeDetail")
    private List<ChargeItem> chargeList = new ArrayList<>();

    @SerializedName("skillId")
    private int gameItemId = 1;
    @SerializedName("name")
    private String orderGameName = "";                                 //游戏名称
    @SerializedName("unitPrice")
    private int unitPrice = 1;

    @SerializedName("nickname")
    private String nickname = "";
    @SerializedName("avatar")
    private String avatar = "";
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("gender")
    private int gender = 0;

    public AppealData getAppealData() {
        // Creates the empty appeal here so callers can read its fields without a null check; the
        // new instance is kept and returned on later calls.
        if(appealData == null) {
            appealData = new AppealData();
        }
        return appealData;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAwardPrice() {
        return awardPrice;
    }

    public int getBalanceDiscount() {
        return balanceDiscount;
    }

    public List<ChargeItem> getChargeList() {
        return chargeList;
    }

    public ServiceLocator getComment() {
        return comment;
    }

    public int getCouponDiscount() {
        return couponDiscount;
    }

    public int getCouponId() {
        return couponId;
    }

    public long getCreatedTime() {
        // Converts stored seconds to milliseconds. Example: 1,500,000,000 becomes
        // 1,500,000,000,000, ready for millisecond date APIs.
        return createdTime * 1000;
    }

    public int getCustomerUid() {
        return customerUid;
    }

    public int getGameId() {
        return gameId;
    }

    public int getGameItemId() {
        return gameItemId;
    }

    public int getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderGameName() {
        return orderGameName;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getOrderStartTime() {
        // Seconds to milliseconds, the unit that getOrderStartTimeString compares against
        // DateUtils.currentTimeMillis().
        return orderStartTime * 1000;
    }

    public String getOrderStartTimeString() {
        // interval is the time until the start in milliseconds; it is negative once the start has
        // passed.
        long interval = getOrderStartTime() - DateUtils.currentTimeMillis();
        final long ONE_DAY = 24*60*60*1000L;

        long timeValue = getOrderStartTime();
        // A past start gets the full date and time instead of a relative label.
        if(interval < 0) {
            return DateUtils.formatTimestamp("yyyy.MM.dd HH:mm",timeValue);
        }
        else if (interval < ONE_DAY) {
            return "今天 "+ DateUtils.formatTimestamp("HH:mm",timeValue);
        } else if (interval < 2 * ONE_DAY) {
            return "明天 "+ DateUtils.formatTimestamp("HH:mm",timeValue);
        } else if (interval < 3*ONE_DAY){
            return "后天 "+ DateUtils.formatTimestamp("HH:mm",timeValue);
        }

        // Reached when the interval is 3 days or more; this uses the same full format as the past
        // case.
        return DateUtils.formatTimestamp("yyyy.MM.dd HH:mm",timeValue);
    }

    public String getPayType() {
        return payType;
    }

    public int getPlayerUid() {
        return playerUid;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public String getRemark() {
        // Falls back to 无 for a null or empty note, so the returned text is never empty.
        return TextUtils.isEmpty(remark) ? "无" : remark;
    }

    public int getStatus() {
        return status;
    }

    public List<TimeListItem> getTimeList() {
        return timeList;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public FansData getUserFansData() {
        return userFansData;
    }

    public boolean hasRemark() {
        // Checks the raw field, not getRemark, so a missing note gives false even though getRemark
        // returns 无.
        return !TextUtils.isEmpty(remark);
    }

    public boolean isMale() {
        // Gender 0, which is also the field default, counts as male; every other value gives
        // false.
        return getGender() == 0;
    }

    public void setAppealData(AppealData appealData) {
        this.appealData = appealData;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAwardPrice(int awardPrice) {
        this.awardPrice = awardPrice;
    }

    public void setBalanceDiscount(int balanceDiscount) {
        this.balanceDiscount = balanceDiscount;
    }

    public void setChargeList(List<ChargeItem> chargeList) {
        this.chargeList = chargeList;
    }

    public void setComment(ServiceLocator comment) {
        this.comment = comment;
    }

    public void setCouponDiscount(int couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCreatedTime(long createdTime) {
        // Expects seconds, because getCreatedTime multiplies by 1000. Passing a getCreatedTime
        // result back in would scale the value twice.
        this.createdTime = createdTime;
    }

    public void setCustomerUid(int customerUid) {
        this.customerUid = customerUid;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameItemId(int gameItemId) {
        this.gameItemId = gameItemId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderGameName(String orderGameName) {
        this.orderGameName = orderGameName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStartTime(long orderStartTime) {
        // Expects seconds, matching the scaling in getOrderStartTime.
        this.orderStartTime = orderStartTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlayerUid(int playerUid) {
        this.playerUid = playerUid;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRealPrice(int realPrice) {
        this.realPrice = realPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeList(List<TimeListItem> timeList) {
        this.timeList = timeList;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUserFansData(FansData userFansData) {
        this.userFansData = userFansData;
    }

    /**
     * Badge data from the "badge" key. None of its fields has an initializer, so any key missing
     * from the JSON leaves 0 or null.
     */
    static public class FansData implements Serializable {
        @SerializedName("pos")
        private int pos;
        @SerializedName("fansLevel")
        private int fansLevel;
        @SerializedName("guard")
        private int guard;
        @SerializedName("fansTitle")
        private String fansTitle;
        @SerializedName("roomId")
        private int roomId;
        @SerializedName("slevel")
        private int slevel;

        public int getFansLevel() {
            return fansLevel;
        }

        public String getFansTitle() {
            return fansTitle;
        }

        public int getGuard() {
            return guard;
        }

        public int getPos() {
            return pos;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getSlevel() {
            return slevel;
        }

        public void setFansLevel(int fansLevel) {
            this.fansLevel = fansLevel;
        }

        public void setFansTitle(String fansTitle) {
            this.fansTitle = fansTitle;
        }

        public void setGuard(int guard) {
            this.guard = guard;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setSlevel(int slevel) {
            this.slevel = slevel;
        }
    }

    public static class TimeListItem implements Serializable{
        @SerializedName("name")
        private String timeName = "接单";
        @SerializedName("operatedTime")
        private long timeValue = 1789_41_3123L;

        public String getTimeName() {
            return timeName;
        }

        public long getTimeValue() {
            // Seconds to milliseconds. Example: 1,234 stored becomes 1,234,000.
            return timeValue * 1000;
        }

        public void setTimeName(String timeName) {
            this.timeName = timeName;
        }

        public void setTimeValue(long timeValue) {
            // Stores the argument unscaled, so the value must be in seconds.
            this.timeValue = timeValue;
        }
    }

    /**
     * One row of the charge breakdown read from "chargeDetail". The field initializers stay in
     * place when the JSON omits a key.
     */
    public static class ChargeItem implements Serializable {
        @SerializedName("name")
        private String itemName = "合计";
        @SerializedName("value")
        private int itemValue = 40;
        @SerializedName("desc")
        private String itemDesc = "描述";

        public String getItemDesc() {
            return itemDesc;
        }

        public String getItemName() {
            return itemName;
        }

        public int getItemValue() {
            return itemValue;
        }

        public void setItemDesc(String chargeDesc) {
            this.itemDesc = chargeDesc;
        }

        public void setItemName(String chargeName) {
            this.itemName = chargeName;
        }

        public void setItemValue(int chargeNum) {
            this.itemValue = chargeNum;
        }
    }

    /**
     * Holds the customer's side (reason, content, evidence URLs) and the player's side (content,
     * mobile, QQ, evidence URLs) of an appeal.
     */
    public static class AppealData implements Serializable{
        @SerializedName("reason")
        private String refundReason = "";
        @SerializedName("content")
        private String refundDetails = "";
        @SerializedName("evidenceUrl")
        private List<String> evidenceImages = new ArrayList<>();

        @SerializedName("playerContent")
        private String playerContent;
        @SerializedName("playerMobile")
        private String playerMobile;
        @SerializedName("playerQQ")
        private String playerQQ;
        @SerializedName("playerEvidenceUrl")
        private List<String> playerEvidenceImages = new ArrayList<>();

        public List<String> getEvidenceImages() {
            return evidenceImages;
        }

        public String getPlayerContent() {
            return playerContent;
        }

        public List<String> getPlayerEvidenceImages() {
            return playerEvidenceImages;
        }

        public String getPlayerMobile() {
            return playerMobile;
        }

        public String getPlayerQQ() {
            return playerQQ;
        }

        public String getRefundDetails() {
            return refundDetails;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public boolean hasPlayerAppealData() {
            // Returns true only when playerContent and playerMobile are both non-empty and at
            // least one player evidence URL exists; playerQQ plays no part.
            return !(
                    TextUtils.isEmpty(playerContent) ||
                            TextUtils.isEmpty(playerMobile) ||
                            playerEvidenceImages.size() <= 0
            );
        }

        public void setEvidenceImages(List<String> evidenceImages) {
            // Replaces the list reference rather than copying the elements into the existing list.
            this.evidenceImages = evidenceImages;
        }

        public void setPlayerContent(String playerContent) {
            this.playerContent = playerContent;
        }

        public void setPlayerEvidenceImages(List<String> playerEvidenceImages) {
            this.playerEvidenceImages = playerEvidenceImages;
        }

        public void setPlayerMobile(String playerMobile) {
            this.playerMobile = playerMobile;
        }

        public void setPlayerQQ(String playerQQ) {
            this.playerQQ = playerQQ;
        }

        public void setRefundDetails(String refundDetails) {
            this.refundDetails = refundDetails;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }
    }
}
