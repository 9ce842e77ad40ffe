/*
 * Models a ranking payload in three sections, each a plain nested bean: an anchor section with
 * day, week and month lists, a guard section with a day list, and a consume section with day and
 * week lists. Nothing here parses or fills the objects. Callers set each field through its setter,
 * and getters hand back the stored references unchanged. A section or list that was never set
 * reads back as null, so readers must check each level before iterating. Row types differ in field
 * types, so values cannot be moved between them without conversion.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.List;

public class MainRankListBean {

    /**
     * Each of the three sections stays null until its setter runs. The sections are independent,
     * so any one may be present while the others are absent.
     */
    private BeanBean bean;

    private GuardBean guard;

    private ConsumeBean consume;

    /**
     * Returns the stored section object itself. Edits made through it are seen by every holder of
     * this bean.
     */
    public BeanBean getBean() {
        return bean;
    }

    public ConsumeBean getConsume() {
        return consume;
    }

    public GuardBean getGuard() {
        return guard;
    }

    public void setBean(BeanBean bean) {
        this.bean = bean;
    }

    public void setConsume(ConsumeBean consume) {
        this.consume = consume;
    }

    public void setGuard(GuardBean guard) {
        this.guard = guard;
    }

    /**
     * Anchor section with three separate lists that may differ in length and content. None is
     * derived from another, and no sorting happens here.
     */
    public static class BeanBean {
        /**
         * Lists are kept by reference exactly as passed to the setters, with no copying.
         */
        private List<AnchorBean> dayrank;
        private List<AnchorBean> monthrank;
        private List<AnchorBean> weekrank;

        /**
         * Returns the stored list or null. An empty list and null stay distinct, so callers should
         * test for both before showing rows.
         */
        public List<AnchorBean> getDayrank() {
            return dayrank;
        }

        public List<AnchorBean> getMonthrank() {
            return monthrank;
        }

        public List<AnchorBean> getWeekrank() {
            return weekrank;
        }

        /**
         * Accepts null or an empty list without complaint and stores either as given.
         */
        public void setDayrank(List<AnchorBean> dayrank) {
            this.dayrank = dayrank;
        }

        public void setMonthrank(List<AnchorBean> monthrank) {
            this.monthrank = monthrank;
        }

        public void setWeekrank(List<AnchorBean> weekrank) {
            this.weekrank = weekrank;
        }

        /**
         * One anchor row. Here level, roomId, status, up and diff are ints, while the same-named
         * fields of GuardManBean are Strings, so moving values between the two row types needs
         * conversion.
         */
        public static class AnchorBean  {
            private String avatar;
            /**
             * Primitive ints default to 0 when never set, so an unset value reads the same as a
             * real 0.
             */
            private int diff;
            private String gameId;
            private String gamename;
            private int level;
            private String line;
            private String nickname;
            private String preline;
            private int roomId;
            private int status;
            private int up;
            private String url;
            private String verscr;

            public String getAvatar() {
                return avatar;
            }

            public int getDiff() {
                return diff;
            }

            public String getGameId() {
                return gameId;
            }

            public String getGamename() {
                return gamename;
            }

            public int getLevel() {
                return level;
            }

            public String getLine() {
                return line;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPreline() {
                return preline;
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

            public String getVerscr() {
                return verscr;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setDiff(int diff) {
                this.diff = diff;
            }

            public void setGameId(String gameId) {
                this.gameId = gameId;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setLine(String line) {
                this.line = line;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPreline(String preline) {
                this.preline = preline;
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

            public void setVerscr(String verscr) {
                this.verscr = verscr;
            }
        }
    }

    /**
     * Guard section with only a day list; it has no week or month list, unlike the anchor section.
     */
    public static class GuardBean {
        private List<GuardManBean> dayrank;

        /**
         * Returns the stored list or null if it was never set.
         */
        public List<GuardManBean> getDayrank() {
            return dayrank;
        }

        public void setDayrank(List<GuardManBean> dayrank) {
            this.dayrank = dayrank;
        }

        /**
         * Guard row stored entirely as Strings, including roomId, level, status and up. Numeric
         * use needs parsing, and unset fields read back as null rather than 0.
         */
        public static class GuardManBean {
            private String avatar;
            /**
             * fight appears only on this row type, not on anchor or consume rows.
             */
            private String fight;
            private String gameId;
            private String level;
            private String line;
            private String nickname;
            private String preline;
            private String roomId;
            private String status;
            private String up;
            private String url;
            private String verscr;

            public String getAvatar() {
                return avatar;
            }

            public String getFight() {
                return fight;
            }

            public String getGameId() {
                return gameId;
            }

            public String getLevel() {
                return level;
            }

            public String getLine() {
                return line;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPreline() {
                return preline;
            }

            public String getRoomId() {
                return roomId;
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

            public String getVerscr() {
                return verscr;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setFight(String fight) {
                this.fight = fight;
            }

            public void setGameId(String gameId) {
                this.gameId = gameId;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setLine(String line) {
                this.line = line;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPreline(String preline) {
                this.preline = preline;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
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

            public void setVerscr(String verscr) {
                this.verscr = verscr;
            }
        }
    }

    /**
     * Consume section with day and week lists and no month list.
     */
    public static class ConsumeBean {
        private List<ConsumeManBean> dayrank;
        private List<ConsumeManBean> weekrank;

        /**
         * Returns the stored list or null; the week list follows the same rule.
         */
        public List<ConsumeManBean> getDayrank() {
            return dayrank;
        }

        public List<ConsumeManBean> getWeekrank() {
            return weekrank;
        }

        public void setDayrank(List<ConsumeManBean> dayrank) {
            this.dayrank = dayrank;
        }

        public void setWeekrank(List<ConsumeManBean> weekrank) {
            this.weekrank = weekrank;
        }

        /**
         * Consume row of six String fields. It carries no roomId, gameId or url field.
         */
        public static class ConsumeManBean {
            private String avatar;
            private String iconClass;
            private String nickname;
            /**
             * pos is a String, so sorting rows by it as text puts "10" before "2"; numeric order
             * needs parsing first.
             */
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
    }
}
