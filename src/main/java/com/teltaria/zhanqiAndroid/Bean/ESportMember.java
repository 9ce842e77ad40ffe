/*
 * Holds one e-sport team member as Gson fills it from JSON, where the key "logo" fills avatar and
 * "leader" fills isLeader while the other fields bind by their own names. Each getter and setter
 * reads or writes one public field with no checks, so a value the JSON omits stays null or zero.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

public class ESportMember {
    @SerializedName("logo")
    public String avatar;
    public List<JSONObject> detail;// 队员个人经历
    public int id;
    /**
     * Kept as an int flag copied from the JSON "leader" value, not as a boolean.
     */
    @SerializedName("leader")
    public int isLeader;// 是否为队长
    public String name;
    public int uid;

    public String getAvatar() {
        return avatar;
    }

    public List<JSONObject> getDetail() {
        return detail;
    }

    public int getId() {
        return id;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public String getName() {
        return name;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDetail(List<JSONObject> detail) {
        this.detail = detail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
