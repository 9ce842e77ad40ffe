/*
 * Holds one upvote notification that Gson fills from a server JSON object, each field bound to the
 * key in its @SerializedName, with 0 or null left for absent keys. It carries the same identity,
 * text and target fields as CommentMessage plus toUid, and has no reply text. Accessors do no
 * checking.
 */
package app.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：点赞消息实体类
 */

public class UpvoteMessage {
	/**
	 * Codes 1, 3, 4, 6, 8 and 12 are the raw types MessageItem.classify reports as upvotes, which
	 * makes MixedMessageList parse an entry into this class.
	 */
	public static final int TYPE_UPVOTE_1 = 1;
	public static final int TYPE_UPVOTE_3 = 3;
	public static final int TYPE_UPVOTE_4 = 4;
	public static final int TYPE_UPVOTE_6 = 6;
	public static final int TYPE_UPVOTE_8 = 8;
	public static final int TYPE_UPVOTE_12 = 12;

	@SerializedName(value = "uid")
	private int uid;
	@SerializedName(value = "bpic")
	private String bpic;
	@SerializedName(value = "avatar")
	private String avatar;
	@SerializedName(value = "nickname")
	private String nickname;
	@SerializedName(value = "type")
	private int type;
	@SerializedName("msg")
	private String msg;
	/**
	 * Read as a long from createdAt with no unit conversion in this class.
	 */
	@SerializedName("createdAt")
	private long createdAt;
	/**
	 * informationId, commentId and videoId stay 0 when the entry lacks them.
	 */
	@SerializedName("informationId")
	private int informationId;
	@SerializedName("commentId")
	private int commentId;
	@SerializedName("videoId")
	private int videoId;
	/**
	 * Read from the key toUid; CommentMessage has no matching field.
	 */
	@SerializedName("toUid")
	private int toUid;
	@SerializedName("informationContent")
	private String informationContent;
	@SerializedName("url")
	private String url;

	public String getAvatar() {
		return avatar;
	}

	public String getBpic() {
		return bpic;
	}

	public int getCommentId() {
		return commentId;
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

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBpic(String bpic) {
		this.bpic = bpic;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public void setInformationContent(String informationContent) {
		this.informationContent = informationContent;
	}

	public void setInformationId(int informationId) {
		this.informationId = informationId;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setCreatedAt(long msgTime) {
		this.createdAt = msgTime;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setToUid(int toUid) {
		this.toUid = toUid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public void setUrl(String videoUrl) {
		url = videoUrl;
	}

}
