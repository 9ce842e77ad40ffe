/*
 * Holds one task record and fills it either field by field through setters or all at once from an
 * org.json JSONObject. setTaskDataFromJSON reads seventeen keys, one per field, and routes each
 * through its setter. Every field is therefore overwritten on each call, and no value survives
 * from an earlier fill. Times stay as raw Strings, while ids, counts and flags are ints.
 */
package com.teltaria.zhanqiAndroid.Bean;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class IxteRenInfo {

    public String addTime;
    public int anchorId;
    public String deleteTime;
    public int finish;
    public String finishTime;
    public String giftIcon;
    public int giftId;
    public String giftName;
    public int id;
    public int inviteId;
    public String name;
    public String nickname;
    public int progress;
    public String publishTime;
    public int roomId;
    public int status;
    public int uid;

    public String getAddTime() {
        return addTime;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public int getFinish() {
        return finish;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getId() {
        return id;
    }

    public int getInviteId() {
        return inviteId;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getProgress() {
        return progress;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * The object must not be null, or the first optInt throws a NullPointerException. Missing keys
     * never throw: optInt falls back to 0 and optString to an empty String.
     */
    public void setTaskDataFromJSON(@NonNull JSONObject taskInfoObj) {
        // optInt converts numeric text and truncates decimals: "id":"42" gives 42 and 7.9 gives 7,
        // while "abc" or a missing key gives 0. A result of 0 therefore cannot tell an absent id
        // from a real one.
        setId(taskInfoObj.optInt("id"));
        setRoomId(taskInfoObj.optInt("roomId"));
        setAnchorId(taskInfoObj.optInt("anchorId"));
        setInviteId(taskInfoObj.optInt("inviteId"));
        setUid(taskInfoObj.optInt("uid"));
        // optString turns a non-String value into its text, so a JSON null comes back as "null"
        // rather than a Java null, and the number 5 comes back as "5".
        setNickname(taskInfoObj.optString("nickname"));
        setName(taskInfoObj.optString("name"));
        setGiftId(taskInfoObj.optInt("giftId"));
        setGiftIcon(taskInfoObj.optString("giftIcon"));
        setGiftName(taskInfoObj.optString("giftName"));
        setFinish(taskInfoObj.optInt("finish"));
        setProgress(taskInfoObj.optInt("progress"));
        setStatus(taskInfoObj.optInt("status"));
        // The four times are copied as text with no parsing, and an absent key leaves "" in place
        // of any earlier value.
        setAddTime(taskInfoObj.optString("addTime"));
        setPublishTime(taskInfoObj.optString("publishTime"));
        setFinishTime(taskInfoObj.optString("finishTime"));
        setDeleteTime(taskInfoObj.optString("deleteTime"));
    }
}
