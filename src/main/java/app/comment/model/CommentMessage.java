/*
 * Holds one comment notification that Gson fills from a server JSON object, with each field bound
 * to the key in its @SerializedName; a key missing from the JSON leaves its field at 0 or null.
 * The type codes 2, 5, 7 and 11 are the values that replyToMessage in the list classes switches on
 * to choose a reply request, and the values MessageItem.classify groups as comments. Getters and
 * setters only read and write fields and do no checking.
 */
package app.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：评论消息实体类
 */

public class CommentMessage {
	// 视频评论
	public static final int TYPE_VIDEO = 2;
	// 资讯评论
	public static final int TYPE_INFORMATION = 5;
	// 资讯评论
	public static final int TYPE_COMMENT = 7;
	// 资讯评论
	public static final int TYPE_COMMENT_ALT = 11;

	@SerializedName("bpic")
	private String bpic;

	@SerializedName("avatar")
	private String avatar;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("msg")
	private String msg;
	@SerializedName("uid")
	private int uid;
	@SerializedName("videoId")
	private int videoId;
	/**
	 * Also sent as videoTime when replying to a message of type 2.
	 */
	@SerializedName("createdAt")
	private long createdAt;
	@SerializedName("commentId")
	private int commentId;
	/**
	 * Sent with commentId in replies to types 5, 7 and 11; type 2 replies send videoId as vodId
	 * instead.
	 */
	@SerializedName("informationId")
	private int informationId;
	@SerializedName("type")
	private int type;
	/**
	 * Bound to the lowercase key replymsg, not to the field's own spelling.
	 */
	@SerializedName("replymsg")
	private String replyMsg;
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

	public void setReplyMsg(String replyMsg) {
		this.replyMsg = replyMsg;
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
