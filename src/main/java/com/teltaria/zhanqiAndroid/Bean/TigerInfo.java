/*
 * Stores six values as one mutable record that the constructor or setTigerInfo fill in a single
 * call, taking arguments in the same order. The four int fields also have separate setters and
 * getters, while the two booleans have getters only, so they change just through setTigerInfo. No
 * method checks or derives anything; each returns exactly what was last stored.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class TigerInfo {
    private boolean m_bindMobile;
    private boolean m_islogin;
    private int m_roomChance;
    private int m_chance;
    private int m_totalChance;
    private int m_lefttime;

    public TigerInfo(boolean _bindMobile,
                     boolean _islogin,
                     int _roomChance,
                     int _chance,
                     int _totalChance,
                     int _lefttime) {
        m_bindMobile = _bindMobile;
        m_islogin = _islogin;
        m_roomChance = _roomChance;
        m_chance = _chance;
        m_totalChance = _totalChance;
        m_lefttime = _lefttime;
    }

    /**
     * Overwrites all six fields at once, letting an existing instance be refreshed in place
     * instead of replaced.
     */
    public void setTigerInfo(boolean _bindMobile,
                     boolean _islogin,
                     int _roomChance,
                     int _chance,
                     int _totalChance,
                     int _lefttime) {
        m_bindMobile = _bindMobile;
        m_islogin = _islogin;
        m_roomChance = _roomChance;
        m_chance = _chance;
        m_totalChance = _totalChance;
        m_lefttime = _lefttime;
    }

    public boolean getBindMobile() {
        return m_bindMobile;
    }

    public boolean getIsLogin() {
        return m_islogin;
    }

    public void setRoomChance(int chance) {
        m_roomChance = chance;
    }

    public int getRoomChance() {
        return m_roomChance;
    }

    public void setChance(int chance) {
        m_chance = chance;
    }

    public int getChance() {
        return m_chance;
    }

    public void setTotalChance(int totalChancel) {
        m_totalChance = totalChancel;
    }

    /**
     * Pairs with setTotalChance despite the differing name; both touch m_totalChance.
     */
    public int getTotalChancel() {
        return m_totalChance;
    }

    public void setLeftTime(int leftTime) {
        m_lefttime = leftTime;
    }

    public int getLeftTime() {
        return m_lefttime;
    }

}
