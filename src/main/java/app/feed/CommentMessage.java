/*
 * Gson-mapped record of one comment notification, with each field bound to a JSON key by
 * @SerializedName and reachable both as a public field and through getters and setters. Its type
 * code decides the path it takes. FeedItem.resolveKind files types 2, 5, 7 and 11 under
 * KIND_COMMENT. The sendReply methods of MessageRepository and MixedFeedRepository switch on the
 * same codes to choose the reply endpoint and the fields to send. Instances come from GsonHelper
 * parsing of the message list responses, and nothing here checks the values.
 */
package app.feed;

import com.google.gson.annotations.SerializedName;

/**
 * 评论消息
 */
public class CommentMessage {

    /**
     * Type 2 replies go to replyVideoComment with vodId, commentId, videoTime and content keys;
     * type 7 goes to replyComment, as TYPE_INFO_REPLY does.
     */
    public final static int TYPE_VIDEO_COMMENT = 2;
    public final static int TYPE_COMMENT_REPLY = 7;

    /**
     * Type 5 replies go to replyInformationComment with commentId, informationId and content; type
     * 11 sends the same three keys but to replyComment.
     */
    public final static int TYPE_INFO_COMMENT = 5;
    public final static int TYPE_INFO_REPLY = 11;

    @SerializedName("type")
    public int type;

    @SerializedName("url")
    public String url;

    @SerializedName("bpic")
    public String bpic;

    @SerializedName("videoId")
    public int videoId;

    @SerializedName("informationId")
    public int informationId;

    @SerializedName("commentId")
    public int commentId;

    /**
     * Sent unchanged as the videoTime value when replying to a TYPE_VIDEO_COMMENT message.
     */
    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("uid")
    public int uid;

    /**
     * The JSON key is all lower case, so a response keyed replyMsg would leave this field null.
     */
    @SerializedName("replymsg")
    public String replyMsg;

    @SerializedName("msg")
    public String msg;

    @SerializedName("informationContent")
    public String informationContent;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setInformationId(int informationId) {
        this.informationId = informationId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInformationContent() {
        return informationContent;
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

    public String getReplyMsg() {
        return replyMsg;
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

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public void setInformationContent(String informationContent) {
        this.informationContent = informationContent;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBpic() {
        return bpic;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setReplyMsg(String replyMsg) {
        this.replyMsg = replyMsg;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
