/*
 * Holds a room-state snapshot as plain mutable objects. The outer object carries id, type and
 * room_id strings plus one DataBean. DataBean carries room-wide counters and flags plus three
 * lists, and each SeatListDataBean describes one seat entry. No method computes anything: every
 * getter returns its field and every setter overwrites it, with no validation or copying. Reads go
 * top-down, through getData() and then its lists, and any level can be null because no field is
 * set when an object is constructed.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

import java.util.List;

public class MikeItemBean {

    private String id;
    private String type;
    private String room_id;
    /**
     * Starts null, so getData() returns null until setData runs; callers must check it before
     * reading any counter or list.
     */
    private DataBean data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so new MikeItemBean.DataBean() works without an outer instance; its int and
     * long fields default to 0, its String and List fields to null.
     */
    public static class DataBean {

        /**
         * A long, so it holds values past the int range without overflow; it reads 0 both when
         * never set and when set to 0, and the two cases cannot be told apart.
         */
        private long time;
        private int online_count;
        private int talk_user_count;
        private String user_game_state;
        /**
         * Nothing ties this counter to the size of want_talk_user, or talk_user_count to
         * talk_user; each is set on its own, so a count of 3 can sit beside a list of 2 or a null
         * list.
         */
        private int want_talk_user_count;
        private String owner_mute;
        private int master_online;
        private int master_video;
        private int queue;
        /**
         * The wildcard type lets callers read elements only as Object and lets nothing but null be
         * added through this reference.
         */
        private List<?> want_talk_user;
        private List<TalkUserBean> talk_user;
        private List<SeatListDataBean> seat_list_data;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getOnline_count() {
            return online_count;
        }

        public void setOnline_count(int online_count) {
            this.online_count = online_count;
        }

        public int getTalk_user_count() {
            return talk_user_count;
        }

        public void setTalk_user_count(int talk_user_count) {
            this.talk_user_count = talk_user_count;
        }

        public String getUser_game_state() {
            return user_game_state;
        }

        public void setUser_game_state(String user_game_state) {
            this.user_game_state = user_game_state;
        }

        public int getWant_talk_user_count() {
            return want_talk_user_count;
        }

        public void setWant_talk_user_count(int want_talk_user_count) {
            this.want_talk_user_count = want_talk_user_count;
        }

        public String getOwner_mute() {
            return owner_mute;
        }

        public void setOwner_mute(String owner_mute) {
            this.owner_mute = owner_mute;
        }

        public int getMaster_online() {
            return master_online;
        }

        public void setMaster_online(int master_online) {
            this.master_online = master_online;
        }

        public int getMaster_video() {
            return master_video;
        }

        public void setMaster_video(int master_video) {
            this.master_video = master_video;
        }

        public int getQueue() {
            return queue;
        }

        public void setQueue(int queue) {
            this.queue = queue;
        }

        public List<?> getWant_talk_user() {
            return want_talk_user;
        }

        public void setWant_talk_user(List<?> want_talk_user) {
            this.want_talk_user = want_talk_user;
        }

        public List<TalkUserBean> getTalk_user() {
            return talk_user;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through
         * getTalk_user(), and changes made through the getter show in the caller's list.
         */
        public void setTalk_user(List<TalkUserBean> talk_user) {
            this.talk_user = talk_user;
        }

        public List<SeatListDataBean> getSeat_list_data() {
            return seat_list_data;
        }

        public void setSeat_list_data(List<SeatListDataBean> seat_list_data) {
            this.seat_list_data = seat_list_data;
        }


        /**
         * One element of seat_list_data; its user_game_state is a separate field from DataBean's
         * user_game_state, and nothing here keeps the two in step.
         */
        public static class SeatListDataBean {

            /**
             * The only int in this class; the other nine fields are Strings, so checks on close,
             * video or mute must use equals and handle null.
             */
            private int seat;
            private String uid;
            private String stream_id;
            private String close;
            private String video;
            private String mute;
            private String user_game_state;
            private String cap_state;
            private String cap_figure_num;
            private String cap_figure_state;


            public int getSeat() {
                return seat;
            }

            public void setSeat(int seat) {
                this.seat = seat;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getStream_id() {
                return stream_id;
            }

            public void setStream_id(String stream_id) {
                this.stream_id = stream_id;
            }

            public String getClose() {
                return close;
            }

            public void setClose(String close) {
                this.close = close;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getMute() {
                return mute;
            }

            public void setMute(String mute) {
                this.mute = mute;
            }

            public String getUser_game_state() {
                return user_game_state;
            }

            public void setUser_game_state(String user_game_state) {
                this.user_game_state = user_game_state;
            }

            public String getCap_state() {
                return cap_state;
            }

            public void setCap_state(String cap_state) {
                this.cap_state = cap_state;
            }

            public String getCap_figure_num() {
                return cap_figure_num;
            }

            public void setCap_figure_num(String cap_figure_num) {
                this.cap_figure_num = cap_figure_num;
            }

            public String getCap_figure_state() {
                return cap_figure_state;
            }

            public void setCap_figure_state(String cap_figure_state) {
                this.cap_figure_state = cap_figure_state;
            }
        }
    }
}
