/*
 * Carries a list of WardListBean entries together with ward_count, status, the long s_t_ms and
 * fansName, and can be passed between Android components as a Parcelable. writeToParcel flattens
 * the five top-level fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * rebuilds them in that same order. The list entries are not Parcelable; they and their two nested
 * types implement Serializable, so writeList hands each entry to Java serialization. Getters and
 * setters share the stored objects directly, with no copying or validation.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuardRankBean implements Parcelable {

    /**
     * Kept apart from ward_list: nothing in this class sets it from the list size, so the two can
     * disagree, for example a count of 5 next to an empty list.
     */
    private int ward_count;
    private String status;
    /**
     * Written with writeLong and read with readLong; if its type changes, both calls must change
     * together or every field read after it is misaligned.
     */
    private long s_t_ms;
    private String fansName;
    /**
     * Null on a bean built with the no-arg constructor until set, but always a non-null ArrayList
     * after a trip through a Parcel.
     */
    private List<WardListBean> ward_list;

    public String getFansName() {
        return fansName;
    }

    public long getS_t_ms() {
        return s_t_ms;
    }

    public String getStatus() {
        return status;
    }

    public int getWard_count() {
        return ward_count;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this bean and in
     * anything it writes to a Parcel afterwards.
     */
    public List<WardListBean> getWard_list() {
        return ward_list;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public void setS_t_ms(long s_t_ms) {
        this.s_t_ms = s_t_ms;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWard_count(int ward_count) {
        this.ward_count = ward_count;
    }

    /**
     * Keeps the caller's reference rather than a copy; every element must stay Serializable for
     * writeToParcel to succeed.
     */
    public void setWard_list(List<WardListBean> ward_list) {
        this.ward_list = ward_list;
    }


    /**
     * The flags argument is not consulted, so the same bytes are written on every call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is ward_count, status, s_t_ms, ward_list, fansName. A Parcel stores no field names, so
        // the Parcel constructor must read the same types in exactly this order. Swapping two
        // lines shifts every later read.
        dest.writeInt(this.ward_count);
        dest.writeString(this.status);
        dest.writeLong(this.s_t_ms);
        // writeList writes a type tag per element; WardListBean is Serializable, so each entry,
        // with its nested VipDataBean and WardDataBean, goes through Java serialization, and a
        // null list is written as a length of -1.
        dest.writeList(this.ward_list);
        dest.writeString(this.fansName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that would need special handling.
        return 0;
    }

    /**
     * Leaves every field at its Java default: ward_count and s_t_ms zero, the strings and
     * ward_list null.
     */
    public GuardRankBean() {
    }

    public GuardRankBean(Parcel in) {
        this.ward_count = in.readInt();
        this.status = in.readString();
        this.s_t_ms = in.readLong();
        // A fresh list is created because readList appends into an existing one; when -1 was
        // written nothing is appended, so a null list comes back empty instead of null.
        this.ward_list = new ArrayList<WardListBean>();
        // The class loader of WardListBean is passed so the classes of the stored entries can be
        // resolved when they are read back.
        in.readList(this.ward_list, WardListBean.class.getClassLoader());
        this.fansName = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR on Parcelable types; this one routes
     * unparceling to the Parcel constructor.
     */
    public static final Parcelable.Creator<GuardRankBean> CREATOR = new Parcelable.Creator<GuardRankBean>() {
        @Override
        public GuardRankBean createFromParcel(Parcel source) {
            return new GuardRankBean(source);
        }

        @Override
        public GuardRankBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, used when a Parcel holds
            // an array of these beans.
            return new GuardRankBean[size];
        }
    };

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping a field changes it, and bytes written by a differently shaped class then fail to
     * deserialize.
     */
    public static class WardListBean implements Serializable {

        private int age;
        /**
         * Serialized with whatever runtime value it holds; that value must be Serializable or
         * null, otherwise writing the enclosing GuardRankBean to a Parcel throws.
         */
        private Object auth;
        private String avatar;
        private String city;
        private String club_level;
        private String club_name;
        private String gender;
        /**
         * id and uid are separate fields; nothing here fills one from the other.
         */
        private String id;
        private String in_room;
        private String in_room_text;
        private String is_in_dating;
        private String is_in_live;
        private String last_online_at;
        private String last_online_at_text;
        private String live_level;
        private String live_play_url;
        /**
         * money, online_count and the level fields are Strings, not numbers, so any arithmetic
         * needs the caller to parse them and handle null or non-numeric text.
         */
        private String money;
        private String nickname;
        private String online_count;
        private String room_cover;
        private String room_cover_url;
        private String room_notice;
        private String roomid;
        private String sign;
        private String uid;
        private VipDataBean vip_data;
        private WardDataBean ward_data;
        private String wealth_level;

        public int getAge() {
            return age;
        }

        public Object getAuth() {
            return auth;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public String getClub_level() {
            return club_level;
        }

        public String getClub_name() {
            return club_name;
        }

        public String getGender() {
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

        public String getIs_in_dating() {
            return is_in_dating;
        }

        public String getIs_in_live() {
            return is_in_live;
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

        public String getOnline_count() {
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

        public WardDataBean getWard_data() {
            return ward_data;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAuth(Object auth) {
            this.auth = auth;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setClub_level(String club_level) {
            this.club_level = club_level;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }

        public void setGender(String gender) {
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

        public void setIs_in_dating(String is_in_dating) {
            this.is_in_dating = is_in_dating;
        }

        public void setIs_in_live(String is_in_live) {
            this.is_in_live = is_in_live;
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

        public void setOnline_count(String online_count) {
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

        public void setWard_data(WardDataBean ward_data) {
            this.ward_data = ward_data;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }

        /**
         * Must stay Serializable because it is reached through WardListBean during parceling.
         * end_day and signin are ints here, while the WardDataBean nested in MikeBean keeps
         * end_day as a String; the two share a simple name but are unrelated types.
         */
        public static class WardDataBean implements Serializable {

            private String end_at;
            private int end_day;
            private String fans_club_level;
            private String level;
            private String name;
            private int signin;

            public String getEnd_at() {
                return end_at;
            }

            public int getEnd_day() {
                return end_day;
            }

            public String getFans_club_level() {
                return fans_club_level;
            }

            public String getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public int getSignin() {
                return signin;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public void setEnd_day(int end_day) {
                this.end_day = end_day;
            }

            public void setFans_club_level(String fans_club_level) {
                this.fans_club_level = fans_club_level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSignin(int signin) {
                this.signin = signin;
            }
        }

        /**
         * Serializable for the same reason; it has the same three fields as the VipDataBean nested
         * in MikeBean, but the two types are distinct and not assignable to each other.
         */
        public static class VipDataBean implements Serializable {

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
    }
}
