/*
 * Data holder for one mission gift box entry: its text, grouping values, a received marker and a
 * nested progress pair, all stored and returned unchanged.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class MissionGiftBoxItem {

    /**
     * flag, form1, formId and groupLevel are Strings here, unlike the int fields of the same names
     * in Mission, so they must be parsed before numeric use.
     */
    private String description;
    private String flag;
    private String form1;
    private String formId;
    private String groupLevel;
    private int id;
    private int isReceived;
    private String name;
    /**
     * Null until setProgress runs, so callers reading current or total must check it first.
     */
    private ProgressBean progress;

    public String getDescription() {
        return description;
    }

    public String getFlag() {
        return flag;
    }

    public String getForm1() {
        return form1;
    }

    public String getFormId() {
        return formId;
    }

    public String getGroupLevel() {
        return groupLevel;
    }

    public int getId() {
        return id;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public String getName() {
        return name;
    }

    public ProgressBean getProgress() {
        return progress;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setForm1(String form1) {
        this.form1 = form1;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setGroupLevel(String groupLevel) {
        this.groupLevel = groupLevel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(ProgressBean progress) {
        this.progress = progress;
    }

    /**
     * Static nested class, so it can be created without a MissionGiftBoxItem. current and total
     * are independent ints with no bound between them.
     */
    public static class ProgressBean {

        private int current;
        private int total;

        public int getCurrent() {
            return current;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
