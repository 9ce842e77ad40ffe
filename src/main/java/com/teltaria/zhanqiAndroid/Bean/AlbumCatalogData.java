package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 专辑目录：一个目录及其子目录
 */
public class AlbumCatalogData {

    @SerializedName("id")
    public String id;
    @SerializedName("albumId")
    public String albumId;
    @SerializedName("name")
    public String name;
    @SerializedName("child")
    public List<AlbumCatalogData> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AlbumCatalogData> getChild() {
        return child;
    }

    public void setChild(List<AlbumCatalogData> child) {
        this.child = child;
    }
}
