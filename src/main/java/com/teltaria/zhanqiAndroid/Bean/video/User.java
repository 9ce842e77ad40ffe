/*
 * Builds User objects, with an optional nested CallVideoInfo, from org.json server data and
 * exposes them through plain getters and setters. The static parseUser(JSONArray) walks the array
 * and hands each element to parseUser(JSONObject). That method maps keys to fields. For the room
 * URL, room id, live state and follow count it tries several alternative keys in a fixed order,
 * and for the room URL, room id and live state it falls back to a nested roomInfo object. Missing
 * keys leave org.json defaults such as 0 or an empty string instead of failing. No state is shared
 * between instances.
 */
package com.teltaria.zhanqiAndroid.Bean.video;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class User {

    private int anchorLevel;
    private String avatar;
    /**
     * 关注
     */
    private int followCnt;
    /**
     * 粉丝
     */
    private int fansCnt;
    /**
     * 守护等级
     */
    private int guardLevel;
    /**
     * 守护结束时间
     */
    private long guardEndTime;
    private int gender;
    private int id;
    private boolean isAnchor;
    private boolean isLive;
    private boolean isFollow;
    private boolean isCallVideo;
    /**
     * Stays null unless parseUser found both a callVideoInfo key and isCallVideo equal to 1, so
     * callers must null-check it even when isCallVideo() is true.
     */
    private CallVideoInfo mCallVideoInfo;
    private String name;
    private int roomId;
    private String roomUrl;

    /**
     * Returns null, not an empty list, for a null or empty array. Elements that are not JSON
     * objects come back from optJSONObject as null, are turned into null by the single-object
     * overload and are skipped, so the result can be shorter than the input.
     */
    public static List<User> parseUser(JSONArray data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        List<User> result = new ArrayList<>();
        User user;
        for (int i = 0; i < data.length(); i++) {
            user = parseUser(data.optJSONObject(i));
            if (user != null) {
                result.add(user);
            }
        }
        return result;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public CallVideoInfo getCallVideoInfo() {
        return mCallVideoInfo;
    }

    public int getFansCnt() {
        return fansCnt;
    }

    public int getFollowCnt() {
        return followCnt;
    }

    public int getGender() {
        return gender;
    }

    public long getGuardEndTime() {
        return guardEndTime;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public boolean isCallVideo() {
        return isCallVideo;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setAvatar(String mAvatar) {
        this.avatar = mAvatar;
    }

    public void setCallVideo(boolean isCallVideo) {
        this.isCallVideo = isCallVideo;
    }

    public void setCallVideoInfo(CallVideoInfo callVideoInfo) {
        this.mCallVideoInfo = callVideoInfo;
    }

    public void setFansCnt(int mFansCnt) {
        this.fansCnt = mFansCnt;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFollowCnt(int mFollowCnt) {
        this.followCnt = mFollowCnt;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGuardEndTime(long endTime) {
        this.guardEndTime = endTime;
    }

    public void setGuardLevel(int level) {
        this.guardLevel = level;
    }

    public void setId(int mId) {
        this.id = mId;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setName(String mName) {
        this.name = mName;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomUrl(String roomUrl) {
        this.roomUrl = roomUrl;
    }

    /**
     * Returns null only for null input; any other object yields a User, even one with no known
     * keys, whose ints are 0 and whose strings are empty because optInt and optString return those
     * defaults for absent keys.
     */
    public static User parseUser(JSONObject data) {
        if (data == null) {
            return null;
        }
        User user = new User();
        user.setId(data.optInt("uid"));
        user.setName(data.optString("nickname"));
        user.setAvatar(data.optString("avatar"));
        user.setGender(data.optInt("gender"));
        // Only the integer 1 counts as true here and in the other flag checks below; 0, 2 or a
        // missing key all give false.
        user.setAnchor(data.optInt("isAnchor") == 1);
        user.setAnchorLevel(data.optInt("anchorLevel"));

        JSONObject roomInfo = data.optJSONObject("roomInfo");
        // The top-level roomUrl wins over roomInfo.url. If neither key is present, roomUrl stays
        // null rather than becoming an empty string.
        if (data.has("roomUrl")) {
            user.setRoomUrl(data.optString("roomUrl"));
        } else if (roomInfo != null && roomInfo.has("url")) {
            user.setRoomUrl(roomInfo.optString("url"));
        }
        // Tried in order roomId, then lower-case roomid, then roomInfo.id. Example:
        // {"roomid":7,"roomInfo":{"id":9}} gives 7, and with no key at all the id stays 0.
        if (data.has("roomId")) {
            user.setRoomId(data.optInt("roomId"));
        } else if (data.has("roomid")) {
            user.setRoomId(data.optInt("roomid"));
        } else if (roomInfo != null && roomInfo.has("id")) {
            user.setRoomId(roomInfo.optInt("id"));
        }

        // The first key present decides, even when a later one disagrees. For example,
        // {"isOnline":1,"roomInfo":{"live":0}} sets live to true because isOnline is checked
        // before roomInfo. Only isLive is read as a JSON boolean; the others compare an int to 1.
        if (data.has("isLive")) {
            user.setLive(data.optBoolean("isLive"));
        } else if (data.has("isOnline")) {
            user.setLive(data.optInt("isOnline") == 1);
        } else if (data.has("live")) {
            user.setLive(data.optInt("live") == 1);
        } else if (roomInfo != null && roomInfo.has("live")) {
            user.setLive(roomInfo.optInt("live") == 1);
        }

        // follows is preferred over followCnt; with neither key the count keeps its default 0.
        if (data.has("follows")) {
            user.setFollowCnt(data.optInt("follows"));
        } else if (data.has("followCnt")) {
            user.setFollowCnt(data.optInt("followCnt"));
        }

        user.setFansCnt(data.optInt("fansCnt"));
        user.setFollow(data.optInt("isFollow") == 1);

        // The guard level and end time come from the generic keys level and endtime; endtime is
        // read as a long and stored without conversion.
        user.setGuardLevel(data.optInt("level"));
        user.setGuardEndTime(data.optLong("endtime"));

        user.setCallVideo(data.optInt("isCallVideo") == 1);
        // The nested object is built only when both conditions hold, so a callVideoInfo key with
        // isCallVideo 0 is ignored. Its live flag comes from isOnline, not from isLive.
        if (data.has("callVideoInfo") && data.optInt("isCallVideo") == 1) {
            JSONObject callVideoJson = data.optJSONObject("callVideoInfo");
            CallVideoInfo callInfo = new CallVideoInfo();
            callInfo.setAvatar(callVideoJson.optString("avatar"));
            callInfo.setFollows(callVideoJson.optInt("follows"));
            callInfo.setNickname(callVideoJson.optString("nickname"));
            callInfo.setUid(callVideoJson.optInt("uid"));
            callInfo.setLive(callVideoJson.optInt("isOnline") == 1);
            user.setCallVideoInfo(callInfo);
        }

        return user;
    }

    /**
     * Plain holder filled only by parseUser from the callVideoInfo object; it does no parsing of
     * its own.
     */
    public static class CallVideoInfo {
        private String avatar;
        private int follows;
        private String nickname;
        private int uid;
        private boolean isLive;

        public String getAvatar() {
            return avatar;
        }

        public int getFollows() {
            return follows;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public boolean isLive() {
            return isLive;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFollows(int follows) {
            this.follows = follows;
        }

        public void setLive(boolean live) {
            isLive = live;
        }

        public void setNickname(String name) {
            this.nickname = name;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

}
