/*
 * Carries one user or host profile as Gson parses it, including room state, levels and three
 * nested objects: real-name and bank verification details, membership info and guard info. Gson
 * fills the fields by reflection from the keys in the SerializedName annotations, so Java names
 * may differ from the keys, as with vip_data and ward_data. Apart from isInLive, which turns the
 * live code into a boolean, every accessor returns or stores its value unchanged.
 */
package app.live.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 主播资料和用户资料
 */
public class UserProfile {

    /**
     * id and uid are separate keys and both are stored; nothing here links them, so use the one
     * the calling API expects.
     */
    @SerializedName("id")
    private String id;

    /**
     * nickname and avatar are stored as received; avatar is a string reference that this class
     * does not load.
     */
    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar")
    private String avatar;

    /**
     * Read from the key "roomid" into an int; Gson also accepts a quoted number such as "123", but
     * non-numeric text fails the whole parse.
     */
    @SerializedName("roomid")
    private int roomId;

    /**
     * Levels come as strings, so compare them numerically only after parsing.
     */
    @SerializedName("wealth_level")
    private String wealthLevel;

    /**
     * Text, so parse it before arithmetic; Gson stores a JSON number here as its text, so 12.5
     * becomes "12.5".
     */
    @SerializedName("money")
    private String money;

    /**
     * lastOnlineAt and lastOnlineAtText are separate keys and both are kept unparsed.
     */
    @SerializedName("last_online_at_text")
    private String lastOnlineAtText;

    /**
     * Null when the response has no auth object; check before reading the verification fields.
     */
    @SerializedName("auth")
    private RealNameAuth auth;

    /**
     * A missing or null age leaves 0, which cannot be told apart from a real 0.
     */
    @SerializedName("age")
    private int age;

    @SerializedName("city")
    private String city;

    @SerializedName("uid")
    private String uid;

    /**
     * inRoom and inRoomText are independent strings; setting one does not update the other.
     */
    @SerializedName("in_room")
    private String inRoom;

    @SerializedName("in_room_text")
    private String inRoomText;

    /**
     * A string, unlike the int live flag below, so test it as text and not with a boolean helper.
     */
    @SerializedName("is_in_dating")
    private String isInDating;

    /**
     * getInLiveState and setInLiveState expose the raw code and isInLive the boolean; 1 means
     * true, and 0, 2 or a missing key all read as false.
     */
    @SerializedName("is_in_live")
    private int isInLive;

    @SerializedName("last_online_at")
    private String lastOnlineAt;

    @SerializedName("live_level")
    private String liveLevel;

    @SerializedName("live_play_url")
    private String livePlayUrl;

    /**
     * A count stored as text; parse it before comparing, since "9" sorts after "10" as a string.
     */
    @SerializedName("online_count")
    private String onlineCount;

    @SerializedName("room_cover")
    private String roomCover;

    /**
     * roomCover and roomCoverUrl are separate keys, and both are kept as received.
     */
    @SerializedName("room_cover_url")
    private String roomCoverUrl;

    /**
     * roomNotice and sign are free text from the server, stored unchanged.
     */
    @SerializedName("room_notice")
    private String roomNotice;

    /**
     * Raw int code; an absent key leaves 0, and nothing here maps it to named values.
     */
    @SerializedName("gender")
    private int gender;

    @SerializedName("sign")
    private String sign;

    /**
     * JSON key vip_data; null when the user has no such object.
     */
    @SerializedName("vip_data")
    private VipInfo vipInfo;

    /**
     * JSON key ward_data; null when absent.
     */
    @SerializedName("ward_data")
    private WardInfo wardInfo;

    /**
     * True only when the stored code is exactly 1.
     */
    public boolean isInLive() {
        return isInLive == 1;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAuth(RealNameAuth auth) {
        this.auth = auth;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInRoom(String in_room) {
        this.inRoom = in_room;
    }

    public void setInRoomText(String in_room_text) {
        this.inRoomText = in_room_text;
    }

    public void setIsInDating(String is_in_dating) {
        this.isInDating = is_in_dating;
    }

    /**
     * Sets the raw code that isInLive compares with 1: 1 makes isInLive true and 0 makes it false.
     */
    public void setInLiveState(int is_in_live) {
        this.isInLive = is_in_live;
    }

    public void setLastOnlineAt(String last_online_at) {
        this.lastOnlineAt = last_online_at;
    }

    public void setLastOnlineAtText(String last_online_at_text) {
        this.lastOnlineAtText = last_online_at_text;
    }

    public void setLiveLevel(String live_level) {
        this.liveLevel = live_level;
    }

    public void setLivePlayUrl(String live_play_url) {
        this.livePlayUrl = live_play_url;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnlineCount(String online_count) {
        this.onlineCount = online_count;
    }

    public void setRoomCover(String room_cover) {
        this.roomCover = room_cover;
    }

    public void setRoomCoverUrl(String room_cover_url) {
        this.roomCoverUrl = room_cover_url;
    }

    public void setRoomNotice(String room_notice) {
        this.roomNotice = room_notice;
    }

    public void setRoomId(int roomid) {
        this.roomId = roomid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Replaces the whole nested object; passing null drops all membership data.
     */
    public void setVipInfo(VipInfo vip_data) {
        this.vipInfo = vip_data;
    }

    public void setWardInfo(WardInfo ward_data) {
        this.wardInfo = ward_data;
    }

    public int getAge() {
        return age;
    }

    public void setWealthLevel(String wealth_level) {
        this.wealthLevel = wealth_level;
    }

    public RealNameAuth getAuth() {
        return auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getInRoom() {
        return inRoom;
    }

    public String getInRoomText() {
        return inRoomText;
    }

    public String getIsInDating() {
        return isInDating;
    }

    public int getInLiveState() {
        return isInLive;
    }

    public String getLastOnlineAt() {
        return lastOnlineAt;
    }

    public String getLastOnlineAtText() {
        return lastOnlineAtText;
    }

    public String getLiveLevel() {
        return liveLevel;
    }

    public String getLivePlayUrl() {
        return livePlayUrl;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOnlineCount() {
        return onlineCount;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomCoverUrl() {
        return roomCoverUrl;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getSign() {
        return sign;
    }

    public String getUid() {
        return uid;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public WardInfo getWardInfo() {
        return wardInfo;
    }

    public String getWealthLevel() {
        return wealthLevel;
    }

    /**
     * Guard details nested under ward_data. The end is given both as the text endAt and as the int
     * endDay, which are stored separately and never checked against each other.
     */
    public static class WardInfo {

        @SerializedName("level")
        private String level;

        @SerializedName("name")
        private String name;

        @SerializedName("end_at")
        private String endAt;

        /**
         * A missing key leaves 0, the same as an explicit 0.
         */
        @SerializedName("end_day")
        private int endDay;

        @SerializedName("fans_club_level")
        private String fansClubLevel;

        /**
         * Raw int code, 0 when missing; there is no boolean helper for it.
         */
        @SerializedName("signin")
        private int signin;

        public String getEndAt() {
            return endAt;
        }

        public int getEndDay() {
            return endDay;
        }

        public String getFansClubLevel() {
            return fansClubLevel;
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

        public void setEndAt(String end_at) {
            this.endAt = end_at;
        }

        /**
         * Sets the day count only; endAt is not recalculated.
         */
        public void setEndDay(int end_day) {
            this.endDay = end_day;
        }

        public void setFansClubLevel(String fans_club_level) {
            this.fansClubLevel = fans_club_level;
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
     * Membership data nested under vip_data: level, name and expiry, all as strings.
     */
    public static class VipInfo {

        @SerializedName("level")
        private String level;

        @SerializedName("name")
        private String name;

        /**
         * Expiry as raw text; nothing here compares it with the current time.
         */
        @SerializedName("end_at")
        private String endAt;

        public String getEndAt() {
            return endAt;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public void setEndAt(String end_at) {
            this.endAt = end_at;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Verification record nested under auth, with identity-card, bank and payout account fields,
     * review marks and audit timestamps. Every field is a string and none is validated here.
     */
    public static class RealNameAuth {

        /**
         * As strings, ids keep any leading zeros; a JSON number sent here is stored as its text.
         */
        @SerializedName("alipay_id")
        private String alipayId;

        @SerializedName("bank_id")
        private String bankId;

        @SerializedName("bank_name")
        private String bankName;

        @SerializedName("bank_phone")
        private String bankPhone;

        @SerializedName("bank_pic")
        private String bankPic;

        /**
         * State codes are kept as text, so compare them as strings.
         */
        @SerializedName("bank_state")
        private String bankState;

        @SerializedName("card_back")
        private String cardBack;

        @SerializedName("card_front")
        private String cardFront;

        /**
         * Card identity fields are stored as plain strings, exactly as sent.
         */
        @SerializedName("card_id")
        private String cardId;

        @SerializedName("card_name")
        private String cardName;

        @SerializedName("card_person")
        private String cardPerson;

        /**
         * Timestamps are raw server strings; nothing here parses or orders them.
         */
        @SerializedName("checked_at")
        private String checkedAt;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("created_by")
        private String createdBy;

        @SerializedName("id")
        private String id;

        @SerializedName("mark")
        private String mark;

        @SerializedName("time")
        private String time;

        @SerializedName("updated_at")
        private String updatedAt;

        @SerializedName("updated_by")
        private String updatedBy;

        /**
         * Setters and getters follow a different order from the fields, but each one touches only
         * its own field.
         */
        public void setCardFront(String card_front) {
            this.cardFront = card_front;
        }

        public void setCardId(String card_id) {
            this.cardId = card_id;
        }

        public void setCardName(String card_name) {
            this.cardName = card_name;
        }

        public void setCardPerson(String card_person) {
            this.cardPerson = card_person;
        }

        public void setCheckedAt(String checked_at) {
            this.checkedAt = checked_at;
        }

        public void setCreatedAt(String created_at) {
            this.createdAt = created_at;
        }

        public void setCreatedBy(String created_by) {
            this.createdBy = created_by;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUpdatedAt(String updated_at) {
            this.updatedAt = updated_at;
        }

        public void setUpdatedBy(String updated_by) {
            this.updatedBy = updated_by;
        }

        public String getAlipayId() {
            return alipayId;
        }

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankPhone() {
            return bankPhone;
        }

        public String getBankPic() {
            return bankPic;
        }

        public String getBankState() {
            return bankState;
        }

        public String getCardBack() {
            return cardBack;
        }

        public String getCardFront() {
            return cardFront;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardPerson() {
            return cardPerson;
        }

        public String getCheckedAt() {
            return checkedAt;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getId() {
            return id;
        }

        public String getMark() {
            return mark;
        }

        public String getTime() {
            return time;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public void setAlipayId(String alipay_id) {
            this.alipayId = alipay_id;
        }

        public void setBankId(String bank_id) {
            this.bankId = bank_id;
        }

        public void setBankName(String bank_name) {
            this.bankName = bank_name;
        }

        public void setBankPhone(String bank_phone) {
            this.bankPhone = bank_phone;
        }

        public void setBankPic(String bank_pic) {
            this.bankPic = bank_pic;
        }

        public void setBankState(String bank_state) {
            this.bankState = bank_state;
        }

        public void setCardBack(String card_back) {
            this.cardBack = card_back;
        }
    }
}
