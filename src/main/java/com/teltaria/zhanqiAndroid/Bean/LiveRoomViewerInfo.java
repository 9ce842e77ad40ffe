/*
 * Holds one viewer's avatar, uid and guard value, written and read through plain accessors with no
 * checks.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class LiveRoomViewerInfo {
	
	private String avatar;
	private int uid;
	private int guard;

	public String getAvatar() {
		return avatar;
	}

	public int getGuard() {
		return guard;
	}

	public int getUid() {
		return uid;
	}

	public void setAvatar(String ava) {
		avatar = ava;
	}

	public void setGuard(int g) {
		guard = g;
	}

	public void setUid(int id) {
		uid = id;
	}


}
