/*
 * Holds a count and a list of per-medal status entries, each with plain getters and setters.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.List;

public class MyActiviMedalBean {
    /**
     * cnt is stored separately from list, so it need not equal the list size, and setList leaves
     * it unchanged.
     */
    private int cnt;
    private List<ListBean> list;

    public int getCnt() {
        return cnt;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry per medal; leftDay, status and times are raw ints returned as stored and read as 0
     * until set.
     */
    public static class ListBean {

        private int leftDay;
        private int medalId;
        private int status;
        private int times;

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
    }
}
