/*
 * Holds a fan ranking result: the rank count and status text, a list of ranked users (DataBean),
 * and a list of UserRankBean entries, each of which wraps its own UserDataBean. It implements
 * Parcelable so it can be passed between Android components, writing four values in a fixed order
 * that the Parcel constructor reads back in the same order. The two nested list types implement
 * Serializable because Parcel.writeList stores each element through writeValue, which falls back
 * to Java serialization for such objects. fansName is not part of the parcel, so a copy rebuilt
 * from a parcel has it null.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FansRankBean implements Parcelable {

    private String rank_count;
    private String fansName;
    private String status;
    /**
     * Null until set, but always a non-null ArrayList after unparceling.
     */
    private List<UserRankBean> user_rank;
    /**
     * Null until set; holds DataBean rows, which are written before user_rank in the parcel.
     */
    private List<DataBean> data;

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this constructor
     * keeps plain empty construction available.
     */
    public FansRankBean() {

    }

    public String getRank_count() {
        return rank_count;
    }

    public void setRank_count(String rank_count) {
        this.rank_count = rank_count;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UserRankBean> getUser_rank() {
        return user_rank;
    }

    public void setUser_rank(List<UserRankBean> user_rank) {
        this.user_rank = user_rank;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so that writeList can store it; its UserDataBean field must be Serializable
     * too, or serialization fails on that field.
     */
    public static class UserRankBean implements Serializable {

        private String club_level;
        private String club_level_percent;
        private String club_next_level;
        private UserDataBean user_data;

        public String getClub_level() {
            return club_level;
        }

        public void setClub_level(String club_level) {
            this.club_level = club_level;
        }

        public String getClub_level_percent() {
            return club_level_percent;
        }

        public void setClub_level_percent(String club_level_percent) {
            this.club_level_percent = club_level_percent;
        }

        public String getClub_next_level() {
            return club_next_level;
        }

        public void setClub_next_level(String club_next_level) {
            this.club_next_level = club_next_level;
        }

        public UserDataBean getUser_data() {
            return user_data;
        }

        public void setUser_data(UserDataBean user_data) {
            this.user_data = user_data;
        }

        /**
         * Repeats most DataBean fields and adds its own club_level_percent and club_next_level,
         * which are separate from the fields of the same name on the enclosing UserRankBean.
         */
        public static class UserDataBean implements Serializable {

            private String club_level;
            private String sort;
            private String ward;
            private String uid;
            private String vip_level;
            private String exp;
            /**
             * A String here, unlike the int signin in FansDetailBean's UserRankBean.
             */
            private String signin;
            private String user_level;
            private String exp_text;
            private String nickname;
            private String avatar;
            private String signin_text;
            private String club_level_percent;
            private String club_next_level;

            public String getClub_level() {
                return club_level;
            }

            public void setClub_level(String club_level) {
                this.club_level = club_level;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getWard() {
                return ward;
            }

            public void setWard(String ward) {
                this.ward = ward;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

            public String getSignin() {
                return signin;
            }

            public void setSignin(String signin) {
                this.signin = signin;
            }

            public String getUser_level() {
                return user_level;
            }

            public void setUser_level(String user_level) {
                this.user_level = user_level;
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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getSignin_text() {
                return signin_text;
            }

            public void setSignin_text(String signin_text) {
                this.signin_text = signin_text;
            }

            public String getClub_level_percent() {
                return club_level_percent;
            }

            public void setClub_level_percent(String club_level_percent) {
                this.club_level_percent = club_level_percent;
            }

            public String getClub_next_level() {
                return club_next_level;
            }

            public void setClub_next_level(String club_next_level) {
                this.club_next_level = club_next_level;
            }
        }
    }

    /**
     * One ranked user; Serializable for the same parcel reason as UserRankBean.
     */
    public static class DataBean implements Serializable {

        /**
         * All twelve values are strings, including sort and signin, so any numeric ordering by
         * sort needs parsing by the caller.
         */
        private String club_level;
        private String sort;
        private String ward;
        private String uid;
        private String vip_level;
        private String exp;
        private String signin;
        private String user_level;
        private String exp_text;
        private String nickname;
        private String avatar;
        private String signin_text;

        public String getClub_level() {
            return club_level;
        }

        public void setClub_level(String club_level) {
            this.club_level = club_level;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getWard() {
            return ward;
        }

        public void setWard(String ward) {
            this.ward = ward;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public String getSignin() {
            return signin;
        }

        public void setSignin(String signin) {
            this.signin = signin;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSignin_text() {
            return signin_text;
        }

        public void setSignin_text(String signin_text) {
            this.signin_text = signin_text;
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is rank_count, status, data, user_rank; the Parcel constructor must read
        // in exactly this order, because a parcel carries no field names.
        dest.writeString(this.rank_count);
        dest.writeString(this.status);
        // Each element is written as a serialized value; adding a non-Serializable field to
        // DataBean would make this call fail.
        dest.writeList(this.data);
        dest.writeList(this.user_rank);
    }

    /**
     * Reads values back in write order; swapping two reads would put the status text into
     * rank_count or mix up the lists.
     */
    public FansRankBean(Parcel in) {
        this.rank_count = in.readString();
        this.status = in.readString();
        // Fresh lists are created before reading, so data and user_rank are never null on a bean
        // built here.
        this.data = new ArrayList<DataBean>();
        // The class loader lets the serialized elements be resolved to the app's own classes
        // during reading.
        in.readList(this.data, DataBean.class.getClassLoader());
        this.user_rank = new ArrayList<UserRankBean>();
        in.readList(this.user_rank, UserRankBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances, so it must
     * keep this exact name.
     */
    public static final Parcelable.Creator<FansRankBean> CREATOR = new Creator<FansRankBean>() {

        @Override
        public FansRankBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new FansRankBean[size];
        }

        @Override
        public FansRankBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so all reading rules live there.
            return new FansRankBean(source);
        }
    };
}
