/*
 * Read-only holder for one bag entry, built for Gson: each private field is filled from the JSON
 * key named in its SerializedName, and with no setters the fields change after that only by
 * reflection. number is an int count that defaults to 0, numberText is a separate string, and item
 * nests a PrirotixGiftInfo that stays null when its key is absent.
 */
package com.teltaria.zhanqiAndroid.prirotix.bean;

import com.google.gson.annotations.SerializedName;

public class PrirotixBagInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type")
    private String type;
    @SerializedName("number")
    private int number;
    @SerializedName("number_text")
    private String numberText;
    @SerializedName("item")
    private PrirotixGiftInfo item;

    public String getId() {
        return id;
    }

    public PrirotixGiftInfo getItem() {
        return item;
    }

    public int getNumber() {
        return number;
    }

    public String getNumberText() {
        return numberText;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUid() {
        return uid;
    }
}
