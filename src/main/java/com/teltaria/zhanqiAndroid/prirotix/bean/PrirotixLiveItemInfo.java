package com.teltaria.zhanqiAndroid.prirotix.bean;

import org.json.JSONArray;

/**
 * One row of the live list: a live room parsed from live_list2, or a row the list adds itself
 * (the own-room entry, the banner). type tells them apart.
 */
public class PrirotixLiveItemInfo {

    private int type;
    private String uid;
    private String roomid;
    private String nickname;
    private String room_cover;
    private String view_count;
    private int is_pk;
    private int rank;
    /**
     * Banner rows only; not part of the server's item.
     */
    private transient JSONArray bannerDate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public String getView_count() {
        return view_count;
    }

    public int getIs_pk() {
        return is_pk;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public JSONArray getBannerDate() {
        return bannerDate;
    }

    public void setBannerDate(JSONArray bannerDate) {
        this.bannerDate = bannerDate;
    }
}
