/*
 * Describes one game or game category in a two-level tree, where fid links a child to its parent
 * and 0 marks a top-level entry. It is Serializable and Cloneable, and buildEmptyObject supplies a
 * placeholder entry.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.io.Serializable;

public class GameDetailBD implements Serializable, Cloneable {

    public String bpic; // 游戏大分类图片

    /**
     * No setter exists for fid; the field is public and is written directly.
     */
    public int fid; // 游戏的父id，fid为0表示一级分类。

    public String gameKey; // 游戏key

    public int id; // 游戏id

    public String appIcon; // 游戏分类icon

    public String name; // 游戏名称或分类名称

    public String spic; // 游戏小分类图片

    public GameDetailBD() {
    }

    /**
     * Placeholder entry with id -1 and name "无"; every other field keeps its default, so fid is 0
     * and GameListBD's level filters treat it as a top-level item.
     */
    public static GameDetailBD buildEmptyObject() {
        GameDetailBD gameDetailBD = new GameDetailBD();
        gameDetailBD.setId(-1);
        gameDetailBD.setName("无");
        return gameDetailBD;
    }

    /**
     * super.clone copies field by field; all fields are ints or immutable Strings, so the copy
     * shares no mutable state with the source.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    public String getBpic() {
        return bpic;
    }

    public int getFid() {
        return fid;
    }

    public String getGameKey() {
        return gameKey;
    }


    /**
     * The accessor names say icon while the backing field is appIcon.
     */
    public String getIcon() {
        return appIcon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpic() {
        return spic;
    }

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public void setGameKey(String gameKey) {
        this.gameKey = gameKey;
    }

    public void setIcon(String icon) {
        appIcon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpic(String spic) {
        this.spic = spic;
    }
}
