package com.teltaria.zhanqiAndroid.Bean;

import java.util.List;

/**
 * The user's fans medals, parsed with Gson: how many there are and one page of them.
 */
public class MyFansMedalBean {

    private int cnt;
    private List<ListBean> list;

    public int getCnt() {
        return cnt;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One fans medal: its level, whether it is worn (status 1), the room, game and fans-club ids it
     * belongs to, and the fans title shown on it. titleType marks the first medal of each section
     * of the list (1 worn, 2 wearable, 3 not yet wearable).
     */
    public static class ListBean {
        private int level;
        private int status;
        private String roomId;
        private String fid;
        private String gameId;
        private String fansTitle;
        private int titleType;

        public int getLevel() {
            return level;
        }

        public int getStatus() {
            return status;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getFid() {
            return fid;
        }

        public String getGameId() {
            return gameId;
        }

        public String getFansTitle() {
            return fansTitle;
        }

        public int getTitleType() {
            return titleType;
        }

        public void setTitleType(int titleType) {
            this.titleType = titleType;
        }
    }
}
