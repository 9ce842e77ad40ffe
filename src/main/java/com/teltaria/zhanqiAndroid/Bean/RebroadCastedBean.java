/*
 * Holds a status code and a list of entries for rebroadcast records, each entry carrying an int id
 * and string fields for start and end time, url, nickname, title, room id, avatar and watch
 * number. The class only carries values; nothing here parses, checks or orders them, and list
 * stays null until setList or a field assignment fills it.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.List;

/**
 * 已转播
 */
public class RebroadCastedBean {

    public int status;
    public List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record of the list; roomId and watchNo are kept as strings, not numbers, so any numeric
     * use needs parsing by the caller.
     */
    public static class ListBean {

        public int id;
        /**
         * Times are kept as plain strings with no format enforced here.
         */
        public String startTime;
        public String endTime;
        public String url;
        public String nickname;
        public String title;
        public String roomId;
        public String avatar;
        public String watchNo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getWatchNo() {
            return watchNo;
        }

        public void setWatchNo(String watchNo) {
            this.watchNo = watchNo;
        }

        /**
         * The text includes id, nickname, title, roomId, avatar and watchNo, but not startTime,
         * endTime or url.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id=" + id +
                    ", nickname='" + nickname + '\'' +
                    ", title='" + title + '\'' +
                    ", roomId='" + roomId + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", watchNo='" + watchNo + '\'' +
                    '}';
        }
    }
}
