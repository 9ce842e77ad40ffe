/*
 * One row of a mixed list that holds either an upvote or a comment message, plus an int data type
 * set by whoever builds it.
 */
package app.comment.model;

/**
 * 描述：点赞+评论混合消息列表的一项
 */

public class MessageItem {
	public static final int TYPE_UPVOTE = 1;
	public static final int TYPE_COMMENT = 2;

	private int dataType;
	private UpvoteMessage upvoteMessage;
	private CommentMessage commentMessage;

	public CommentMessage getCommentMessage() {
		return commentMessage;
	}

	public int getDataType() {
		return dataType;
	}

	public UpvoteMessage getUpvoteMessage() {
		return upvoteMessage;
	}

	public void setCommentMessage(CommentMessage commentMessage) {
		this.commentMessage = commentMessage;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setUpvoteMessage(UpvoteMessage upvoteMessage) {
		this.upvoteMessage = upvoteMessage;
	}

	/**
	 * Maps a raw server type to TYPE_UPVOTE for 1, 3, 4, 6, 8 and 12, to TYPE_COMMENT for 2, 5, 7
	 * and 11, and to 0 otherwise; for example, 11 gives 2 and 9 gives 0. It reads no instance
	 * state.
	 */
	public int classify(int type) {
		switch (type) {
			case UpvoteMessage.TYPE_UPVOTE_1:
			case UpvoteMessage.TYPE_UPVOTE_3:
			case UpvoteMessage.TYPE_UPVOTE_4:
			case UpvoteMessage.TYPE_UPVOTE_6:
			case UpvoteMessage.TYPE_UPVOTE_8:
			case UpvoteMessage.TYPE_UPVOTE_12:
				return TYPE_UPVOTE;
			case CommentMessage.TYPE_COMMENT:
			case CommentMessage.TYPE_COMMENT_ALT:
			case CommentMessage.TYPE_INFORMATION:
			case CommentMessage.TYPE_VIDEO:
				return TYPE_COMMENT;
			default:
				return 0;
		}
	}
}
