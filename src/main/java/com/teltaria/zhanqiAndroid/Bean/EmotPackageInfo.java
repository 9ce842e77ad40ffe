/*
 * Describes one emoticon package: its metadata, sizes, the raw expression array, and the game and
 * room ids it is tied to. setPackageDataFromJSON fills all of these from one JSON object in a
 * single call, and needCheckPermission reads the stored unlock type. The fields are public and
 * also reachable through getters and setters, so both routes see the same state.
 */
package com.teltaria.zhanqiAndroid.Bean;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmotPackageInfo {
    public int id;
    public String name;
    public String icon;
    public String mbJumpUrl;
    public String packageVersion;
    public String mbZip;
    public int layoutType;
    public int mbwidth;
    public int mbheight;
    public int mbTvWidth;
    public int mbTvHeight;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Kept as the raw JSONArray, and this class does not parse its entries. It is null when the
     * source key is absent or not an array.
     */
    public JSONArray expresslist;
    public int isIm;
    public int type;
    /**
     * gameId and roomId hold JSON array text rather than single ids, so "[12,34]" can name
     * several. They are "" when no array was given.
     */
    public String gameId;
    public String roomId;

    /**
     * Filled from the JSON key "unlockType", not from "permissionType".
     */
    public int permissionType;

    /**
     * True only for types 1 and 2. Type 0, which is what a missing key produces, and every other
     * code give false.
     */
    public boolean needCheckPermission() {
        return permissionType == 1 || permissionType == 2;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMbJumpUrl() {
        return mbJumpUrl;
    }

    public void setMbJumpUrl(String mbJumpUrl) {
        this.mbJumpUrl = mbJumpUrl;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    public String getMbZip() {
        return mbZip;
    }

    public void setMbZip(String mbZip) {
        this.mbZip = mbZip;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getMbwidth() {
        return mbwidth;
    }

    public void setMbwidth(int mbwidth) {
        this.mbwidth = mbwidth;
    }

    public int getMbheight() {
        return mbheight;
    }

    public void setMbheight(int mbheight) {
        this.mbheight = mbheight;
    }

    public int getMbTvWidth() {
        return mbTvWidth;
    }

    public void setMbTvWidth(int mbTvWidth) {
        this.mbTvWidth = mbTvWidth;
    }

    public int getMbTvHeight() {
        return mbTvHeight;
    }

    public void setMbTvHeight(int mbTvHeight) {
        this.mbTvHeight = mbTvHeight;
    }

    public JSONArray getExpresslist() {
        return expresslist;
    }

    public void setExpresslist(JSONArray expresslist) {
        this.expresslist = expresslist;
    }

    public int getIsIm() {
        return isIm;
    }

    public void setIsIm(int isIm) {
        this.isIm = isIm;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int type) {
        this.permissionType = type;
    }

    /**
     * Every field is overwritten on each call. Missing keys become 0 for ints and "" for strings
     * without throwing, so fields absent from the object are reset to these defaults rather than
     * kept.
     */
    public void setPackageDataFromJSON(@NonNull JSONObject jsonObject) {
        this.setId(jsonObject.optInt("id"));
        this.setName(jsonObject.optString("name"));
        this.setIcon(jsonObject.optString("icon"));
        this.setMbJumpUrl(jsonObject.optString("mbJumpUrl"));
        this.setPackageVersion(jsonObject.optString("packageVersion"));
        this.setMbZip(jsonObject.optString("mbZip"));
        this.setLayoutType(jsonObject.optInt("layoutType"));
        this.setMbwidth(jsonObject.optInt("mbwidth"));
        this.setMbheight(jsonObject.optInt("mbheight"));
        this.setMbTvWidth(jsonObject.optInt("mbTvWidth"));
        this.setMbTvHeight(jsonObject.optInt("mbTvHeight"));
        this.setExpresslist(jsonObject.optJSONArray("expresslist"));
        this.setIsIm(jsonObject.optInt("isIm"));
        this.setType(jsonObject.optInt("type"));
        // "gameId" and "roomId" are kept as JSON text, e.g. [12,34] becomes "[12,34]". When the
        // key is missing or not an array they fall back to "".
        this.setGameId(arrayText(jsonObject.optJSONArray("gameId")));
        this.setRoomId(arrayText(jsonObject.optJSONArray("roomId")));
        this.setPermissionType(jsonObject.optInt("unlockType"));
    }

    /**
     * JSONArray.toString produces compact JSON text with no spaces, as in the [12,34] example
     * above.
     */
    private static String arrayText(JSONArray array) {
        return array != null ? array.toString() : "";
    }


}
