/*
 * Maps a JSON payload through Gson @SerializedName bindings into a string "lastlive" and two
 * lists, "rooms" and "videos", that share one element type. Each RoomData element carries a room
 * id, a video id, a title, an online count, two picture strings, a nickname, a gender code and a
 * url. Gson fills fields by the annotated keys, so renaming a Java field keeps the JSON key
 * unchanged, and keys absent from the payload leave the field at null or 0.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomEndRecommendData {

    @SerializedName("lastlive")
    public String lastlive;
    @SerializedName("rooms")
    public List<RoomData> rooms;
    @SerializedName("videos")
    public List<RoomData> videos;

    public String getLastlive() {
        return lastlive;
    }

    public void setLastlive(String lastlive) {
        this.lastlive = lastlive;
    }

    public List<RoomData> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomData> rooms) {
        this.rooms = rooms;
    }

    public List<RoomData> getVideos() {
        return videos;
    }

    public void setVideos(List<RoomData> videos) {
        this.videos = videos;
    }

    /**
     * Every field carries an explicit key equal to its own name, so the mapping survives field
     * renames and does not depend on Gson naming policies.
     */
    public static class RoomData {

        @SerializedName("roomid")
        public int roomid;
        @SerializedName("videoid")
        public int videoid;
        @SerializedName("title")
        public String title;
        @SerializedName("online")
        public int online;
        @SerializedName("bpic")
        public String bpic;
        @SerializedName("spic")
        public String spic;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("gender")
        public int gender;
        // 推荐视频 数据url
        @SerializedName("url")
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public int getVideoid() {
            return videoid;
        }

        public void setVideoid(int videoid) {
            this.videoid = videoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getBpic() {
            return bpic;
        }

        public void setBpic(String bpic) {
            this.bpic = bpic;
        }

        public String getSpic() {
            return spic;
        }

        public void setSpic(String spic) {
            this.spic = spic;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
