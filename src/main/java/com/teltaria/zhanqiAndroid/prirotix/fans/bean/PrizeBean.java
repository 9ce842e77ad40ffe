/*
 * Holds one message record as plain mutable fields: a top-level record with created_at_ms, type,
 * msg_id, room_id and a list of DataBean entries. Each entry carries its own gift_, user_ and to_
 * fields, plus an optional nested UserVipDataBean. Every accessor reads or writes exactly one
 * field, with no parsing, validation or defaults beyond Java's, so a reference left unset stays
 * null and the int show_text starts at 0. Values such as coin, rate and created_at_ms are held as
 * String, so any caller must convert them. No call order is required: objects are filled through
 * setters and read back through getters.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

import java.util.List;

/**
 * The class declares no constructor, so the implicit no-argument one leaves all five fields null
 * until their setters run.
 */
public class PrizeBean {

    /**
     * Stored as text with no conversion, so a caller that needs a number must parse it and handle
     * null or non-numeric text itself.
     */
    private String created_at_ms;
    private String type;
    private String msg_id;
    private String room_id;
    /**
     * Null until setData is called; a missing list and an empty list are different states, so
     * readers must check for null before iterating.
     */
    private List<DataBean> data;

    public String getCreated_at_ms() {
        return created_at_ms;
    }

    public String getType() {
        return type;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCreated_at_ms(String created_at_ms) {
        this.created_at_ms = created_at_ms;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Keeps the caller's list by reference: later changes the caller makes to that list show up
     * through getData, and passing null removes the entries.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the outer list; as a static nested class it can be created without a PrizeBean
     * instance. Every field except show_text and user_vip_data is a String that stays null until
     * set.
     */
    public static class DataBean {

        /**
         * is_random and is_room are Strings, not booleans, so a caller must compare their text to
         * decide true or false; null means never set.
         */
        private String is_random;
        private String gift_id;
        private String gift_log_id;
        private String gift_name;
        private String gift_filename;
        private String duration;
        /**
         * coin, like_count, user_coins, rate and win_coin are all text; arithmetic on them needs
         * an explicit parse, which fails on null or non-numeric values.
         */
        private String coin;
        private String draw_effect;
        private String like_count;
        private String effect_audio;
        private String created_at;
        private String updated_at;
        private String enable_at;
        private String created_by;
        private String updated_by;
        private String user_coins;
        private String uid;
        private String user_nickname;
        private String user_avatar;
        private String user_wealth_level;
        private String user_live_level;
        private String user_gender;
        /**
         * A nested object rather than a string; it is null when not set, so
         * getUser_vip_data().getLevel() needs a null check first.
         */
        private UserVipDataBean user_vip_data;
        private String rate;
        private String start_id;
        private String all_draw_effect;
        private String to_uid;
        private String to_user_nickname;
        private String to_user_gender;
        /**
         * Separate from the outer room_id field; this class never copies one into the other, so
         * each must be set on its own.
         */
        private String roomid;
        /**
         * Independent of the outer PrizeBean type field; setting one leaves the other unchanged.
         */
        private String type;
        private String id;
        private String is_room;
        private String win_coin;
        /**
         * The only primitive in the entry: it defaults to 0 rather than null, so an entry whose
         * value was never set reads the same as one explicitly set to 0.
         */
        private int show_text;

        public String getIs_random() {
            return is_random;
        }

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_log_id() {
            return gift_log_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_filename() {
            return gift_filename;
        }

        public String getDuration() {
            return duration;
        }

        public String getCoin() {
            return coin;
        }

        public String getDraw_effect() {
            return draw_effect;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getEffect_audio() {
            return effect_audio;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getEnable_at() {
            return enable_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getUpdated_by() {
            return updated_by;
        }

        public String getUser_coins() {
            return user_coins;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_wealth_level() {
            return user_wealth_level;
        }

        public String getUser_live_level() {
            return user_live_level;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public UserVipDataBean getUser_vip_data() {
            return user_vip_data;
        }

        public String getRate() {
            return rate;
        }

        public String getStart_id() {
            return start_id;
        }

        public String getAll_draw_effect() {
            return all_draw_effect;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public String getTo_user_nickname() {
            return to_user_nickname;
        }

        public String getTo_user_gender() {
            return to_user_gender;
        }

        public String getRoomid() {
            return roomid;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getIs_room() {
            return is_room;
        }

        public String getWin_coin() {
            return win_coin;
        }

        public int getShow_text() {
            return show_text;
        }

        public void setIs_random(String is_random) {
            this.is_random = is_random;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_log_id(String gift_log_id) {
            this.gift_log_id = gift_log_id;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGift_filename(String gift_filename) {
            this.gift_filename = gift_filename;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setDraw_effect(String draw_effect) {
            this.draw_effect = draw_effect;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public void setEffect_audio(String effect_audio) {
            this.effect_audio = effect_audio;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setEnable_at(String enable_at) {
            this.enable_at = enable_at;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public void setUpdated_by(String updated_by) {
            this.updated_by = updated_by;
        }

        public void setUser_coins(String user_coins) {
            this.user_coins = user_coins;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_wealth_level(String user_wealth_level) {
            this.user_wealth_level = user_wealth_level;
        }

        public void setUser_live_level(String user_live_level) {
            this.user_live_level = user_live_level;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        /**
         * Stores the given reference, so later changes to that UserVipDataBean object are seen
         * through this entry.
         */
        public void setUser_vip_data(UserVipDataBean user_vip_data) {
            this.user_vip_data = user_vip_data;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setStart_id(String start_id) {
            this.start_id = start_id;
        }

        public void setAll_draw_effect(String all_draw_effect) {
            this.all_draw_effect = all_draw_effect;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public void setTo_user_nickname(String to_user_nickname) {
            this.to_user_nickname = to_user_nickname;
        }

        public void setTo_user_gender(String to_user_gender) {
            this.to_user_gender = to_user_gender;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_room(String is_room) {
            this.is_room = is_room;
        }

        public void setWin_coin(String win_coin) {
            this.win_coin = win_coin;
        }

        public void setShow_text(int show_text) {
            this.show_text = show_text;
        }

        /**
         * Has the same three String fields as TalkUserBean.VipDataBean but is a separate type, so
         * an instance of one cannot be assigned to the other without copying the fields.
         */
        public static class UserVipDataBean {

            private String level;
            private String name;
            private String end_at;

            public String getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public String getEnd_at() {
                return end_at;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }
        }
    }
}
