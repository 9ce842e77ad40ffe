/*
 * Models the ranking JSON, with snake_case field names that mirror the keys the fragment reads,
 * such as "list", "intro" and "intro_name". Every value, numeric ones included, is held as a
 * String. The rank list fragment parses each element of the response's "list" array into a
 * ListBean and reads its rank and level strings. It also adds ListBean(true) rows as blank
 * placeholders to pad the visible list.
 */
package com.teltaria.zhanqiAndroid.prirotix.rank.bean;

import java.util.List;

public class RankListBean {

    private String click_link;
    private String intro;
    private String intro_name;
    private List<ListBean> list;
    private String name;
    private String show_level;
    private String status;
    private String type;

    public String getClick_link() {
        return click_link;
    }

    public String getIntro() {
        return intro;
    }

    public String getIntro_name() {
        return intro_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getShow_level() {
        return show_level;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setClick_link(String click_link) {
        this.click_link = click_link;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntro_name(String intro_name) {
        this.intro_name = intro_name;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow_level(String show_level) {
        this.show_level = show_level;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One row of a ranking. The fragment treats the last row of a response as the current user's
     * own entry. A rank of "0" means not ranked, and an avatar that does not contain the
     * fragment's image host is a relative path that gets a prefix.
     */
    public static class ListBean {

        private String avatar;
        private String button_click;
        private String button_text;
        private String nickname;
        /**
         * Kept as text; the fragment compares it with "0" and otherwise displays it as it is.
         */
        private String rank;
        private String text;
        /**
         * Passed as the "uid" extra to the home page; a null or empty value makes the fragment's
         * podium and row click handlers do nothing.
         */
        private String uid;
        private String vip_level;
        private String live_level;
        /**
         * Must hold a decimal integer: the fragment passes it to Integer.parseInt to pick a
         * drawable, so 3 selects ic_prirotix_wealth_level_3, and a null or non-numeric value
         * throws there.
         */
        private String wealth_level;
        /**
         * True only for placeholder rows; such rows carry null strings, including a null uid, so
         * tapping one opens nothing.
         */
        private boolean noData;

        /**
         * The only constructor of this class; the fragment calls it with true to make padding
         * rows, leaving every string null.
         */
        public ListBean(boolean noData) {
            this.noData = noData;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getButton_click() {
            return button_click;
        }

        public String getButton_text() {
            return button_text;
        }

        public String getLive_level() {
            return live_level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRank() {
            return rank;
        }

        public String getText() {
            return text;
        }

        public String getUid() {
            return uid;
        }

        public String getVip_level() {
            return vip_level;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public boolean isNoData() {
            return noData;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setButton_click(String button_click) {
            this.button_click = button_click;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public void setLive_level(String live_level) {
            this.live_level = live_level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNoData(boolean noData) {
            this.noData = noData;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }
    }
}
