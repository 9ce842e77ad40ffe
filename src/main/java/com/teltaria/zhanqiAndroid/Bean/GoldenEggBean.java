/*
 * Holds one record of ten public fields with a matching getter and setter for each, and nothing is
 * computed, checked or shared between instances, so a value written through a field is the same
 * one later read through its getter.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class GoldenEggBean {

    public int uid;
    public int type;
    public int leftnum;
    public int lefttm;
    public String source;
    public String nickname;
    public String avatar;
    /**
     * Kept as raw text, unlike the integer counts above, and no parsing or format check happens in
     * this class.
     */
    public String cdendtm;
    public String cmdid;
    /**
     * Like every int field here it reads as 0 until set, so a zero cannot be told apart from a
     * value never assigned.
     */
    public int useGee;

    public String getAvatar() {
        return avatar;
    }

    public String getCdendtm() {
        return cdendtm;
    }

    public String getCmdid() {
        return cmdid;
    }

    public int getLeftnum() {
        return leftnum;
    }

    public int getLefttm() {
        return lefttm;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public int getUseGee() {
        return useGee;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCdendtm(String cdendtm) {
        this.cdendtm = cdendtm;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public void setLeftnum(int leftnum) {
        this.leftnum = leftnum;
    }

    public void setLefttm(int lefttm) {
        this.lefttm = lefttm;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUseGee(int useGee) {
        this.useGee = useGee;
    }
}
