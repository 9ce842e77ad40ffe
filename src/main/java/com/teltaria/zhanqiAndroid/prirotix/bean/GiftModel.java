package com.teltaria.zhanqiAndroid.prirotix.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One gift shown in the floating gift bars: who sent which gift, how many, and the combo counts
 * still to be played. The setters return the model so a gift is built in one chain.
 */
public class GiftModel {

    private String giftId;
    private String giftName;
    private int giftCount;
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private long sendGiftTime;
    private boolean currentStart;
    private List<Integer> comboList = new ArrayList<>();
    private int jumpCombo;

    public String getGiftId() {
        return giftId;
    }

    public GiftModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public String getGiftName() {
        return giftName;
    }

    public GiftModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public GiftModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public GiftModel setGiftPic(String giftPic) {
        this.giftPic = giftPic;
        return this;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public GiftModel setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public GiftModel setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public GiftModel setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    public long getSendGiftTime() {
        return sendGiftTime;
    }

    public GiftModel setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
        return this;
    }

    public boolean isCurrentStart() {
        return currentStart;
    }

    public GiftModel setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
        return this;
    }

    /**
     * The combo numbers to show, in order (e.g. 1, 2, 3 for three quick sends).
     */
    public List<Integer> getComBoList() {
        return comboList;
    }

    public GiftModel setComBoList(List<Integer> comboList) {
        this.comboList = comboList == null ? new ArrayList<Integer>() : comboList;
        return this;
    }

    public int getJumpCombo() {
        return jumpCombo;
    }

    public GiftModel setJumpCombo(int jumpCombo) {
        this.jumpCombo = jumpCombo;
        return this;
    }

    /**
     * The same gift from the same sender continues a combo already on screen.
     */
    public boolean isSameGift(GiftModel other) {
        return other != null
                && giftId != null && giftId.equals(other.giftId)
                && sendUserId != null && sendUserId.equals(other.sendUserId);
    }
}
