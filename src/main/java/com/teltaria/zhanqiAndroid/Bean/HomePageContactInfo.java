/*
 * Holds a user's profile and room status for a home page, filled either field by field through
 * setters or in one pass from a server JSON object by initFromJSON, which the JSONObject
 * constructor calls. Top-level keys give uid, nickname, avatar, fan count and friend flag. The
 * nested roomInfo object, when present, supplies level, live and notify flags, room id, URL and
 * style. The follow flag is never read from JSON and changes only through setFollow.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class HomePageContactInfo {
	private String	avatar;
	private int		uid			= 0;
	private boolean	follow		= false;
	private String	nickname;
	private int		roomId		= 0;
	private int		roomStyle	= 0;
	private int     anchorLevel = 0; // 主播等级
	private boolean	live		= false;
	private boolean	notify		= false;
	private boolean	friend		= false;
	private int fansCount;

	private JSONObject roomInfo;
	private String roomUrl;

	public HomePageContactInfo() {
	}

	public int getAnchorLevel() {
		return anchorLevel;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getFansCount() {
		return fansCount;
	}

	public String getNickname() {
		return nickname;
	}

	public int getRoomId() {
		return roomId;
	}

	public JSONObject getRoomInfo(){
		return roomInfo;
	}

	public int getRoomStyle() {
		return roomStyle;
	}

	public String getRoomUrl() {
		return roomUrl;
	}

	public int getUid() {
		return uid;
	}

	/**
	 * A null object leaves every field as it was.
	 */
	public void initFromJSON(JSONObject obj) {
		if (obj == null)
			return;
		// optString turns a numeric uid into its text, so a number 123 and a string "123" both
		// reach parseInt. Only an absent or empty value falls back to optInt, giving 0, and
		// non-numeric text makes parseInt throw NumberFormatException.
		String uidStr = obj.optString("uid");
		if (TextUtils.isEmpty(uidStr))
			uid = obj.optInt("uid");
		else
			uid = Integer.parseInt(uidStr);
		nickname = obj.optString("nickname");
		avatar = obj.optString("avatar");
		fansCount = obj.optInt("fansCnt");
		roomInfo = obj.optJSONObject("roomInfo");
		// Without roomInfo the room fields keep their previous values, which on a fresh object are
		// the defaults 0, false and null.
		if (roomInfo != null) {
			anchorLevel = roomInfo.optInt("level");
			// Only the value 1 counts as true here, and likewise for notify and isFriend; 0, a
			// missing key or any other number gives false.
			live = roomInfo.optInt("live") == 1 ? true : false;
			roomId = roomInfo.optInt("id");
			roomUrl = roomInfo.optString("url");
			notify = roomInfo.optInt("notify") == 1 ? true : false;
			roomStyle = roomInfo.optInt("style");
		}
		friend = obj.optInt("isFriend") == 1 ? true : false;
	}

	public boolean isFollow() {
		return follow;
	}

	public boolean isFriend() {
		return friend;
	}

	public boolean isLive() {
		return live;
	}

	public boolean isNotify() {
		return notify;
	}

	public void setAnchorLevel(int anchorLevel) {
		this.anchorLevel = anchorLevel;
	}

	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public void setFollow(boolean follow) {
		this.follow = follow;
	}

	public void setIsFriend(boolean isFriend){
		friend = isFriend;
	}

	public void setLive(boolean live) {
		this.live = live;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNotify(boolean notify) {
		this.notify = notify;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public void setRoomInfo(JSONObject roomInfo){
		this.roomInfo = roomInfo;
	}

	public void setRoomStyle(int roomStyle) {
		this.roomStyle = roomStyle;
	}


	public void setRoomUrl(String roomUrl) {
		this.roomUrl = roomUrl;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public HomePageContactInfo(JSONObject infoObj) {
		initFromJSON(infoObj);
	}
}
