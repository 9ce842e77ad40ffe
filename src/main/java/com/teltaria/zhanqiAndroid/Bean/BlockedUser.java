package com.teltaria.zhanqiAndroid.Bean;

/**
 * One entry of a room's "blockedUser" list, read with Gson. The room keeps these in
 * LiveRoomInfo.blockedUserMap under the uid, so chat from a blocked uid is hidden.
 */
public class BlockedUser {

    private String uid;

    public String getUid() {
        return uid;
    }
}
