/*
 * Holds one club member entry as parsed by Gson, which fills the private fields from the JSON keys
 * named in each SerializedName annotation. Most values stay strings as sent. The three int flags
 * become booleans that are true only for 1, and the club level is parsed into a number on request.
 * Setters let code build or change an entry by hand.
 */
package app.live.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ClubMember {

    /**
     * Gson maps by the annotation value, so the Java name can change freely but the string must
     * match the server key; a JSON number sent to a String field is stored as its text.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("uid")
    private String uid;

    @SerializedName("to_uid")
    private String toUid;

    @SerializedName("club_name")
    private String clubName;

    @SerializedName("club_level")
    private String clubLevel;

    @SerializedName("exp")
    private String exp;

    /**
     * Kept as raw server text, like endTime; no date parsing happens here.
     */
    @SerializedName("end_at")
    private String endAt;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("field_avatar")
    private String fieldAvatar;

    /**
     * Parsed as an int, and an absent or null key leaves it 0, which isLive reads as false. It is
     * exposed through setLiveCode and getLiveCode, and renaming those does not affect the JSON
     * mapping.
     */
    @SerializedName("is_live")
    private int isLive;

    @SerializedName("pick")
    private int pick;

    @SerializedName("in_room")
    private String inRoom;

    @SerializedName("in_room_text")
    private String inRoomText;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("show_end")
    private int showEnd;

    @SerializedName("renew_title")
    private String renewTitle;

    @SerializedName("renew_content")
    private String renewContent;

    public void setId(String id) {
        this.id = id;
    }

    public void setInRoom(String inRoom) {
        this.inRoom = inRoom;
    }

    public void setInRoomText(String inRoomText) {
        this.inRoomText = inRoomText;
    }

    public void setLiveCode(int isLive) {
        this.isLive = isLive;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPick(int pick) {
        this.pick = pick;
    }

    public void setRenewContent(String renewContent) {
        this.renewContent = renewContent;
    }

    public void setRenewTitle(String renewTitle) {
        this.renewTitle = renewTitle;
    }

    public void setShowEnd(int showEnd) {
        this.showEnd = showEnd;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns -1 when the level is null or empty, otherwise parses it: "3" gives 3, while a
     * non-integer such as "3.5" makes Integer.parseInt throw NumberFormatException.
     */
    public int getClubLevelValue() {
        return TextUtils.isEmpty(clubLevel) ? -1 : Integer.parseInt(clubLevel);
    }

    public String getClubName() {
        return clubName;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExp() {
        return exp;
    }

    public String getFieldAvatar() {
        return fieldAvatar;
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

    public int getLiveCode() {
        return isLive;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPick() {
        return pick;
    }

    public String getRenewContent() {
        return renewContent;
    }

    public String getRenewTitle() {
        return renewTitle;
    }

    public int getShowEnd() {
        return showEnd;
    }

    public String getToUid() {
        return toUid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * True only for 1; 0, 2 or a missing value all give false.
     */
    public boolean isShowEnd() {
        return showEnd == 1;
    }

    public boolean isLive() {
        return isLive == 1;
    }

    public boolean isPicked() {
        return pick == 1;
    }

    public void setClubLevel(String clubLevel) {
        this.clubLevel = clubLevel;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setFieldAvatar(String fieldAvatar) {
        this.fieldAvatar = fieldAvatar;
    }
}
