/*
 * Mirrors a message envelope with the same six top-level fields as MarqueeViewBean but its own
 * DataBean payload, so the two classes are not interchangeable. The payload holds counters and
 * flags, a long time, and three lists: seat entries, talk users and a list whose element type is
 * left open. Each seat entry carries a UserBean with its own nested VipDataBean and WardDataBean.
 * Every type here is a plain mutable holder with no validation or copying, and none implements
 * Serializable or Parcelable.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

import java.util.List;

/**
 * 上麦信息
 */
public class MikeBean {

    /**
     * A String timestamp, unlike DataBean.time, which is a long, so the two can't be compared
     * without parsing this one first.
     */
    private String created_at_ms;
    private DataBean data;
    private String id;
    /**
     * id and msg_id are separate Strings; nothing here derives one from the other.
     */
    private String msg_id;
    private String room_id;
    private String type;

    public String getCreated_at_ms() {
        return created_at_ms;
    }

    public DataBean getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getType() {
        return type;
    }

    public void setCreated_at_ms(String created_at_ms) {
        this.created_at_ms = created_at_ms;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Counts are stored apart from the lists beside them: talk_user_count is not derived from
     * talk_user, nor want_talk_user_count from want_talk_user, so a count of 3 may arrive with a
     * list of 2 or a null list.
     */
    public static class DataBean {

        private int master_online;
        private int master_video;
        private int online_count;
        /**
         * owner_mute is a String while master_online and master_video are ints, so comparisons use
         * equals for this field and == for the ints.
         */
        private String owner_mute;
        private int queue;
        /**
         * Independent of the field of the same name on each SeatListDataBean; setting one does not
         * touch the others.
         */
        private String user_game_state;
        private int talk_user_count;
        /**
         * A long, so values past 2147483647 fit without overflow.
         */
        private long time;
        private int want_talk_user_count;
        /**
         * All three lists start null and stay null until set, and their getters return them as
         * stored, so check for null before iterating.
         */
        private List<SeatListDataBean> seat_list_data;
        private List<TalkUserBean> talk_user;
        /**
         * Declared as List<?>: elements read back as Object and only null can be added through
         * this reference, so callers must cast each element to the type they expect.
         */
        private List<?> want_talk_user;

        public int getMaster_online() {
            return master_online;
        }

        public int getMaster_video() {
            return master_video;
        }

        public int getOnline_count() {
            return online_count;
        }

        public String getOwner_mute() {
            return owner_mute;
        }

        public int getQueue() {
            return queue;
        }

        public String getUser_game_state() {
            return user_game_state;
        }

        public int getTalk_user_count() {
            return talk_user_count;
        }

        public long getTime() {
            return time;
        }

        public int getWant_talk_user_count() {
            return want_talk_user_count;
        }

        public List<SeatListDataBean> getSeat_list_data() {
            return seat_list_data;
        }

        public List<TalkUserBean> getTalk_user() {
            return talk_user;
        }

        public List<?> getWant_talk_user() {
            return want_talk_user;
        }

        public void setMaster_online(int master_online) {
            this.master_online = master_online;
        }

        public void setMaster_video(int master_video) {
            this.master_video = master_video;
        }

        public void setOnline_count(int online_count) {
            this.online_count = online_count;
        }

        public void setOwner_mute(String owner_mute) {
            this.owner_mute = owner_mute;
        }

        public void setQueue(int queue) {
            this.queue = queue;
        }

        public void setUser_game_state(String user_game_state) {
            this.user_game_state = user_game_state;
        }

        public void setTalk_user_count(int talk_user_count) {
            this.talk_user_count = talk_user_count;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setWant_talk_user_count(int want_talk_user_count) {
            this.want_talk_user_count = want_talk_user_count;
        }

        public void setSeat_list_data(List<SeatListDataBean> seat_list_data) {
            this.seat_list_data = seat_list_data;
        }

        public void setTalk_user(List<TalkUserBean> talk_user) {
            this.talk_user = talk_user;
        }

        public void setWant_talk_user(List<?> want_talk_user) {
            this.want_talk_user = want_talk_user;
        }

        /**
         * One entry per seat in seat_list_data. seat is an int, while state fields such as mute,
         * close and video are Strings, so tests on them use equals and must allow for null.
         */
        public static class SeatListDataBean {

            private String cap_figure_num;
            private String cap_figure_state;
            private String cap_state;
            private String close;
            private String mute;
            private int seat;
            private String stream_id;
            private String uid;
            /**
             * Null until set, so calling getUser().getNickname() on a seat without a user throws
             * NullPointerException.
             */
            private UserBean user;
            private String user_game_state;
            private String video;
            private boolean ifTalk; // 是否在讲话

            public String getCap_figure_num() {
                return cap_figure_num;
            }

            public String getCap_figure_state() {
                return cap_figure_state;
            }

            public String getCap_state() {
                return cap_state;
            }

            public String getClose() {
                return close;
            }

            public String getMute() {
                return mute;
            }

            public int getSeat() {
                return seat;
            }

            public String getStream_id() {
                return stream_id;
            }

            public String getUid() {
                return uid;
            }

            public UserBean getUser() {
                return user;
            }

            public String getUser_game_state() {
                return user_game_state;
            }

            public String getVideo() {
                return video;
            }

            /**
             * Starts false on every new entry and changes only through setIfTalk, so replacing an
             * entry with a freshly built one drops any true value set earlier.
             */
            public boolean isIfTalk() {
                return ifTalk;
            }

            public void setCap_figure_num(String cap_figure_num) {
                this.cap_figure_num = cap_figure_num;
            }

            public void setCap_figure_state(String cap_figure_state) {
                this.cap_figure_state = cap_figure_state;
            }

            public void setCap_state(String cap_state) {
                this.cap_state = cap_state;
            }

            public void setClose(String close) {
                this.close = close;
            }

            public void setMute(String mute) {
                this.mute = mute;
            }

            public void setSeat(int seat) {
                this.seat = seat;
            }

            public void setStream_id(String stream_id) {
                this.stream_id = stream_id;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setUser_game_state(String user_game_state) {
                this.user_game_state = user_game_state;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public void setIfTalk(boolean ifTalk) {
                this.ifTalk = ifTalk;
            }

            /**
             * Differs from GuardRankBean's WardListBean: it has introduction, which that class
             * lacks, omits fields such as city, club_name and roomid, and is not Serializable.
             */
            public static class UserBean {

                /**
                 * The only int; every other scalar field is a String, so numeric checks on
                 * club_level or wealth_level need parsing.
                 */
                private int age;
                private String avatar;
                private String club_level;
                private String gender;
                private String id;
                private String introduction;
                private String nickname;
                private String sign;
                private String uid;
                /**
                 * Both stay null when not set, so reading a nested value such as
                 * getVip_data().getLevel() needs a null check first.
                 */
                private VipDataBean vip_data;
                private WardDataBean ward_data;
                private String wealth_level;

                public int getAge() {
                    return age;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getClub_level() {
                    return club_level;
                }

                public String getGender() {
                    return gender;
                }

                public String getId() {
                    return id;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public String getNickname() {
                    return nickname;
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

                public WardDataBean getWard_data() {
                    return ward_data;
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

                public void setClub_level(String club_level) {
                    this.club_level = club_level;
                }

                public void setGender(String gender) {
                    this.gender = gender;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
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

                public void setWard_data(WardDataBean ward_data) {
                    this.ward_data = ward_data;
                }

                public void setWealth_level(String wealth_level) {
                    this.wealth_level = wealth_level;
                }

                /**
                 * Same fields as GuardRankBean's nested VipDataBean but a separate,
                 * non-Serializable type, so code moving data between them must copy each field.
                 */
                public static class VipDataBean {

                    private String end_at;
                    private String level;
                    private String name;

                    public String getEnd_at() {
                        return end_at;
                    }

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
                 * end_day is a String here but an int in GuardRankBean's WardDataBean, so copying
                 * between them means parsing, for example "7" to 7, and deciding how to treat null
                 * or non-numeric text; this type also has no fans_club_level or signin.
                 */
                public static class WardDataBean {

                    private String end_at;
                    private String end_day;
                    private String level;
                    private String name;

                    public String getEnd_at() {
                        return end_at;
                    }

                    public String getEnd_day() {
                        return end_day;
                    }

                    public String getLevel() {
                        return level;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setEnd_at(String end_at) {
                        this.end_at = end_at;
                    }

                    public void setEnd_day(String end_day) {
                        this.end_day = end_day;
                    }

                    public void setLevel(String level) {
                        this.level = level;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }

    }
}
