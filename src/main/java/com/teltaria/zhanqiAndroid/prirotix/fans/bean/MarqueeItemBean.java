/*
 * Holds the fields of one entry as plain mutable properties with no validation: every String
 * starts null and ifCar starts false until its setter is called.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

/**
 * 跑马灯中的具体条目
 */
public class MarqueeItemBean {
    private String senderName; // 发送人昵称

    private String toUserName; // 接收人昵称

    private String giftName; // 礼物名字

    private String roomId; // 房间id

    private String giftPic; // 礼物图片

    private boolean ifCar;  // 是否是车的跑马灯

    public String getSenderName() {
        return senderName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getGiftPic() {
        return giftPic;
    }

    /**
     * The boolean follows the is-prefix getter form, so the property is exposed as ifCar through
     * isIfCar and setIfCar.
     */
    public boolean isIfCar() {
        return ifCar;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setIfCar(boolean ifCar) {
        this.ifCar = ifCar;
    }
}
