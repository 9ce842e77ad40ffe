/*
 * Wraps one entry of the mixed message list, holding either a NotifyMessage in info or a
 * CommentMessage in comment; resolveKind maps a raw type code onto KIND_INFORMATION, KIND_COMMENT
 * or 0.
 */
package app.feed;

public class FeedItem {
    public static final int KIND_INFORMATION = 1;
    public static final int KIND_COMMENT = 2;
    /**
     * Set by MixedFeedRepository to the entry's raw type code, for example 12 for a TYPE_GUEST
     * entry.
     */
    public int kind;

    /**
     * Reads no fields; any code outside the ten listed types, including 0, returns 0.
     */
    public int resolveKind(int type) {
        if (type == NotifyMessage.TYPE_LIKE
            || type == NotifyMessage.TYPE_GIFT || type == NotifyMessage.TYPE_FOLLOW
            || type == NotifyMessage.TYPE_SHARE || type == NotifyMessage.TYPE_MENTION
            || type == NotifyMessage.TYPE_GUEST) {
            return KIND_INFORMATION;
        } else if (type == CommentMessage.TYPE_VIDEO_COMMENT
            || type == CommentMessage.TYPE_INFO_COMMENT
            || type == CommentMessage.TYPE_COMMENT_REPLY
            || type == CommentMessage.TYPE_INFO_REPLY) {
            return KIND_COMMENT;
        } else return 0;
    }

    /**
     * 通知消息
     */
    public NotifyMessage info;

    /**
     * 评论消息
     */
    public CommentMessage comment;

    public void setInfo(NotifyMessage info) {
        this.info = info;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public NotifyMessage getInfo() {
        return info;
    }

    public CommentMessage getComment() {
        return comment;
    }

    public void setComment(CommentMessage comment) {
        this.comment = comment;
    }
}
