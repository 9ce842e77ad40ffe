/*
 * Holds the values shown on a user's card as plain fields, each with a getter and a setter,
 * including an optional nested record for a club pick. Nothing is validated or converted: most
 * values, including the levels, the favourite flag, status and gender, stay as the strings they
 * were set to, and only age and s_t_ms are numeric. Unset strings and the nested object stay null,
 * while the numeric fields stay 0.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled through
 * setters.
 */
public class BusinessCardBean {
    private String avatar;
    private String nickname;
    private String uid;
    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from a real 0.
     */
    private int age;
    private String wealth_level;
    private String live_level;
    private String room_cover;
    /**
     * A String rather than a boolean, so callers compare its text; it is null when never set.
     */
    private String is_fav;
    /**
     * Null unless set; check it before reading any club value through it.
     */
    private ClubPickBean club_pick;
    private String city;
    private String status;
    private String gender;
    private String sign;
    /**
     * Stored as a long, so values beyond the int range are kept whole.
     */
    private long s_t_ms;

    public long getS_t_ms() {
        return s_t_ms;
    }

    public void setS_t_ms(long s_t_ms) {
        this.s_t_ms = s_t_ms;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(String wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getLive_level() {
        return live_level;
    }

    public void setLive_level(String live_level) {
        this.live_level = live_level;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public ClubPickBean getClub_pick() {
        return club_pick;
    }

    public void setClub_pick(ClubPickBean club_pick) {
        this.club_pick = club_pick;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * A static nested class, so it can be built on its own without an enclosing BusinessCardBean;
     * like the outer class, it only stores strings.
     */
    public static class ClubPickBean{

        private String club_level;
        private String club_name;
        /**
         * end_at is kept as raw text; no date parsing happens here.
         */
        private String end_at;
        private String exp;
        private String id;
        private String pick;
        /**
         * to_uid and uid are two separate values, and neither is checked against the outer card's
         * uid.
         */
        private String to_uid;
        private String uid;

        public String getClub_level() {
            return club_level;
        }

        public void setClub_level(String club_level) {
            this.club_level = club_level;
        }

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPick() {
            return pick;
        }

        public void setPick(String pick) {
            this.pick = pick;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }


    }
}
