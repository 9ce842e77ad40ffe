/*
 * Holds one video comment, parsed from server JSON by parseComment: the comment it replies to, its
 * author, and per-viewer flags. The array overload feeds each element to the object overload and
 * collects the non-null results. The class has no Parcel support, unlike the album and category
 * beans beside it.
 */
package com.teltaria.zhanqiAndroid.Bean.video;

import app.prefs.cleanup.VideoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment {
    private int id;
    private int videoId;
    private long createdAt;
    private double videoTime;

    /**
     * These reply fields describe the comment being answered. With no reply data in the JSON,
     * replyId is 0 and the name and content are empty strings.
     */
    private int replyId;
    private String replyName;
    private String replyContent;
    private boolean replyIsAdmin;

    private int uid;
    private String nickName;
    private String avatar;

    /**
     * Set from the JSON "isZan" flag, and true only when that value is exactly 1.
     */
    private boolean isZaned;
    private String content;
    private boolean isAdmin;
    private int star;
    private boolean disableZan;

    /**
     * Unlike the album and category parsers, this one never returns null: a null or empty array
     * gives an empty list, and elements that are not objects are skipped. Callers can therefore
     * iterate the result without a null check.
     */
    public static List<Comment> parseComment(JSONArray data) {
        List<Comment> list = new ArrayList<>();
        if (data == null || data.length() <= 0) return list;
        for (int i = 0;i < data.length();++i) {
            Comment comment = parseComment(data.optJSONObject(i));
            if (comment != null) {
                list.add(comment);
            }
        }
        return list;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getReplyId() {
        return replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public int getStar() {
        return star;
    }

    public int getUid() {
        return uid;
    }

    public int getVideoId() {
        return videoId;
    }

    public double getVideoTime() {
        return videoTime;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isDisableZan() {
        return disableZan;
    }

    public boolean isReplyIsAdmin() {
        return replyIsAdmin;
    }

    public boolean isZaned() {
        return isZaned;
    }

    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDisableZan(boolean disableZan) {
        this.disableZan = disableZan;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setReplyIsAdmin(boolean replyIsAdmin) {
        this.replyIsAdmin = replyIsAdmin;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoTime(double videoTime) {
        this.videoTime = videoTime;
    }

    public void setZaned(boolean isZaned) {
        this.isZaned = isZaned;
    }

    /**
     * Returns null only for a null object; missing numbers become 0 and missing strings become
     * empty strings. videoTime and disableZan are not read here, so they stay 0.0 and false unless
     * a setter is called.
     */
    public static Comment parseComment(JSONObject data) {
        if (data == null) return null;
        Comment comment = new Comment();
        comment.setId(data.optInt("id"));
        comment.setVideoId(data.optInt("videoId"));
        comment.setReplyId(data.optInt("replyId"));
        comment.setReplyName(data.optString("replyName"));
        comment.setReplyContent(data.optString("replyContent"));
        // Both admin flags count only an exact 1 as true, so 0, 2 or a missing key all give false.
        comment.setReplyIsAdmin(data.optInt("replyIsAdmin", 0) == 1);
        comment.setUid(data.optInt("uid"));
        // The JSON key is the lowercase "nickname".
        comment.setNickName(data.optString("nickname"));
        comment.setAvatar(data.optString("avatar"));
        comment.setContent(data.optString("content"));
        comment.setAdmin(data.optInt("isAdmin", 0) == 1);
        comment.setStar(data.optInt("star"));
        // createdAt is converted by VideoUtils.parseDateField, the same helper the album parser
        // uses for its timestamps.
        comment.setCreatedAt(VideoUtils.parseDateField(data, "createdAt"));
        comment.setZaned(data.optInt("isZan") == 1);
        return comment;
    }
}
