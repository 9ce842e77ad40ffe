/*
 * Carries one join-club record as a mutable holder: outer text fields, a long in s_t_ms, and a
 * nested ClubPickBean reached through club_pick. Every value, counts and prices included, is
 * stored as a String, so callers parse or compare it themselves; no accessor validates, converts
 * or copies anything. Getters return exactly what the setters last stored, or null and 0 when
 * nothing was set.
 */
package com.teltaria.zhanqiAndroid.prirotix.bean;

public class JoinClubBean {

    private String renew_title;
    private String join_price;
    private String status;
    /**
     * Nested record; null until setClub_pick runs or a parser fills it, so chained calls like
     * getClub_pick().getClub_name() need a null check first.
     */
    private ClubPickBean club_pick;
    private String end_at;
    private String member_count;
    /**
     * The only primitive field: an unset value reads as 0 rather than null, so a stored 0 can't be
     * told apart from a missing one.
     */
    private long s_t_ms;
    private String renew_content;

    public ClubPickBean getClub_pick() {
        return club_pick;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getJoin_price() {
        return join_price;
    }

    public String getMember_count() {
        return member_count;
    }

    public String getRenew_content() {
        return renew_content;
    }

    public String getRenew_title() {
        return renew_title;
    }

    public long getS_t_ms() {
        return s_t_ms;
    }

    public String getStatus() {
        return status;
    }

    public void setClub_pick(ClubPickBean club_pick) {
        this.club_pick = club_pick;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setJoin_price(String join_price) {
        this.join_price = join_price;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }

    public void setRenew_content(String renew_content) {
        this.renew_content = renew_content;
    }

    public void setRenew_title(String renew_title) {
        this.renew_title = renew_title;
    }

    public void setS_t_ms(long s_t_ms) {
        this.s_t_ms = s_t_ms;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created and filled without an outer JoinClubBean instance;
     * like the outer class it keeps every field as a String.
     */
    public static class ClubPickBean {

        private String id;
        private String uid;
        private String to_uid;
        private String pick;
        /**
         * Separate from the outer end_at; setting one leaves the other unchanged.
         */
        private String end_at;
        private String club_level;
        private String exp;
        private String club_name;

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
}
