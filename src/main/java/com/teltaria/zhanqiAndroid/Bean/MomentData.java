/*
 * Gson-mapped model of one posted moment: author, text, pictures, topics, an optional video, and
 * counters for comments and upvotes. SerializedName annotations bind JSON keys to differently
 * named fields, for example zan to upvoteCount and isZan to upvoteStatus. Several getters alter
 * what they return: the avatar gains a suffix and topic names gain # marks. Follow and upvote
 * states are read as booleans over the raw ints, so boolean setters and int setters write the same
 * fields.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MomentData {

    public static final int COMMENT_HIDDEN = 0;
    public static final int COMMENT_DISABLED = 1;
    public static final int COMMENT_ENABLED = 2;

    @SerializedName("avatar")
    private String avatar;
    /**
     * The field names differ from the JSON keys (comment fills commentCount, status fills
     * commentStatus), so renaming a field keeps parsing intact but changing a key string does not.
     */
    @SerializedName("comment")
    private int commentCount;
    @SerializedName("status")
    private int commentStatus;
    @SerializedName("content")
    private String contentText;
    @SerializedName("createdAt")
    private String createdTime;
    @SerializedName("isFollow")
    private int followStatus;
    @SerializedName("id")
    private int id;
    @SerializedName("nickname")
    private String nickname;
    /**
     * The img key arrives as a list of strings; the field stays null, not empty, when the key is
     * absent.
     */
    @SerializedName("img")
    private List<String> pictures;
    @SerializedName("addTime")
    private String postTime;
    @SerializedName("remark")
    private String remark;
    @SerializedName("title")
    private String roomTitle;
    @SerializedName("shareLink")
    private String shareLink;
    @SerializedName("topic")
    private List<Topic> topic;
    @SerializedName("uid")
    private int uid;
    @SerializedName("zan")
    private int upvoteCount;
    @SerializedName("isZan")
    private int upvoteStatus;
    @SerializedName("video")
    private Video video;

    /**
     * Appends -big on every read, so a stored x reads back as x-big and a null avatar as null-big.
     * Feeding the result back into setAvatar makes the next read x-big-big.
     */
    public String getAvatar() {
        return avatar + "-big";
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public String getContentText() {
        return contentText;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getShareLink() {
        return shareLink;
    }

    public List<Topic> getTopic() {
        return topic;
    }

    public int getUid() {
        return uid;
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }

    public Video getVideo() {
        return video;
    }

    /**
     * True only for exactly 1; 0, 2 or any other code reads as false.
     */
    public boolean isFollow() {
        return followStatus == 1;
    }

    public boolean isUpvote() {
        return upvoteStatus == 1;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Writes 1 or 0 into followStatus, the same field setFollowStatus sets, so whichever runs last
     * wins and any other code from the JSON is replaced.
     */
    public void setFollow(boolean isFollow) {
        this.followStatus = isFollow ? 1 : 0;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Same pattern as setFollow: true stores 1 and false stores 0 in upvoteStatus, which isUpvote
     * then reads back.
     */
    public void setUpvote(boolean isUpvote) {
        this.upvoteStatus = isUpvote ? 1 : 0;
    }

    public void setUpvoteCount(int upvoteCount) {
        this.upvoteCount = upvoteCount;
    }

    public void setUpvoteStatus(int upvoteStatus) {
        this.upvoteStatus = upvoteStatus;
    }

    public void setVideo(Video video) {
        this.video = video;
    }


    /**
     * Video and Topic are non-static inner classes, so creating one in code needs an enclosing
     * MomentData instance.
     */
    public class Video {
        @SerializedName("bpic")
        private String bpic;
        @SerializedName("duration")
        private String duration;
        @SerializedName("id")
        private int id;
        @SerializedName("playUrl")
        private String playUrl;
        @SerializedName("spic")
        private String spic;
        @SerializedName("status")
        private int status;
        @SerializedName("title")
        private String title;


        public String getBpic() {
            return bpic;
        }

        public String getDuration() {
            return duration;
        }

        public int getId() {
            return id;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getSpic() {
            return spic;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setBpic(String bpic) {
            this.bpic = bpic;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public void setSpic(String spic) {
            this.spic = spic;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    public class Topic {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        /**
         * Wraps the stored name in # marks on every read: a topic named game reads as #game#, and
         * a null name as #null#.
         */
        public String getName() {
            return "#" + name + "#";
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
