/*
 * Plain data holder for one mission: reward amounts (coins, gold, experience, props), grouping and
 * unlock data, progress counters and display text. Every field is private with a matching getter
 * and setter that store and return the value unchanged. There is no validation and no derived
 * value anywhere in the class.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class Mission {
    /**
     * Plain ints rather than an enum, so setType accepts any number and a value other than 1 or 2
     * is stored as it is.
     */
    public static final int MISSION_TYPE_NEWBIE = 1;    // 新手任务的type
    public static final int MISSION_TYPE_DAILY = 2;     // 日常任务的type

    /**
     * Numeric fields default to 0 and String fields to null until a setter runs, so a reward that
     * was never set reads as 0 rather than as absent.
     */
    private int bullet;
    private int coin;
    private String description;
    /**
     * enableTime and expireTime are kept as raw Strings; nothing here parses or compares them, so
     * their format is whatever the caller stores.
     */
    private String enableTime;
    private int experience;
    private String expireTime;
    private int flag;
    /**
     * form1 through form6 are six independent int slots next to formId; no method in the class
     * ties them to formId or to each other.
     */
    private int form1;
    private int form2;
    private int form3;
    private int form4;
    private int form5;
    private int form6;
    private int formId;
    private int gold;
    private int groupId;
    private int groupLevel;
    private String groupName;
    private String icon;
    private int id;
    private int mobileScore;
    private String name;
    private int point;

    // 任务完成进度情况
    private int progressCurrent;
    /**
     * progressCurrent and progressTotal are stored independently, so current may exceed total and
     * total may be 0. Code that turns them into a fraction has to handle a zero total itself.
     */
    private int progressTotal;

    /**
     * propsId, propsName and propsNumber are separate fields, so setting one leaves the other two
     * unchanged.
     */
    private int propsId;
    private String propsName;
    private int propsNumber;
    private int type;
    private int unlockLevel;
    private String url;

    public int getBullet() {
        return bullet;
    }

    /**
     * 奖励的币数
     */
    public int getCoin() {
        return coin;
    }

    /**
     * 描述
     */
    public String getDescription() {
        return description;
    }

    public String getEnableTime() {
        return enableTime;
    }

    /**
     * 奖励的经验
     */
    public int getExperience() {
        return experience;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * 礼包对应的要进贡的道具数量（给礼包用）
     */
    public int getForm1() {
        return form1;
    }

    public int getForm2() {
        return form2;
    }

    public int getForm3() {
        return form3;
    }

    public int getForm4() {
        return form4;
    }

    public int getForm5() {
        return form5;
    }

    public int getForm6() {
        return form6;
    }

    public int getFormId() {
        return formId;
    }

    /**
     * 奖励的金币数
     */
    public int getGold() {
        return gold;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getMobileScore() {
        return mobileScore;
    }

    /**
     * 任务名
     */
    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    /**
     * 任务完成进度
     */
    public int getProgressCurrent() {
        return progressCurrent;
    }

    public int getProgressTotal() {
        return progressTotal;
    }

    /**
     * 奖励的道具id
     */
    public int getPropsId() {
        return propsId;
    }

    /**
     * 奖励的道具名字
     */
    public String getPropsName() {
        return propsName;
    }

    /**
     * 奖励的道具数量
     */
    public int getPropsNumber() {
        return propsNumber;
    }

    public int getType() {
        return type;
    }

    public int getUnlockLevel() {
        return unlockLevel;
    }

    public String getUrl() {
        return url;
    }

    public void setBullet(int bullet) {
        this.bullet = bullet;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnableTime(String enableTime) {
        this.enableTime = enableTime;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setForm1(int form1) {
        this.form1 = form1;
    }

    public void setForm2(int form2) {
        this.form2 = form2;
    }

    public void setForm3(int form3) {
        this.form3 = form3;
    }

    public void setForm4(int form4) {
        this.form4 = form4;
    }

    public void setForm5(int form5) {
        this.form5 = form5;
    }

    public void setForm6(int form6) {
        this.form6 = form6;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobileScore(int mobileScore) {
        this.mobileScore = mobileScore;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Overwrites the current progress only; progressTotal keeps its old value.
     */
    public void setProgressCurrent(int progressCurrent) {
        this.progressCurrent = progressCurrent;
    }

    public void setProgressTotal(int progressTotal) {
        this.progressTotal = progressTotal;
    }

    public void setPropsId(int propsId) {
        this.propsId = propsId;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public void setPropsNumber(int propsNumber) {
        this.propsNumber = propsNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnlockLevel(int unlockLevel) {
        this.unlockLevel = unlockLevel;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
