/*
 * Holds one user's profile as mutable fields read and written through plain getters and setters,
 * with two nested static types for vip_data and ward_data. Apart from age (int) and ifTalk
 * (boolean), every field is a String or a nested object that starts null, and nothing is parsed or
 * checked.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

public class TalkUserBean {

    /**
     * id and uid are two separate fields; nothing here keeps them related.
     */
    private String id;
    private String uid;
    private String nickname;
    private String avatar;
    private String sign;
    private String gender;
    /**
     * Defaults to 0, so an age that was never set cannot be told apart from an age of 0.
     */
    private int age;
    private String introduction;
    private VipDataBean vip_data;
    private WardDataBean ward_data;
    private String wealth_level;
    private String club_level;
    /**
     * Starts false. Unlike the other fields, its getter uses the boolean "is" prefix, giving
     * isIfTalk rather than getIfTalk.
     */
    private boolean ifTalk;

    public String getId() {
        return id;
    }


    public boolean isIfTalk() {
        return ifTalk;
    }

    public void setIfTalk(boolean ifTalk) {
        this.ifTalk = ifTalk;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public VipDataBean getVip_data() {
        return vip_data;
    }

    public void setVip_data(VipDataBean vip_data) {
        this.vip_data = vip_data;
    }

    public WardDataBean getWard_data() {
        return ward_data;
    }

    public void setWard_data(WardDataBean ward_data) {
        this.ward_data = ward_data;
    }

    public String getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(String wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getClub_level() {
        return club_level;
    }

    public void setClub_level(String club_level) {
        this.club_level = club_level;
    }

    /**
     * Same shape as PrizeBean.DataBean.UserVipDataBean but a distinct class; level and end_at are
     * Strings, so any caller that compares them must parse them first.
     */
    public static class VipDataBean {

        private String level;
        private String name;
        private String end_at;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }
    }

    /**
     * Holds the VipDataBean fields plus end_day, all Strings that default to null.
     */
    public static class WardDataBean {

        private String level;
        private String name;
        private String end_at;
        /**
         * end_day sits beside end_at as a separate string; nothing here keeps the two consistent
         * with each other.
         */
        private String end_day;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getEnd_day() {
            return end_day;
        }

        public void setEnd_day(String end_day) {
            this.end_day = end_day;
        }
    }
}
