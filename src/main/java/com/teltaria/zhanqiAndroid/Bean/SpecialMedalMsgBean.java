/*
 * Holds five integer values for one medal entry, exposed both as public fields and through getters
 * and setters that read or assign them directly, with no checks or conversion.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class SpecialMedalMsgBean {

    /**
     * Fields are public, so callers can skip the accessors, and every field stays zero until it is
     * set.
     */
    public int medalId;
    public int status;
    public int leftDay;
    public int times;
    public int upgradeMedalId;

    public int getLeftDay() {
        return leftDay;
    }

    public int getMedalId() {
        return medalId;
    }

    public int getStatus() {
        return status;
    }

    public int getTimes() {
        return times;
    }

    public int getUpgradeMedalId() {
        return upgradeMedalId;
    }

    public void setLeftDay(int leftDay) {
        this.leftDay = leftDay;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUpgradeMedalId(int upgradeMedalId) {
        this.upgradeMedalId = upgradeMedalId;
    }
}
