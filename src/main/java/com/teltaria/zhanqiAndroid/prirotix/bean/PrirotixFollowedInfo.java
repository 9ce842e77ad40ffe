/*
 * Mutable holder for one user record in a followed list: profile text, counters and flags at top
 * level, plus two nested static classes, VipDataBean via vip_data and AuthBean via auth. Nothing
 * is computed here; every getter returns the field exactly as the matching setter or a reflective
 * parser left it. Types are mixed, so gender, age, is_online and online_count are ints that
 * default to 0, while the remaining flags and counts are Strings that default to null. The list
 * field is stored and returned by reference, not copied.
 */
package com.teltaria.zhanqiAndroid.prirotix.bean;

import java.util.List;

public class PrirotixFollowedInfo {

    private String id;
    private String uid;
    private String nickname;
    private String avatar;
    /**
     * int, so an absent value reads as 0; the class attaches no meaning to any number.
     */
    private int gender;
    private String constellation;
    private String city;
    private int age;
    private String job;
    /**
     * Held as a String rather than a boolean, as are is_fav, is_in_dating and is_in_live; callers
     * must compare the text themselves, and null means never set.
     */
    private String is_dating_shared;
    /**
     * Already-formatted text; nothing here derives it from city or any coordinates.
     */
    private String distance_text;
    private String room_cover;
    private String room_cover_url;
    /**
     * Nested record that stays null until set, so reach its level, name or end_at only after a
     * null check.
     */
    private VipDataBean vip_data;
    private String room_notice;
    /**
     * Raw String; in_room_text is a separate field and is not derived from it.
     */
    private String in_room;
    /**
     * Unlike the other is_ fields this one is an int, so test it numerically, and an unset record
     * reads as 0.
     */
    private int is_online;
    /**
     * Kept independently of last_online_at_text; setting one never updates the other, so the two
     * can disagree.
     */
    private String last_online_at;
    private String wealth_level;
    private String live_level;
    private String sign;
    /**
     * String, not a number, so sums or comparisons need parsing first; "100" and "100.0" are
     * unequal as text.
     */
    private String money;
    /**
     * Nested AuthBean; null until set, and every field inside it is a String too.
     */
    private AuthBean auth;
    /**
     * int count; the class never bounds it, so negative values pass through unchanged.
     */
    private int online_count;
    private String is_fav;
    private String is_in_dating;
    /**
     * Stored as plain text; nothing here checks it is a usable address.
     */
    private String live_play_url;
    /**
     * Stored apart from id and uid; no accessor links or checks the three identifiers against each
     * other.
     */
    private String roomid;
    private String last_online_at_text;
    private String created_at_text;
    private String in_room_text;
    private String is_in_live;
    /**
     * Wildcard element type: readers get elements only as Object and must test their type before
     * casting, and the list may be null.
     */
    private List<?> dynamic_photo_list;

    public int getAge() {
        return age;
    }

    public AuthBean getAuth() {
        return auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public String getDistance_text() {
        return distance_text;
    }

    /**
     * Returns the stored list itself, so removals or clears made through it are seen by this
     * object.
     */
    public List<?> getDynamic_photo_list() {
        return dynamic_photo_list;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getIn_room() {
        return in_room;
    }

    public String getIn_room_text() {
        return in_room_text;
    }

    public String getIs_dating_shared() {
        return is_dating_shared;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public String getIs_in_dating() {
        return is_in_dating;
    }

    public String getIs_in_live() {
        return is_in_live;
    }

    /**
     * Returns the raw int; no mapping to true or false is done here, unlike the isX helpers on
     * PrirotixGiftInfo.
     */
    public int getIs_online() {
        return is_online;
    }

    public String getJob() {
        return job;
    }

    public String getLast_online_at() {
        return last_online_at;
    }

    public String getLast_online_at_text() {
        return last_online_at_text;
    }

    public String getLive_level() {
        return live_level;
    }

    public String getLive_play_url() {
        return live_play_url;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline_count() {
        return online_count;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public String getRoom_cover_url() {
        return room_cover_url;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getSign() {
        return sign;
    }

    public String getUid() {
        return uid;
    }

    public VipDataBean getVip_data() {
        return vip_data;
    }

    public String getWealth_level() {
        return wealth_level;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAuth(AuthBean auth) {
        this.auth = auth;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCreated_at_text(String created_at_text) {
        this.created_at_text = created_at_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits to that list show through
     * getDynamic_photo_list.
     */
    public void setDynamic_photo_list(List<?> dynamic_photo_list) {
        this.dynamic_photo_list = dynamic_photo_list;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
    }

    public void setIn_room_text(String in_room_text) {
        this.in_room_text = in_room_text;
    }

    public void setIs_dating_shared(String is_dating_shared) {
        this.is_dating_shared = is_dating_shared;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public void setIs_in_dating(String is_in_dating) {
        this.is_in_dating = is_in_dating;
    }

    public void setIs_in_live(String is_in_live) {
        this.is_in_live = is_in_live;
    }

    /**
     * Accepts any int; no range is enforced.
     */
    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLast_online_at(String last_online_at) {
        this.last_online_at = last_online_at;
    }

    public void setLast_online_at_text(String last_online_at_text) {
        this.last_online_at_text = last_online_at_text;
    }

    public void setLive_level(String live_level) {
        this.live_level = live_level;
    }

    public void setLive_play_url(String live_play_url) {
        this.live_play_url = live_play_url;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline_count(int online_count) {
        this.online_count = online_count;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public void setRoom_cover_url(String room_cover_url) {
        this.room_cover_url = room_cover_url;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVip_data(VipDataBean vip_data) {
        this.vip_data = vip_data;
    }

    public void setWealth_level(String wealth_level) {
        this.wealth_level = wealth_level;
    }

    /**
     * Static nested class with three String fields; it can be built without an outer instance.
     */
    public static class VipDataBean {

        private String level;
        /**
         * Unparsed text; nothing here converts it to a date or compares it with the current time.
         */
        private String end_at;
        private String name;

        public String getEnd_at() {
            return end_at;
        }

        /**
         * level is a String, so ordering by it compares text: "10" sorts before "9" unless callers
         * parse it first.
         */
        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Static nested holder of nineteen String fields with plain accessors; nothing is validated,
     * converted or copied when values come in or go out.
     */
    public static class AuthBean {

        /**
         * Kept alongside checked_at, created_at and updated_at as separate Strings; none is parsed
         * or ordered against another.
         */
        private String time;
        private String id;
        private String bank_id;
        private String bank_name;
        /**
         * State is a String, so any code comparing it must match the exact text the source
         * supplied.
         */
        private String bank_state;
        private String bank_pic;
        private String bank_phone;
        private String card_name;
        private String card_person;
        private String card_id;
        private String card_front;
        private String card_back;
        private String alipay_id;
        private String mark;
        private String checked_at;
        private String created_by;
        private String updated_by;
        private String created_at;
        private String updated_at;

        public String getAlipay_id() {
            return alipay_id;
        }

        public String getBank_id() {
            return bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_phone() {
            return bank_phone;
        }

        public String getBank_pic() {
            return bank_pic;
        }

        public String getBank_state() {
            return bank_state;
        }

        public String getCard_back() {
            return card_back;
        }

        public String getCard_front() {
            return card_front;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getCard_person() {
            return card_person;
        }

        public String getChecked_at() {
            return checked_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        /**
         * Separate from the outer record's id; the two are never compared here.
         */
        public String getId() {
            return id;
        }

        public String getMark() {
            return mark;
        }

        public String getTime() {
            return time;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUpdated_by() {
            return updated_by;
        }

        public void setAlipay_id(String alipay_id) {
            this.alipay_id = alipay_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBank_phone(String bank_phone) {
            this.bank_phone = bank_phone;
        }

        public void setBank_pic(String bank_pic) {
            this.bank_pic = bank_pic;
        }

        public void setBank_state(String bank_state) {
            this.bank_state = bank_state;
        }

        public void setCard_back(String card_back) {
            this.card_back = card_back;
        }

        public void setCard_front(String card_front) {
            this.card_front = card_front;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public void setCard_person(String card_person) {
            this.card_person = card_person;
        }

        public void setChecked_at(String checked_at) {
            this.checked_at = checked_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * updated_at and updated_by are set independently; changing one leaves the other as it
         * was.
         */
        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUpdated_by(String updated_by) {
            this.updated_by = updated_by;
        }
    }
}
