package com.teltaria.zhanqiAndroid.prirotix.bean;

/**
 * One entry of the show-room deny list: the uid of an anchor whose room is kept out of the live
 * lists.
 */
public class DenyRoomBean {

    private int uid;

    public int getUid() {
        return uid;
    }
}
