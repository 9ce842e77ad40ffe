/*
 * Gson-mapped user profile covering identity, wallet and coupon counts, follower numbers, cover
 * image review state, skills and three notification switches. Integer flags are exposed both raw
 * and through boolean helpers that treat only the value 1 as on. The no-argument constructor gives
 * every field except level a default value. Gson builds objects through an available no-argument
 * constructor, so keys absent from the JSON keep those defaults.
 */
package app.bean;

import com.teltaria.xplay.bean.UserSkillItemData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserInfo2 {
    @SerializedName("uid")
    public int uid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public int gender;
    @SerializedName("level")
    public int level;
    @SerializedName("isDriver")
    public int isDriver;
    @SerializedName("wallet")
    public int wallet;
    @SerializedName("sendOrderNotify")
    public int sendOrderNotify;
    @SerializedName("acceptOrderNotify")
    public int acceptOrderNotify;
    @SerializedName("msgNotify")
    public int msgNotify;
    @SerializedName("skill")
    public List<UserSkillItemData> skill;
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("saying")
    public String saying;
    @SerializedName("fansCnt")
    public int fansCnt;
    @SerializedName("followCnt")
    public int followCnt;
    @SerializedName("couponNum")
    public int couponNum;
    @SerializedName("coverCheckStatus")
    public int coverCheckStatus;
    @SerializedName("coverInCheck")
    public String coverInCheck;
    @SerializedName("newVisitorCount")
    public int newVisitorCount;

    public int getNewVisitorCount() {
        return newVisitorCount;
    }

    public int getAcceptOrderNotify() {
        return acceptOrderNotify;
    }

    /**
     * Defaults are uid 123456, nickname "nickname", gender 1, the fan, follow and coupon counts
     * 10, each flag 1, empty strings and an empty skill list; level is not set here and stays 0,
     * and newVisitorCount is 0.
     */
    public UserInfo2() {
        isDriver = 1;
        uid = 123456;
        nickname = "nickname";
        avatar = "";
        gender = 1;
        wallet = 1;
        sendOrderNotify = 1;
        acceptOrderNotify = 1;
        msgNotify = 1;
        skill = new ArrayList<>();
        coverUrl = "";
        saying = "";
        fansCnt = 10;
        followCnt = 10;
        couponNum = 10;
        coverCheckStatus = 1;
        coverInCheck = "";
        newVisitorCount = 0;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setCoverCheckStatus(int coverCheckStatus) {
        this.coverCheckStatus = coverCheckStatus;
    }

    public void setCoverInCheck(String coverInCheck) {
        this.coverInCheck = coverInCheck;
    }

    public void setAcceptOrderNotify(int acceptOrderNotify) {
        this.acceptOrderNotify = acceptOrderNotify;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setSaying(String saying) {
        this.saying = saying;
    }

    /**
     * Stores the given list itself, not a copy, so later changes made by the caller show through
     * getSkill.
     */
    public void setSkill(List<UserSkillItemData> skill) {
        this.skill = skill;
    }

    public void setFansCnt(int fansCnt) {
        this.fansCnt = fansCnt;
    }


    public void setFollowCnt(int followCnt) {
        this.followCnt = followCnt;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMsgNotify(int msgNotify) {
        this.msgNotify = msgNotify;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSendOrderNotify() {
        return sendOrderNotify;
    }

    /**
     * Only 1 counts as on, so 0, 2 or -1 all return false; the same rule holds for
     * isSendOrderNotify, isDriver and isMsgNotify.
     */
    public boolean isAcceptOrderNotify() {
        return acceptOrderNotify == 1;
    }

    public boolean isSendOrderNotify() {
        return sendOrderNotify == 1;
    }

    public void setSendOrderNotify(int sendOrderNotify) {
        this.sendOrderNotify = sendOrderNotify;
    }

    public void setIsDriver(int isDriver) {
        this.isDriver = isDriver;
    }

    public void setWallet(int wallet) {
        this.wallet = wallet;
    }

    /**
     * Returns the same list object as getSkill; it starts empty from the constructor, but setSkill
     * can replace it with any list, including null.
     */
    public List<UserSkillItemData> getSkillList() {
        return skill;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return uid;
    }

    /**
     * level has no setter and no constructor default, so its value comes only from the level key
     * in the JSON, and otherwise it is 0.
     */
    public int getLevel() {
        return level;
    }

    public int getGender() {
        return gender;
    }

    public int getFansCnt() {
        return fansCnt;
    }

    public int getFollowCnt() {
        return followCnt;
    }


    public String getSaying() {
        return saying;
    }

    public List<UserSkillItemData> getSkill() {
        return skill;
    }

    public int getWallet() {
        return wallet;
    }

    public boolean isDriver() {
        return isDriver == 1;
    }

    /**
     * Gender 0 is read as female; any other value, including the default 1, gives false.
     */
    public boolean isFemale() {
        return getGender() == 0;
    }

    public boolean isMsgNotify() {
        return msgNotify == 1;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getCoverCheckStatus() {
        return coverCheckStatus;
    }

    public String getCoverInCheck() {
        return coverInCheck;
    }
}
