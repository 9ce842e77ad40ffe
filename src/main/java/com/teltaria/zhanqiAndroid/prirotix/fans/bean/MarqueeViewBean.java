/*
 * Mirrors a message envelope made of a creation time, ids, a room id and a type around a DataBean
 * payload. The payload holds a user, a to_user, a gift, text fields and a list of CustomBean
 * entries, each with an optional ParamsBean. All types are plain mutable holders with no
 * validation, parsing or copying, and none implements Serializable or Parcelable, so an instance
 * can't be written into a Parcel or Bundle as it stands.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

import java.util.List;

/**
 * 跑马灯总体Bean
 */
public class MarqueeViewBean {

    /**
     * A String even though the name ends in _ms; comparing or sorting by time needs it parsed
     * first, with null or non-numeric text handled by the caller.
     */
    private String created_at_ms;
    private DataBean data;
    private String id;
    private String msg_id;
    private String room_id;
    /**
     * Free text; nothing here restricts it to known values, so code branching on it must handle
     * unexpected strings and null.
     */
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

    public static class DataBean {

        private String content;
        private GiftBean gift;
        /**
         * Also a String, so a caller needing a number must parse it.
         */
        private String length;
        private ToUserBean to_user;
        private UserBean user;
        /**
         * Null until set; the getter returns the stored list itself, so iterating code should
         * check for null and knows that its edits reach this bean.
         */
        private List<CustomBean> custom;

        public String getContent() {
            return content;
        }

        public GiftBean getGift() {
            return gift;
        }

        public String getLength() {
            return length;
        }

        public ToUserBean getTo_user() {
            return to_user;
        }

        public UserBean getUser() {
            return user;
        }

        public List<CustomBean> getCustom() {
            return custom;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public void setTo_user(ToUserBean to_user) {
            this.to_user = to_user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setCustom(List<CustomBean> custom) {
            this.custom = custom;
        }

        public static class GiftBean {

            private String filename;
            private String name;

            public String getFilename() {
                return filename;
            }

            public String getName() {
                return name;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Has the same three fields as UserBean below, yet the two are separate types: a value of
         * one can't be assigned to the other, and mapping code must fill each on its own.
         */
        public static class ToUserBean {

            private String avatar;
            private String id;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class UserBean {

            private String avatar;
            private String id;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Each entry pairs an action and a title with a ParamsBean that here carries only an id;
         * params stays null if never set.
         */
        public static class CustomBean {

            private String action;
            private ParamsBean params;
            private String title;

            public String getAction() {
                return action;
            }

            public ParamsBean getParams() {
                return params;
            }

            public String getTitle() {
                return title;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class ParamsBean {

                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }

}
