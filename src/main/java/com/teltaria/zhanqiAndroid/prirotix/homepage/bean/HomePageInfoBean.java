/*
 * Carries one profile shown on the home page, with a nested club pick record and a list of tags.
 * Values are held as strings except age and is_online, which are int, and s_t_ms, which is long.
 * No method parses, checks or converts anything: each getter returns the stored field and each
 * setter replaces it.
 */
package com.teltaria.zhanqiAndroid.prirotix.homepage.bean;

import java.util.List;

/**
 * Fields that are never set keep Java defaults: null for the strings, the nested record and the
 * list, and 0 for the numeric fields.
 */
public class HomePageInfoBean {
    private String avatar;
    private String nickname;
    private String gender;
    /**
     * Plain int, so an age that was never set reads as 0, indistinguishable from a set 0.
     */
    private int age;
    private String city;
    private String introduction;
    private String star_sign;
    /**
     * Unlike is_live and is_in_live, which are strings, this flag is an int, so callers must
     * compare it as a number rather than as text.
     */
    private int is_online;
    /**
     * Both levels are text, so comparing them numerically requires parsing by the caller.
     */
    private String live_level;
    private String wealth_level;
    private String is_live;
    private String is_in_live;
    private String detail_sex;
    private String detail_love;
    private String detail_height;
    private String detail_weight;
    private String job;
    private String detail_mate;
    private String detail_mate_require;
    /**
     * The favourite flag and both counts are kept as text; nothing here turns them into numbers.
     */
    private String is_fav;
    private String fav_count;
    private String follow_count;
    private String room_cover;
    private String status;
    /**
     * Holds the list reference given to the setter; it is null until set.
     */
    private List<TagBean> tag_list;
    private ClubPickBean club_pick;
    /**
     * Stored as long, the only 64-bit field here, so values beyond the int range fit.
     */
    private long s_t_ms;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the nested record itself, so setters called on the result change this bean's club
     * pick; it is null until setClub_pick runs.
     */
    public ClubPickBean getClub_pick() {
        return club_pick;
    }

    public String getDetail_height() {
        return detail_height;
    }

    public String getDetail_love() {
        return detail_love;
    }

    public String getDetail_mate() {
        return detail_mate;
    }

    public String getDetail_mate_require() {
        return detail_mate_require;
    }

    public String getDetail_sex() {
        return detail_sex;
    }

    public String getDetail_weight() {
        return detail_weight;
    }

    public String getFav_count() {
        return fav_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getGender() {
        return gender;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public String getIs_in_live() {
        return is_in_live;
    }

    public String getIs_live() {
        return is_live;
    }

    public int getIs_online() {
        return is_online;
    }

    public String getJob() {
        return job;
    }

    public String getLive_level() {
        return live_level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public long getS_t_ms() {
        return s_t_ms;
    }

    public String getStar_sign() {
        return star_sign;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the same list the bean holds, so adding or removing tags through the result changes
     * this bean.
     */
    public List<TagBean> getTag_list() {
        return tag_list;
    }

    public String getWealth_level() {
        return wealth_level;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Keeps the given object, not a copy; passing null clears the club pick.
     */
    public void setClub_pick(ClubPickBean club_pick) {
        this.club_pick = club_pick;
    }

    public void setDetail_height(String detail_height) {
        this.detail_height = detail_height;
    }

    public void setDetail_love(String detail_love) {
        this.detail_love = detail_love;
    }

    public void setDetail_mate(String detail_mate) {
        this.detail_mate = detail_mate;
    }

    public void setDetail_mate_require(String detail_mate_require) {
        this.detail_mate_require = detail_mate_require;
    }

    public void setDetail_sex(String detail_sex) {
        this.detail_sex = detail_sex;
    }

    public void setDetail_weight(String detail_weight) {
        this.detail_weight = detail_weight;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public void setIs_in_live(String is_in_live) {
        this.is_in_live = is_in_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLive_level(String live_level) {
        this.live_level = live_level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public void setS_t_ms(long s_t_ms) {
        this.s_t_ms = s_t_ms;
    }

    public void setStar_sign(String star_sign) {
        this.star_sign = star_sign;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to it show up
     * here.
     */
    public void setTag_list(List<TagBean> tag_list) {
        this.tag_list = tag_list;
    }

    public void setWealth_level(String wealth_level) {
        this.wealth_level = wealth_level;
    }

    /**
     * Static, so a club pick can be created without an enclosing HomePageInfoBean.
     */
    public static class ClubPickBean {
        private String id;
        private String uid;
        private String to_uid;
        private String club_level;
        private String club_name;
        private String exp;
        /**
         * Kept as text; nothing in this class reads it as a time or compares it.
         */
        private String end_at;
        private String pick;

        public String getClub_level() {
            return club_level;
        }

        public String getClub_name() {
            return club_name;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getExp() {
            return exp;
        }

        public String getId() {
            return id;
        }

        public String getPick() {
            return pick;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public String getUid() {
            return uid;
        }

        public void setClub_level(String club_level) {
            this.club_level = club_level;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPick(String pick) {
            this.pick = pick;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Not static, so every TagBean holds a reference to an enclosing HomePageInfoBean, and
     * creating one in Java needs such an instance, as in outer.new TagBean().
     */
    public class TagBean {
        /**
         * id, name and category are stored exactly as given; no method limits category to any
         * fixed set of values.
         */
        private String id;
        private String name;
        private String category;

        public String getCategory() {
            return category;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
