/*
 * Holds one gift message as plain mutable objects. The outer object carries identifiers and a list
 * of DataBean entries, and each entry pairs a GiftLogBean with a CoinLogBean. GiftLogBean nests
 * UserVipDataBean and UserWardDataBean, so a full read goes getData(), then an element, then
 * getGift_log() or getCoin_log(), then possibly getUser_vip_data() or getUser_ward_data(). Each
 * getter returns its field and each setter overwrites it, with no validation, copying or
 * computation. Every reference starts null and every int starts 0, so each step of that chain
 * needs a null check.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

import java.util.List;

public class NormalGiftBean {

    /**
     * Kept as a String rather than a long, so any time arithmetic must parse it first;
     * Long.parseLong on null or on a value such as "abc" throws NumberFormatException.
     */
    private String created_at_ms;
    private String id;
    private String type;
    /**
     * Nothing links this room_id to GiftLogBean.roomid inside each entry; both are stored
     * independently and can differ.
     */
    private String room_id;
    private String msg_id;
    /**
     * Null until setData runs; an empty list and a null list are distinct states, and code looping
     * over getData() must handle both.
     */
    private List<DataBean> data;

    public String getCreated_at_ms() {
        return created_at_ms;
    }

    public void setCreated_at_ms(String created_at_ms) {
        this.created_at_ms = created_at_ms;
    }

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

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * Returns the stored list itself rather than a copy, so removing an element through this
     * reference changes the bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list reference, so adding to that list afterwards also changes what
     * getData() returns.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances need no NormalGiftBean; gift_log and coin_log are independent,
     * and either may be null in any entry.
     */
    public static class DataBean {


        /**
         * Null until setGift_log runs; reading getGift_log().getName() on a fresh entry throws
         * NullPointerException.
         */
        private GiftLogBean gift_log;
        /**
         * Set separately from gift_log, so an entry can have a coin log with no gift log, or the
         * reverse.
         */
        private CoinLogBean coin_log;


        /**
         * Returns the same GiftLogBean instance each time, so setters called on the result change
         * this entry.
         */
        public GiftLogBean getGift_log() {
            return gift_log;
        }

        public void setGift_log(GiftLogBean gift_log) {
            this.gift_log = gift_log;
        }

        public CoinLogBean getCoin_log() {
            return coin_log;
        }

        public void setCoin_log(CoinLogBean coin_log) {
            this.coin_log = coin_log;
        }

        /**
         * Mixes int and String fields: is_group, combo_new and combo_number read 0 when unset,
         * while every other scalar field here reads null.
         */
        public static class GiftLogBean {

            private String id;
            private String roomid;
            private String filename;
            private String gift_id;
            private String status;
            /**
             * combo is a String while combo_new and combo_number are ints; no code here converts
             * between them or keeps them consistent.
             */
            private String combo;
            private String name;
            /**
             * number and price are both Strings, so multiplying them needs parsing first; "3" and
             * "100" parse to 3 and 100 for a product of 300, while Integer.parseInt on null or
             * non-numeric text throws NumberFormatException.
             */
            private String number;
            private String price;
            private String type;
            private String user_nickname;
            /**
             * to_uid also appears in CoinLogBean; the two copies are separate fields, and nothing
             * here checks that they match.
             */
            private String to_uid;
            private String created_at;
            private String hidden;
            private String pack;
            private String effect;
            private String extra_type;
            private String star;
            /**
             * effect_pic and effect_pic_ios are two independent fields; setting one leaves the
             * other as it was, including null.
             */
            private String effect_pic;
            private String effect_pic_ios;
            private String big;
            private int is_group;
            private String ball_type;
            /**
             * to_nickname and to_user_nickname are distinct fields; setting one leaves the other
             * unchanged, so a reader must choose which one to use.
             */
            private String to_nickname;
            private String doodle;
            private String to_user_nickname;
            private String luxury;
            private String user_avatar;
            private String user_gender;
            private String user_live_level;
            private String video_effect;
            private String effect_audio;
            private String created_by;
            private String effect_length;
            private int combo_new;
            private String pk_lucky_text;
            private String ball_percent;
            private String ball_dragon_img;
            private String ball_wave_img;
            private String to_user_avatar;
            private String to_user_gender;
            private String user_live_level_percent;
            private String user_live_next_level;
            private String to_user_live_level;
            private String to_user_live_level_percent;
            private String to_user_live_next_level;
            private String user_wealth_level;
            private String user_wealth_level_percent;
            private String user_wealth_next_level;
            /**
             * user_vip_data and user_ward_data are nested objects rather than Strings; both start
             * null and need a check before getLevel() or getName() is called on them.
             */
            private UserVipDataBean user_vip_data;
            private UserWardDataBean user_ward_data;
            private String like_count;
            private String luck;
            private String msg_show;
            private String rate;
            /**
             * An int, unlike combo_change_number, which is a String; adding the two needs
             * Integer.parseInt first, so 5 plus a parsed "2" gives 7.
             */
            private int combo_number;
            private String combo_change_number;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCombo() {
                return combo;
            }

            public void setCombo(String combo) {
                this.combo = combo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getTo_uid() {
                return to_uid;
            }

            public void setTo_uid(String to_uid) {
                this.to_uid = to_uid;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getHidden() {
                return hidden;
            }

            public void setHidden(String hidden) {
                this.hidden = hidden;
            }

            public String getPack() {
                return pack;
            }

            public void setPack(String pack) {
                this.pack = pack;
            }

            public String getEffect() {
                return effect;
            }

            public void setEffect(String effect) {
                this.effect = effect;
            }

            public String getExtra_type() {
                return extra_type;
            }

            public void setExtra_type(String extra_type) {
                this.extra_type = extra_type;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getEffect_pic() {
                return effect_pic;
            }

            public void setEffect_pic(String effect_pic) {
                this.effect_pic = effect_pic;
            }

            public String getEffect_pic_ios() {
                return effect_pic_ios;
            }

            public void setEffect_pic_ios(String effect_pic_ios) {
                this.effect_pic_ios = effect_pic_ios;
            }

            public String getBig() {
                return big;
            }

            public void setBig(String big) {
                this.big = big;
            }

            /**
             * Returns the primitive directly, so there is no null case; an entry whose is_group
             * was never set returns 0.
             */
            public int getIs_group() {
                return is_group;
            }

            public void setIs_group(int is_group) {
                this.is_group = is_group;
            }

            public String getBall_type() {
                return ball_type;
            }

            public void setBall_type(String ball_type) {
                this.ball_type = ball_type;
            }

            public String getTo_nickname() {
                return to_nickname;
            }

            public void setTo_nickname(String to_nickname) {
                this.to_nickname = to_nickname;
            }

            public String getDoodle() {
                return doodle;
            }

            public void setDoodle(String doodle) {
                this.doodle = doodle;
            }

            public String getTo_user_nickname() {
                return to_user_nickname;
            }

            public void setTo_user_nickname(String to_user_nickname) {
                this.to_user_nickname = to_user_nickname;
            }

            public String getLuxury() {
                return luxury;
            }

            public void setLuxury(String luxury) {
                this.luxury = luxury;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_live_level() {
                return user_live_level;
            }

            public void setUser_live_level(String user_live_level) {
                this.user_live_level = user_live_level;
            }

            public String getVideo_effect() {
                return video_effect;
            }

            public void setVideo_effect(String video_effect) {
                this.video_effect = video_effect;
            }

            public String getEffect_audio() {
                return effect_audio;
            }

            public void setEffect_audio(String effect_audio) {
                this.effect_audio = effect_audio;
            }

            public String getCreated_by() {
                return created_by;
            }

            public void setCreated_by(String created_by) {
                this.created_by = created_by;
            }

            public String getEffect_length() {
                return effect_length;
            }

            public void setEffect_length(String effect_length) {
                this.effect_length = effect_length;
            }

            public int getCombo_new() {
                return combo_new;
            }

            public void setCombo_new(int combo_new) {
                this.combo_new = combo_new;
            }

            public String getPk_lucky_text() {
                return pk_lucky_text;
            }

            public void setPk_lucky_text(String pk_lucky_text) {
                this.pk_lucky_text = pk_lucky_text;
            }

            public String getBall_percent() {
                return ball_percent;
            }

            public void setBall_percent(String ball_percent) {
                this.ball_percent = ball_percent;
            }

            public String getBall_dragon_img() {
                return ball_dragon_img;
            }

            public void setBall_dragon_img(String ball_dragon_img) {
                this.ball_dragon_img = ball_dragon_img;
            }

            public String getBall_wave_img() {
                return ball_wave_img;
            }

            public void setBall_wave_img(String ball_wave_img) {
                this.ball_wave_img = ball_wave_img;
            }

            public String getTo_user_avatar() {
                return to_user_avatar;
            }

            public void setTo_user_avatar(String to_user_avatar) {
                this.to_user_avatar = to_user_avatar;
            }

            public String getTo_user_gender() {
                return to_user_gender;
            }

            public void setTo_user_gender(String to_user_gender) {
                this.to_user_gender = to_user_gender;
            }

            public String getUser_live_level_percent() {
                return user_live_level_percent;
            }

            public void setUser_live_level_percent(String user_live_level_percent) {
                this.user_live_level_percent = user_live_level_percent;
            }

            public String getUser_live_next_level() {
                return user_live_next_level;
            }

            public void setUser_live_next_level(String user_live_next_level) {
                this.user_live_next_level = user_live_next_level;
            }

            public String getTo_user_live_level() {
                return to_user_live_level;
            }

            public void setTo_user_live_level(String to_user_live_level) {
                this.to_user_live_level = to_user_live_level;
            }

            public String getTo_user_live_level_percent() {
                return to_user_live_level_percent;
            }

            public void setTo_user_live_level_percent(String to_user_live_level_percent) {
                this.to_user_live_level_percent = to_user_live_level_percent;
            }

            public String getTo_user_live_next_level() {
                return to_user_live_next_level;
            }

            public void setTo_user_live_next_level(String to_user_live_next_level) {
                this.to_user_live_next_level = to_user_live_next_level;
            }

            public String getUser_wealth_level() {
                return user_wealth_level;
            }

            public void setUser_wealth_level(String user_wealth_level) {
                this.user_wealth_level = user_wealth_level;
            }

            public String getUser_wealth_level_percent() {
                return user_wealth_level_percent;
            }

            public void setUser_wealth_level_percent(String user_wealth_level_percent) {
                this.user_wealth_level_percent = user_wealth_level_percent;
            }

            public String getUser_wealth_next_level() {
                return user_wealth_next_level;
            }

            public void setUser_wealth_next_level(String user_wealth_next_level) {
                this.user_wealth_next_level = user_wealth_next_level;
            }

            public UserVipDataBean getUser_vip_data() {
                return user_vip_data;
            }

            /**
             * Stores the reference, so later edits to the passed UserVipDataBean show through
             * getUser_vip_data(); passing null clears it.
             */
            public void setUser_vip_data(UserVipDataBean user_vip_data) {
                this.user_vip_data = user_vip_data;
            }

            public UserWardDataBean getUser_ward_data() {
                return user_ward_data;
            }

            public void setUser_ward_data(UserWardDataBean user_ward_data) {
                this.user_ward_data = user_ward_data;
            }

            public String getLike_count() {
                return like_count;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public String getLuck() {
                return luck;
            }

            public void setLuck(String luck) {
                this.luck = luck;
            }

            public String getMsg_show() {
                return msg_show;
            }

            public void setMsg_show(String msg_show) {
                this.msg_show = msg_show;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public int getCombo_number() {
                return combo_number;
            }

            public void setCombo_number(int combo_number) {
                this.combo_number = combo_number;
            }

            public String getCombo_change_number() {
                return combo_change_number;
            }

            public void setCombo_change_number(String combo_change_number) {
                this.combo_change_number = combo_change_number;
            }

            /**
             * Three String fields only; end_at is kept as text, so comparing it with a time value
             * needs parsing in the caller.
             */
            public static class UserVipDataBean {

                private String level;
                private String name;
                private String end_at;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getEnd_at() {
                    return end_at;
                }

                public void setEnd_at(String end_at) {
                    this.end_at = end_at;
                }
            }

            /**
             * Holds level, name and fans_club_level as Strings but signin and end_day as ints, so
             * those two read 0 rather than null when unset.
             */
            public static class UserWardDataBean {

                private String level;
                private String name;
                private String fans_club_level;
                /**
                 * An int, so a missing value and an explicit 0 look the same to getSignin().
                 */
                private int signin;
                /**
                 * end_day (int) and end_at (String) are set independently; nothing here derives
                 * one from the other or checks that they agree.
                 */
                private int end_day;
                private String end_at;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getFans_club_level() {
                    return fans_club_level;
                }

                public void setFans_club_level(String fans_club_level) {
                    this.fans_club_level = fans_club_level;
                }

                public int getSignin() {
                    return signin;
                }

                public void setSignin(int signin) {
                    this.signin = signin;
                }

                public int getEnd_day() {
                    return end_day;
                }

                public void setEnd_day(int end_day) {
                    this.end_day = end_day;
                }

                public String getEnd_at() {
                    return end_at;
                }

                public void setEnd_at(String end_at) {
                    this.end_at = end_at;
                }
            }
        }

        /**
         * Every field is a String, so none defaults to 0; each reads null until its setter runs,
         * and any numeric use needs parsing.
         */
        public static class CoinLogBean {

            private String id;
            private String uid;
            private String type_id;
            /**
             * coins, money, has_coins and has_money are separate Strings; nothing here computes
             * one from another, for example it never subtracts coins from has_coins.
             */
            private String coins;
            private String money;
            private String type;
            private String room_rank;
            private String created_in;
            /**
             * This gift_id and GiftLogBean.gift_id in the same DataBean entry are independent
             * fields; nothing here requires them to be equal.
             */
            private String gift_id;
            private String has_coins;
            private String has_money;
            /**
             * created_at and updated_at are plain Strings with no ordering check, so updated_at
             * can hold an earlier time than created_at without any error.
             */
            private String created_at;
            private String updated_at;
            private String to_uid;
            private String room_exp_text;
            private String to_uid_income;
            /**
             * created_by exists in both CoinLogBean and GiftLogBean and is stored separately in
             * each.
             */
            private String created_by;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getCoins() {
                return coins;
            }

            public void setCoins(String coins) {
                this.coins = coins;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRoom_rank() {
                return room_rank;
            }

            public void setRoom_rank(String room_rank) {
                this.room_rank = room_rank;
            }

            public String getCreated_in() {
                return created_in;
            }

            public void setCreated_in(String created_in) {
                this.created_in = created_in;
            }

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getHas_coins() {
                return has_coins;
            }

            public void setHas_coins(String has_coins) {
                this.has_coins = has_coins;
            }

            public String getHas_money() {
                return has_money;
            }

            public void setHas_money(String has_money) {
                this.has_money = has_money;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getTo_uid() {
                return to_uid;
            }

            public void setTo_uid(String to_uid) {
                this.to_uid = to_uid;
            }

            public String getRoom_exp_text() {
                return room_exp_text;
            }

            public void setRoom_exp_text(String room_exp_text) {
                this.room_exp_text = room_exp_text;
            }

            public String getTo_uid_income() {
                return to_uid_income;
            }

            public void setTo_uid_income(String to_uid_income) {
                this.to_uid_income = to_uid_income;
            }

            /**
             * Returns null if setCreated_by was never called, never an empty default.
             */
            public String getCreated_by() {
                return created_by;
            }

            /**
             * Overwrites any earlier value, including with null; no old value is kept and no
             * listener is notified.
             */
            public void setCreated_by(String created_by) {
                this.created_by = created_by;
            }
        }
    }
}
