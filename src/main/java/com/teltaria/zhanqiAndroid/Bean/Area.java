package com.teltaria.zhanqiAndroid.Bean;

import java.io.Serializable;

/**
 * A telephone area: its dialling code (type, e.g. "+86") and the region's name.
 */
public class Area implements Serializable {
    private String type;
    private String name;

    public Area(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " " + type;
    }
}
