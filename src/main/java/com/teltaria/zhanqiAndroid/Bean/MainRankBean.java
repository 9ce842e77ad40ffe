/*
 * Keeps six ranking lists and fills the two consume lists from a JSON payload. setData stores a
 * JSONObject in dataJsonObject and immediately calls parseJsonGetData. That method reads the
 * consume section and turns its dayrank and weekrank arrays into ConsumeBean lists with Gson.
 * Parsing replaces the list objects rather than filling the old ones. No method here assigns the
 * guard or anchor lists, so those stay the empty lists created with the object.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class MainRankBean{

    /**
     * Every list starts as an empty ArrayList, so getters return an empty list, not null, before
     * any data arrives.
     */
    private List<GuardBean> guardManList = new ArrayList<>();                //骑士榜(守护榜)
    private List<AnchorBean> dayAnchorWomanList = new ArrayList<>(); //日主播榜
    private List<AnchorBean> weekAnchorWomanList = new ArrayList<>(); //周主播榜
    private List<AnchorBean> monthAnchorWomanList = new ArrayList<>(); //月主播榜

    private List<ConsumeBean> dayRichManList = new ArrayList<>();        //日富豪榜
    private List<ConsumeBean> weekRichManList = new ArrayList<>();       //周富豪榜

    /**
     * Last payload accepted by setData; parseJsonGetData reads only this field and does nothing
     * while it is null.
     */
    private JSONObject dataJsonObject;

    public List<AnchorBean> getDayAnchorWomanList() {
        return dayAnchorWomanList;
    }

    /**
     * Getters return the field itself, not a copy. After a parse the consume fields hold new list
     * objects, so a list fetched before setData keeps the old rows.
     */
    public List<ConsumeBean> getDayRichManList() {
        return dayRichManList;
    }

    public List<GuardBean> getGuardManList() {
        return guardManList;
    }


    public List<AnchorBean> getMonthAnchorWomanList() {
        return monthAnchorWomanList;
    }

    public List<AnchorBean> getWeekAnchorWomanList() {
        return weekAnchorWomanList;
    }

    public List<ConsumeBean> getWeekRichManList() {
        return weekRichManList;
    }

    /**
     * When the consume object or one of its arrays is missing, the matching list keeps its
     * previous contents. Two setData calls can therefore leave a day list from the first payload
     * next to a week list from the second. An empty array yields an empty list.
     */
    public void parseJsonGetData() {

        // An empty JSONObject still prints as {}, so this check passes for any non-null object
        // whose toString yields text.
        if(dataJsonObject != null && !TextUtils.isEmpty(dataJsonObject.toString())){

            Gson gson = new Gson();
            Type listType;

            //富豪榜
            JSONObject consumeObject = dataJsonObject.optJSONObject("consume");

            // One TypeToken carries the full generic type ArrayList<ConsumeBean> for both arrays,
            // so Gson knows to build ConsumeBean elements.
            listType = new TypeToken<ArrayList<ConsumeBean>>(){}.getType();
            // optJSONArray gives null for an absent key or a non-array value, so each array is
            // checked before it is rendered back to JSON text for Gson. For example, a consume
            // object holding only dayrank replaces dayRichManList and leaves weekRichManList as it
            // was.
            if (consumeObject != null && consumeObject.optJSONArray("dayrank") != null) {
                dayRichManList = gson.fromJson(consumeObject.optJSONArray("dayrank").toString(), listType);
            }
            if (consumeObject != null && consumeObject.optJSONArray("weekrank") != null) {
                weekRichManList = gson.fromJson(consumeObject.optJSONArray("weekrank").toString(), listType);
            }

        }
    }

    /**
     * A null argument, or one whose text is empty, is ignored and leaves the stored payload and
     * all lists unchanged; otherwise parsing runs at once.
     */
    public void setData(JSONObject jsonObject) {
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
            dataJsonObject = jsonObject;
            parseJsonGetData();
        }
    }



    /**
     * AnchorBean, ConsumeBean and GuardBean are non-static inner classes, so creating one in code
     * needs an enclosing MainRankBean instance.
     */
    public class AnchorBean {
        private String avatar;
        private int diff;
        private String gamename;
        private int level;
        private String nickname;
        private int roomId;
        private int status;
        private int up;
        private String url;

        public String getAvatar() {
            return avatar;
        }

        public int getDiff() {
            return diff;
        }

        public String getGamename() {
            return gamename;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getStatus() {
            return status;
        }

        public int getUp() {
            return up;
        }

        public String getUrl() {
            return url;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUp(int up) {
            this.up = up;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
    /**
     * Built by Gson from one element of dayrank or weekrank; pos, slevel and up are Strings, so
     * they must be parsed before numeric use.
     */
    public class ConsumeBean {
        private String avatar;
        private String iconClass;
        private String nickname;
        private String pos;
        private String slevel;
        private String up;

        public String getAvatar() {
            return avatar;
        }

        public String getIconClass() {
            return iconClass;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPos() {
            return pos;
        }

        public String getSlevel() {
            return slevel;
        }

        public String getUp() {
            return up;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIconClass(String iconClass) {
            this.iconClass = iconClass;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public void setSlevel(String slevel) {
            this.slevel = slevel;
        }

        public void setUp(String up) {
            this.up = up;
        }
    }
    /**
     * Keeps every value, fight and level included, as a String.
     */
    public class GuardBean {
        private String avatar;
        private String fight;
        private String level;
        private String nickname;
        private String status;
        private String up;
        private String url;

        public String getAvatar() {
            return avatar;
        }

        public String getFight() {
            return fight;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStatus() {
            return status;
        }

        public String getUp() {
            return up;
        }

        public String getUrl() {
            return url;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFight(String fight) {
            this.fight = fight;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUp(String up) {
            this.up = up;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
