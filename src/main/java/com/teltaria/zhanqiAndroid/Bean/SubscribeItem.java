/*
 * Wraps a RoomListInfo with a row type, one of the TYPE_ constants, so live, not-live, recommended
 * and anchor entries can share one subscription list. The constructor copies the source's fields
 * one by one and then calls updateExtInfo with the source's ext info. getType and setType read and
 * change the row type.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;

public class SubscribeItem extends RoomListInfo {
    
    public static final int TYPE_LIVE = 1;

    public static final int TYPE_NOT_LIVE = 2;

    public static final int TYPE_RECOMMEND = 3;

    public static final int TYPE_ANCHOR = 4;

    private int type;

    /**
     * info must not be null. Fields are copied by hand, so a field added to RoomListInfo keeps its
     * default here unless it is added to this list. Reference fields other than videoList are
     * shared with info.
     */
    public SubscribeItem(int type, RoomListInfo info) {
        super();
        this.type = type;
        this.roomId = info.roomId;
        this.gender = info.gender;
        this.gameId = info.gameId;
        this.searchvideoId = info.searchvideoId;
        this.verscr = info.verscr;
        this.online = info.online;
        this.status = info.status;
        this.videoId = info.videoId;
        this.notify = info.notify;
        this.follows = info.follows;
        this.line = info.line;
        this.title = info.title;
        this.nickName = info.nickName;
        this.spic = info.spic;
        this.bpic = info.bpic;
        this.avatar = info.avatar;
        this.LineNum1 = info.LineNum1;
        this.LineNum2 = info.LineNum2;
        this.videoURL = info.videoURL;
        this.baseURL = info.baseURL;
        this.playCnt = info.playCnt;
        this.duration = info.duration;
        this.gameName = info.gameName;
        this.location = info.location;
        this.uid = info.uid;
        this.roomStyle = info.roomStyle;
        this.isFollow = info.isFollow;
        this.albumId = info.albumId;
        this.videoCnt = info.videoCnt;
        this.albumCover = info.albumCover;
        this.createAt = info.createAt;
        this.updateAt = info.updateAt;
        this.watchPoint = info.watchPoint;
        // A new list, so adding or removing videos here leaves info's list unchanged; the video
        // objects themselves stay shared.
        this.videoList = info.videoList != null ? new ArrayList<>(info.videoList) : null;
        this.badge = info.badge;
        this.VideoUrl = info.VideoUrl;
        this.adsUrl = info.adsUrl;
        this.extInfo = info.extInfo;
        this.preline = info.preline;
        this.commonTagUrl = info.commonTagUrl;
        this.commonTagWidth = info.commonTagWidth;
        this.commonTagHeight = info.commonTagHeight;
        this.systemTagUrl = info.systemTagUrl;
        this.systemTagWidth = info.systemTagWidth;
        this.systemTagHeight = info.systemTagHeight;
        this.lastLiveTimeText = info.lastLiveTimeText;
        this.recommendTag = info.recommendTag;

        // Runs last, after extInfo and every other field have been set.
        updateExtInfo(info.getExtInfo());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
