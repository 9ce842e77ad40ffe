/*
 * Models a pushed system notification read from JSON: a type code, a room id, display data from
 * the "show" object and link targets from "args". parseNotification fills type, room id, skin id,
 * content, the replacement map and both urls. It calls none of the nested parsers, so message,
 * gift, fireWork, guard and live stay null until they are set through their setters. Each nested
 * class turns its own JSON object into an instance and returns null for null input.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SystemNotification {
    /**
     * Compared with getType; a missing "type" parses as 0, which matches TYPE_MESSAGE.
     */
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_FIREWORK = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_GUARD = 3;
    public static final int TYPE_LIVE = 4;

    private int type; // 通知类型
    private int roomId; // 房间号

    private String content;
    private int skinId; // 皮肤id
    /**
     * Holds every "show" key other than skinid and content, with its string value; it starts empty
     * so parsing can put into it directly.
     */
    private Map<String, String> replacements = new HashMap<>();

    private String url;
    /**
     * Filled from "murl", while url comes from "url".
     */
    private String mUrl;

    private Message message;
    private Gift gift;
    private FireWork fireWork;
    private Guard guard;
    private Live live;

    /**
     * Returns null only for null input. Missing ints become 0, and content stays null without a
     * content key. The urls are "" when args lacks them and null when args itself is absent.
     */
    public static SystemNotification parseNotification(JSONObject json) {
        if (json == null) {
            return null;
        }

        SystemNotification notification = new SystemNotification();
        notification.setType(json.optInt("type"));
        notification.setRoomId(json.optInt("roomId"));

        JSONObject showObject = json.optJSONObject("show");
        if (showObject != null) {
            Iterator<String> keys = showObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // The match is case-insensitive, so "SkinId" or "CONTENT" also match instead of
                // landing in replacements.
                if ("skinid".equalsIgnoreCase(key)) {
                    notification.setSkinId(showObject.optInt(key));
                } else if ("content".equalsIgnoreCase(key)) {
                    notification.setContent(showObject.optString(key));
                } else {
                    // For show {"content":"x","name":"A"} this leaves content x and one
                    // replacement, name to A.
                    notification.getReplacements().put(key, showObject.optString(key));
                }
            }
        }

        JSONObject argsObject = json.optJSONObject("args");
        if (argsObject != null) {
            notification.setUrl(argsObject.optString("url"));
            notification.setMUrl(argsObject.optString("murl"));
        }

        return notification;
    }

    public String getContent() {
        return content;
    }

    public FireWork getFireWork() {
        return fireWork;
    }

    public Gift getGift() {
        return gift;
    }

    public Guard getGuard() {
        return guard;
    }

    public Live getLive() {
        return live;
    }

    public String getMUrl() {
        return mUrl;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Returns the live map, so changes made by callers show up in this notification.
     */
    public Map<String, String> getReplacements() {
        return replacements;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getSkinId() {
        return skinId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFireWork(FireWork fireWork) {
        this.fireWork = fireWork;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public void setGuard(Guard guard) {
        this.guard = guard;
    }

    public void setLive(Live live) {
        this.live = live;
    }

    public void setMUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setReplacements(Map<String, String> replacements) {
        this.replacements = replacements;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class Guard {
        private int level;

        public static Guard parseGuard(JSONObject json) {
            if (json == null) {
                return null;
            }

            Guard guard = new Guard();
            // A missing guard_level gives 0.
            guard.setLevel(json.optInt("guard_level"));
            return guard;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    public static class Live {
        public static Live parseLive(JSONObject json) {
            if (json == null) {
                return null;
            }

            // Holds no data, so any non-null object gives an empty instance; Gift and Message
            // behave the same way.
            return new Live();
        }
    }

    public static class Gift {
        public static Gift parseGift(JSONObject json) {
            if (json == null) {
                return null;
            }

            return new Gift();
        }
    }

    public static class Message {
        public static Message parseMessage(JSONObject json) {
            if (json == null) {
                return null;
            }

            return new Message();
        }
    }

    public static class FireWork {
        private int pos; // 烟花效果的位置

        public static FireWork parseFireWork(JSONObject json) {
            if (json == null) {
                return null;
            }

            FireWork fireWork = new FireWork();
            // A missing pos gives 0.
            fireWork.setPos(json.optInt("pos"));
            return fireWork;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }
}
