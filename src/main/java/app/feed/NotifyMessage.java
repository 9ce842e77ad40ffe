/*
 * Gson-mapped record of one non-comment notification, with each field bound to a JSON key by
 * @SerializedName and reachable as a public field or through getters and setters. Its six type
 * codes are the ones FeedItem.resolveKind files under KIND_INFORMATION. MixedFeedRepository
 * therefore parses an element into this class when its type is 1, 3, 4, 6, 8 or 12. Unlike
 * CommentMessage, it carries toUid and has no reply text field.
 */
package app.feed;

import com.google.gson.annotations.SerializedName;

public class NotifyMessage {
    /**
     * A type code outside these six and the four CommentMessage codes resolves to 0 in FeedItem
     * and is never parsed into this class.
     */
    public final static int TYPE_LIKE = 1;
    public final static int TYPE_GIFT = 3;
    public final static int TYPE_FOLLOW = 4;
    public final static int TYPE_SHARE = 6;
    public final static int TYPE_MENTION = 8;
    public final static int TYPE_GUEST = 12;

    @SerializedName("type")
    public int type;

    @SerializedName("bpic")
    public String bpic;

    @SerializedName("videoId")
    public int videoId;

    @SerializedName("informationId")
    public int informationId;

    @SerializedName("commentId")
    public int commentId;

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("uid")
    public int uid;

    /**
     * Has no counterpart in CommentMessage, so a toUid key in a comment element is ignored when
     * Gson parses that element there.
     */
    @SerializedName("toUid")
    public int toUid;

    @SerializedName("msg")
    public String msg;

    @SerializedName("url")
    public String url;

    /**
     * The blank line below does not detach this annotation; it still binds informationContent to
     * its JSON key.
     */
    @SerializedName("informationContent")

    public String informationContent;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setInformationId(int informationId) {
        this.informationId = informationId;
    }

    public void setInformationContent(String informationContent) {
        this.informationContent = informationContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInformationId() {
        return informationId;
    }

    public String getMsg() {
        return msg;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getNickname() {
        return nickname;
    }

    public int getToUid() {
        return toUid;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getUrl() {
        return url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getInformationContent() {
        return informationContent;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBpic() {
        return bpic;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
