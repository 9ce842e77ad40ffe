/*
 * Models a fan-detail result as a tree of plain holders: top-level profile text, one UserRankBean
 * for a user's rank, one ClubBean describing the club, and a list of UserClubProgressBean entries.
 * The club in turn nests a help text pair, a NameBean with the name-editing settings and a list of
 * PrerogativeListBean items. Each class only stores and returns values; nothing is computed,
 * copied or checked, so whatever fills the tree decides which parts are null. Getters hand back
 * the same list objects the setters received, so changes made to a returned list show up in the
 * bean.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

import java.util.List;

public class FansDetailBean {

    private String nickname;
    private String avatar;
    private String status;
    /**
     * A single rank record, unlike FansRankBean, where user_rank is a list; the two UserRankBean
     * classes are unrelated types.
     */
    private UserRankBean user_rank;
    private ClubBean club;
    /**
     * The same long type as in BusinessCardBean, defaulting to 0 when never set.
     */
    private long s_t_ms;
    /**
     * Null until set; an empty list and a missing list are different states for callers.
     */
    private List<UserClubProgressBean> user_club_progress;
    /**
     * Null when never set; no length or content rule is applied.
     */
    private String sign;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserRankBean getUser_rank() {
        return user_rank;
    }

    public void setUser_rank(UserRankBean user_rank) {
        this.user_rank = user_rank;
    }


    public ClubBean getClub() {
        return club;
    }

    public void setClub(ClubBean club) {
        this.club = club;
    }

    public long getS_t_ms() {
        return s_t_ms;
    }

    public void setS_t_ms(long s_t_ms) {
        this.s_t_ms = s_t_ms;
    }

    public List<UserClubProgressBean> getUser_club_progress() {
        return user_club_progress;
    }

    public void setUser_club_progress(List<UserClubProgressBean> user_club_progress) {
        this.user_club_progress = user_club_progress;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * One progress row: a label, a ready-made progress text and two integer scores.
     */
    public static class UserClubProgressBean {
        /**
         * progress_text is stored separately from the scores, and this class does not derive it
         * from them.
         */
        private String name;
        private String progress_text;
        /**
         * score and score_all are independent ints; if a caller turns them into a fraction, a
         * score of 30 with a score_all of 120 gives 0.25, and a score_all of 0 must be handled
         * before dividing.
         */
        private int score;
        private int score_all;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProgress_text() {
            return progress_text;
        }

        public void setProgress_text(String progress_text) {
            this.progress_text = progress_text;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getScore_all() {
            return score_all;
        }

        public void setScore_all(int score_all) {
            this.score_all = score_all;
        }
    }

    /**
     * Per-user rank details for this screen, mostly strings, including the percentage and
     * next-level values.
     */
    public static class UserRankBean {

        /**
         * Kept as text, so any numeric use requires parsing by the caller.
         */
        private String club_level_percent;
        private String club_level;
        private String ward;
        /**
         * An int here, while the field of the same name in FansRankBean's user data is a String,
         * so values cannot be copied across without conversion.
         */
        private int signin;
        private String signin_text;
        private String uid;
        private String sort;
        private String avatar;
        private String club_next_level;
        /**
         * exp and exp_text are separate fields; neither is computed from the other.
         */
        private String exp_text;
        private String nickname;
        private String vip_level;
        private String exp;
        private String user_level;

        public String getClub_level_percent() {
            return club_level_percent;
        }

        public void setClub_level_percent(String club_level_percent) {
            this.club_level_percent = club_level_percent;
        }

        public String getClub_level() {
            return club_level;
        }

        public void setClub_level(String club_level) {
            this.club_level = club_level;
        }

        public String getWard() {
            return ward;
        }

        public void setWard(String ward) {
            this.ward = ward;
        }

        public int getSignin() {
            return signin;
        }

        public void setSignin(int signin) {
            this.signin = signin;
        }

        public String getSignin_text() {
            return signin_text;
        }

        public void setSignin_text(String signin_text) {
            this.signin_text = signin_text;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getClub_next_level() {
            return club_next_level;
        }

        public void setClub_next_level(String club_next_level) {
            this.club_next_level = club_next_level;
        }

        public String getExp_text() {
            return exp_text;
        }

        public void setExp_text(String exp_text) {
            this.exp_text = exp_text;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }
    }

    /**
     * A club-level description: rank, a membership flag, pricing and renewal texts, a member list
     * and prerogatives.
     */
    public static class ClubBean {

        private String club_rank;
        /**
         * An integer flag that is 0 when never set; the bean attaches no meaning to any value.
         */
        private int is_join;
        private ClubHelpBean club_help;
        /**
         * Prices are held as display text, not numbers, so no arithmetic happens on them here.
         */
        private String join_price;
        private String renew_content;
        private String renew_title;
        private NameBean name;
        private String end_at;
        /**
         * member_count is text and is not tied to the size of member_avatar, so the two can
         * disagree.
         */
        private String member_count;
        /**
         * Each entry is a plain string, kept in the order the setter received them.
         */
        private List<String> member_avatar;
        /**
         * Null until set; each element carries only a name and a pic string.
         */
        private List<PrerogativeListBean> prerogative_list;

        public String getClub_rank() {
            return club_rank;
        }

        public void setClub_rank(String club_rank) {
            this.club_rank = club_rank;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }

        public ClubHelpBean getClub_help() {
            return club_help;
        }

        public void setClub_help(ClubHelpBean club_help) {
            this.club_help = club_help;
        }

        public String getJoin_price() {
            return join_price;
        }

        public void setJoin_price(String join_price) {
            this.join_price = join_price;
        }

        public String getRenew_content() {
            return renew_content;
        }

        public void setRenew_content(String renew_content) {
            this.renew_content = renew_content;
        }

        public String getRenew_title() {
            return renew_title;
        }

        public void setRenew_title(String renew_title) {
            this.renew_title = renew_title;
        }

        public NameBean getName() {
            return name;
        }

        public void setName(NameBean name) {
            this.name = name;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getMember_count() {
            return member_count;
        }

        public void setMember_count(String member_count) {
            this.member_count = member_count;
        }

        public List<String> getMember_avatar() {
            return member_avatar;
        }

        public void setMember_avatar(List<String> member_avatar) {
            this.member_avatar = member_avatar;
        }

        public List<PrerogativeListBean> getPrerogative_list() {
            return prerogative_list;
        }

        public void setPrerogative_list(List<PrerogativeListBean> prerogative_list) {
            this.prerogative_list = prerogative_list;
        }

        /**
         * A title and body text pair with no further structure.
         */
        public static class ClubHelpBean {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Settings for the club's name: the current value, a price text, and an is_editable int
         * paired with a hint string.
         */
        public static class NameBean {

            private String price_text;
            private String not_editable_hint;
            /**
             * An int that defaults to 0 when unset; inside the bean, this flag does not select
             * not_editable_hint, which is a separate string.
             */
            private int is_editable;
            private String value;

            public String getPrice_text() {
                return price_text;
            }

            public void setPrice_text(String price_text) {
                this.price_text = price_text;
            }

            public String getNot_editable_hint() {
                return not_editable_hint;
            }

            public void setNot_editable_hint(String not_editable_hint) {
                this.not_editable_hint = not_editable_hint;
            }

            public int getIs_editable() {
                return is_editable;
            }

            public void setIs_editable(int is_editable) {
                this.is_editable = is_editable;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * One prerogative entry: a display name and a pic string, both stored as given.
         */
        public static class PrerogativeListBean {

            private String name;
            private String pic;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
