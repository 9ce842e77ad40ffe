/*
 * Plain holder for one rich-man gift animation entry: room and item ids, a name, two origin
 * strings, a duration and a remaining time, with accessors and a debug string.
 */
package com.teltaria.zhanqiAndroid.Bean;

/**
 * 富豪礼物信息
 */
public class RichManPropAnimBean {

    private int roomId;
    private int id;
    private String name;
    private String pcOrigin;
    /**
     * duration and leftTime are ints that default to 0; no unit is fixed here.
     */
    private int duration;
    private String h5Origin;
    private int leftTime;

    public int getDuration() {
        return duration;
    }

    public String getH5Origin() {
        return h5Origin;
    }

    public int getId() {
        return id;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public String getName() {
        return name;
    }

    public String getPcOrigin() {
        return pcOrigin;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setH5Origin(String h5Origin) {
        this.h5Origin = h5Origin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPcOrigin(String pcOrigin) {
        this.pcOrigin = pcOrigin;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        // Builds a readable dump with each String wrapped in single quotes. A null name prints as
        // name='null', so it cannot be told apart from the literal text null.
        return "RichManPropAnimBean{" +
                "roomId=" + roomId +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", pcOrigin='" + pcOrigin + '\'' +
                ", duration=" + duration +
                ", h5Origin='" + h5Origin + '\'' +
                ", leftTime=" + leftTime +
                '}';
    }
}
