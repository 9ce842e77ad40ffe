package com.teltaria.zhanqiAndroid.Bean;

/**
 * One row of a list sorted under initial letters: the text shown, its section letter and the
 * object the row stands for.
 */
public class SortModel {
    private String name;
    private String sortLetters;
    private Object dataObject;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public Object getDataObject() {
        return dataObject;
    }

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }
}
