/*
 * Describes one room or video entry for list screens, filled from JSON by one of two parsers:
 * setRoomListInfo for room lists, and setSearchRoomListInfo for search results, which reads more
 * keys and rewrites highlight markup. Both write into the same public fields and share the
 * tag-size and lastLiveTime handling. Fields a parser does not touch keep their earlier values, so
 * reusing one object mixes data. extInfo is held both as a raw string and as a lazily built
 * JSONObject cache, which updateExtInfo keeps in step.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;

import app.prefs.cleanup.VideoUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomListInfo implements Serializable {
    public int LineNum1;
    public int LineNum2;
    public long createAt;
    public JSONArray tracking;
    public long updateAt;
    public int showType;
    public int lockStatus;
    public int searchvideoId;
    public int systemTagHeight;
    public int systemTagWidth;
    public String systemTagUrl;
    public int commonTagHeight;
    public int commonTagWidth;
    public String commonTagUrl;
    public int albumId;
    public int adType;
    public String adsUrl;
    /**
     * Start as empty strings, not null, and are replaced only when their keys exist.
     */
    public String frontId = "";
    public String sideId = "";
    public String recommendTag;
    public String extInfo;
    /**
     * transient, so it is null after deserialization and getExtInfo rebuilds it from extInfo.
     */
    private transient JSONObject extInfoObj;
    public String videoId;
    public String VideoUrl;
    public int gameId;
    public String line;
    public String preline;
    public String spic;
    public String bpic;
    public String gameName;
    public String title;
    public String nickName;
    public String avatar;
    public int verscr;
    public int playCnt;
    public String duration;
    public int follows;
    public String uid;
    /**
     * Defaults to true, and neither parser changes it.
     */
    public boolean isFollow = true;
    public int roomId;
    public int videoCnt;
    public String videoURL;
    public String badge;
    public String location;
    public int gender;
    /**
     * 房间在线人数
     */
    public int online;
    /**
     * 房间开播状态，4为开播
     */
    public int status;
    /**
     * Set only by the search parser, and only when videoList is present.
     */
    public List<RoomListInfo> videoList;
    public String watchPoint;
    public String baseURL;
    public int notify;
    public String albumCover;
    public int roomStyle;
    /**
     * Empty by default, and both parsers reset it to empty when the key is missing.
     */
    public String lastLiveTimeText = "";

    /**
     * Parses extInfo once and caches the result. An empty or unparsable string yields an empty
     * object, so this never returns null. The cache is replaced only by updateExtInfo; the parsers
     * rewrite just the string.
     */
    public JSONObject getExtInfo() {
        if (extInfoObj == null) {
            try {
                if (!TextUtils.isEmpty(extInfo)) {
                    extInfoObj = new JSONObject(extInfo);
                } else {
                    extInfoObj = new JSONObject();
                }
            } catch (JSONException e) {
                extInfoObj = new JSONObject();
            }
        }

        return extInfoObj;
    }

    public boolean isLive() {
        // Live means status 4 and online of at least 0. For example, status 4 with online 0 counts
        // as live, and status 4 with online -1 does not.
        return status == 4 && online > -1;
    }

    public void setRoomListInfo(JSONObject roomListInfo) {
        // id takes priority over roomId. If neither key exists, roomId keeps its previous value.
        if (roomListInfo.has("id")) {
            roomId = roomListInfo.optInt("id");
        } else if (roomListInfo.has("roomId")) {
            roomId = roomListInfo.optInt("roomId");
        }
        // optInt and optString give 0 and an empty string for missing keys, so these fields are
        // overwritten even when their keys are absent.
        gameId = roomListInfo.optInt("gameId");
        gender = roomListInfo.optInt("gender");
        online = roomListInfo.optInt("online");
        status = roomListInfo.optInt("status");
        location = roomListInfo.optString("location");
        // Guarded by has, so notify, follows, spic and bpic keep their old values when their keys
        // are missing.
        if (roomListInfo.has("notify")) {
            notify = roomListInfo.optInt("notify");
        }
        if (roomListInfo.has("follows")) {
            follows = roomListInfo.optInt("follows");
        }
        if (roomListInfo.has("spic")) {
            // Appends the suffix to the stored value, so abc becomes abc.webp.
            spic = roomListInfo.optString("spic") + ".webp";
        }
        if (roomListInfo.has("bpic")) {
            bpic = roomListInfo.optString("bpic");
        }

        nickName = roomListInfo.optString("nickname");
        avatar = roomListInfo.optString("avatar");
        title = roomListInfo.optString("title");
        videoId = roomListInfo.optString("videoId");
        line = roomListInfo.optString("line");
        preline = roomListInfo.optString("preline");
        uid = roomListInfo.optString("uid");
        extInfo = roomListInfo.optString("extinfo");
        recommendTag = roomListInfo.optString("recIconUrl");
        if (roomListInfo.has("frontId")) {
            frontId = roomListInfo.optString("frontId");
        }
        if (roomListInfo.has("sideId")) {
            sideId = roomListInfo.optString("sideId");
        }
        // A missing style defaults to 1.
        roomStyle = roomListInfo.optInt("style", 1);
        if (roomListInfo.has("tags")) {
            JSONObject tags = roomListInfo.optJSONObject("tags");
            if (tags.has("common")) {
                JSONObject commonTag = tags.optJSONObject("common");
                commonTagUrl = commonTag.optString("mobileIcon");
                // Splits on a comma with any surrounding spaces. "24 , 16" gives width 24 and
                // height 16, and ",16" gives width 0 and height 16. "24", "24," or an empty value
                // gives one part and leaves both sizes unchanged. A non-numeric part makes
                // parseInt throw NumberFormatException.
                String[] sizeTag = commonTag.optString("mobileIconSize").split("\\s*,\\s*");
                if (sizeTag.length == 2) {
                    commonTagWidth = !TextUtils.isEmpty(sizeTag[0]) ? Integer.parseInt(sizeTag[0]) : 0;
                    commonTagHeight = !TextUtils.isEmpty(sizeTag[1]) ? Integer.parseInt(sizeTag[1]) : 0;
                }
            }
            if (tags.has("system")) {
                JSONObject systemTag = tags.optJSONObject("system");
                systemTagUrl = systemTag.optString("mobileIcon");
                // Same size rule as the common tag, written to the system fields.
                String[] sizeTag = systemTag.optString("mobileIconSize").split("\\s*,\\s*");
                if (sizeTag.length == 2) {
                    systemTagWidth = !TextUtils.isEmpty(sizeTag[0]) ? Integer.parseInt(sizeTag[0]) : 0;
                    systemTagHeight = !TextUtils.isEmpty(sizeTag[1]) ? Integer.parseInt(sizeTag[1]) : 0;
                }
            }
        }

        lastLiveTimeText = roomListInfo.optString("lastLiveTime", "");
        // A missing lockStatus resets to 0.
        lockStatus = roomListInfo.optInt("lockStatus", 0);
    }

    public void setRoomShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Search variant: accepts alternate key names, turns em highlight tags into red font tags for
     * HTML display, and fills extra video, album and date fields.
     */
    public void setSearchRoomListInfo(JSONObject searchRoomInfo) {
        roomId = searchRoomInfo.optInt("roomId");
        online = searchRoomInfo.optInt("online");
        gender = searchRoomInfo.optInt("gender");
        status = searchRoomInfo.optInt("status");
        // Reads the key verScr, with a capital S, in this payload.
        verscr = searchRoomInfo.optInt("verScr");
        if (searchRoomInfo.has("nickName")) {
            // The nickName key is preferred over nickname. For example, a<em>b</em> becomes a<font
            // color="#DA4136">b</font>. If neither key exists, nickName keeps its old value.
            this.nickName = searchRoomInfo.optString("nickName").replaceAll("<em>", "<font color=\"#DA4136\">").replaceAll("</em>", "</font>");
        } else if (searchRoomInfo.has("nickname")) {
            this.nickName = searchRoomInfo.optString("nickname").replaceAll("<em>", "<font color=\"#DA4136\">").replaceAll("</em>", "</font>");
        }
        avatar = searchRoomInfo.optString("avatar");
        // The title also drops b tags before the same em rewrite. A missing title becomes an empty
        // string, so replaceAll never sees null.
        title = searchRoomInfo.optString("title").replaceAll("<b>", "").replaceAll("</b>", "").replaceAll("<em>", "<font color=\"#DA4136\">").replaceAll("</em>", "</font>");

        // Prefers the videoId key and falls back to id, stored as text.
        if (searchRoomInfo.has("videoId")) {
            videoId = searchRoomInfo.optString("videoId");
        } else if (searchRoomInfo.has("id")) {
            videoId = searchRoomInfo.optString("id");
        }
        line = searchRoomInfo.optString("line");
        preline = searchRoomInfo.optString("preline");
        gameId = searchRoomInfo.optInt("gameId");
        spic = searchRoomInfo.optString("spic");
        // Reads the same key as an int, so a non-numeric videoId gives 0 here while videoId keeps
        // the text.
        searchvideoId = searchRoomInfo.optInt("videoId");

        // playCnt and videoCnt each accept two key names, with the first preferred. When both are
        // absent, the old value stays.
        if (searchRoomInfo.has("playCnt")) {
            playCnt = searchRoomInfo.optInt("playCnt");
        } else if (searchRoomInfo.has("playCount")) {
            playCnt = searchRoomInfo.optInt("playCount");
        }
        duration = searchRoomInfo.optString("duration");
        gameName = searchRoomInfo.optString("gameName");
        follows = searchRoomInfo.optInt("follows");
        videoURL = searchRoomInfo.optString("videoUrl");
        albumId = searchRoomInfo.optInt("albumId");
        albumCover = searchRoomInfo.optString("imgUrl");

        if (searchRoomInfo.has("videoCnt")) {
            videoCnt = searchRoomInfo.optInt("videoCnt");
        } else if (searchRoomInfo.has("videoCount")) {
            videoCnt = searchRoomInfo.optInt("videoCount");
        }

        // createAt and updateAt each accept two key names, and VideoUtils.parseDateField reads
        // whichever key is found.
        if (searchRoomInfo.has("createAt")) {
            createAt = VideoUtils.parseDateField(searchRoomInfo, "createAt");
        } else if (searchRoomInfo.has("createTime")) {
            createAt = VideoUtils.parseDateField(searchRoomInfo, "createTime");
        }

        if (searchRoomInfo.has("updateAt")) {
            updateAt = VideoUtils.parseDateField(searchRoomInfo, "updateAt");
        } else if (searchRoomInfo.has("updateTime")) {
            updateAt = VideoUtils.parseDateField(searchRoomInfo, "updateTime");
        }
        // Replaces each pipe with a space, so a|b|c becomes a b c. A missing key gives an empty
        // string.
        watchPoint = TextUtils.join(" ", searchRoomInfo.optString("watchPoint").split("\\|"));
        if (searchRoomInfo.has("videoList")) {
            // Nested entries are built by LiveRoomList from the videoList array.
            videoList = new LiveRoomList().getSearchListInfo(searchRoomInfo.optJSONArray("videoList"));
        }

        uid = searchRoomInfo.optString("uid");
        badge = searchRoomInfo.optString("badge");

        if (searchRoomInfo.has("flashvars")) {
            JSONObject flashvars = searchRoomInfo.optJSONObject("flashvars");
            // Joins the two flashvars values with a slash: VideoUrl x and VideoID 7 give x/7.
            VideoUrl = flashvars.optString("VideoUrl") + "/" + flashvars.optString("VideoID");
        }
        extInfo = searchRoomInfo.optString("extinfo");
        if (searchRoomInfo.has("frontId")) {
            frontId = searchRoomInfo.optString("frontId");
        }
        if (searchRoomInfo.has("sideId")) {
            sideId = searchRoomInfo.optString("sideId");
        }
        roomStyle = searchRoomInfo.optInt("style", 1);
        if (searchRoomInfo.has("tags")) {
            JSONObject tags = searchRoomInfo.optJSONObject("tags");
            if (tags.has("common")) {
                JSONObject commonTag = tags.optJSONObject("common");
                commonTagUrl = commonTag.optString("mobileIcon");
                String[] sizeTag = commonTag.optString("mobileIconSize").split("\\s*,\\s*");
                if (sizeTag.length == 2) {
                    commonTagWidth = !TextUtils.isEmpty(sizeTag[0]) ? Integer.parseInt(sizeTag[0]) : 0;
                    commonTagHeight = !TextUtils.isEmpty(sizeTag[1]) ? Integer.parseInt(sizeTag[1]) : 0;
                }
            }
            if (tags.has("system")) {
                JSONObject systemTag = tags.optJSONObject("system");
                systemTagUrl = systemTag.optString("mobileIcon");
                String[] sizeTag = systemTag.optString("mobileIconSize").split("\\s*,\\s*");
                if (sizeTag.length == 2) {
                    systemTagWidth = !TextUtils.isEmpty(sizeTag[0]) ? Integer.parseInt(sizeTag[0]) : 0;
                    systemTagHeight = !TextUtils.isEmpty(sizeTag[1]) ? Integer.parseInt(sizeTag[1]) : 0;
                }
            }
        }
        lastLiveTimeText = searchRoomInfo.optString("lastLiveTime", "");
        lockStatus = searchRoomInfo.optInt("lockStatus", 0);
    }

    /**
     * Keeps the string and the cached object in step. Null is ignored, so the current values stay.
     * The given object is stored, not copied, so later edits to it change the cache but not the
     * extInfo string.
     */
    public void updateExtInfo(JSONObject obj) {
        if (obj == null) {
            return;
        }
        extInfo = String.valueOf(obj);
        extInfoObj = obj;
    }
}
