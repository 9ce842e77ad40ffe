/*
 * Holds one task record as a Serializable bean, with progress counters, owner and room ids, gift
 * details and timestamps. Every field is public, so callers may use the fields directly or the
 * getters and setters, which copy values without any checks.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives the stream version from the class structure, so
 * adding or removing fields makes earlier serialized copies unreadable.
 */
public class TaskBean implements Serializable{

    /*任务是否是inviteId: >0是邀请消息所获得的任务，=0是自己发起的任务*/
    public int inviteId;
    /*任务id*/
    public int id;
    public int status;
    /*完成度*/
    public int progress;
    /*完成度的最大值*/
    public int finish;
    public String name;
    /**
     * Has a getter, spelled getNickName, but no setter, so it is written through the public field.
     */
    public String nickname;
    public int anchorId;
    public int roomId;
    public int giftId;
    /**
     * Like nickname, this has only a getter and is set directly on the field.
     */
    public String giftName;
    public String giftIcon;
    /**
     * All four time fields stay as plain strings, and nothing here parses or checks their format.
     */
    public String finishTime;
    public String addTime;
    public String publishTime;
    public String deleteTime;
    /**
     * The explicit false matches Java's default, and there is no setter; the field and the method
     * can share the name isChecked because fields and methods have separate namespaces.
     */
    public boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    /**
     * Any int is accepted, so nothing stops progress from being negative or above finish.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public int getFinish() {
        return finish;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickname;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getInviteId() {
        return inviteId;
    }

    public String getGiftName() {
        return giftName;
    }

}
