package com.teltaria.zhanqiAndroid.prirotix.bean;

/**
 * One audience member of a show room's user list ("data" of the room user list): avatar, wealth
 * level and ward (guard) level. Field names keep the response's keys.
 */
public class PrirotixRoomUserList {

    private int uid;
    private String avatar;
    private int wealth_level;
    /** A user without a ward has level 0. */
    private WardData ward_data = new WardData();

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public WardData getWard_data() {
        return ward_data;
    }

    /** The user's ward in this room: level 1 silver, 2 gold, 3 king. */
    public static class WardData {
        private int level;

        public int getLevel() {
            return level;
        }
    }
}
