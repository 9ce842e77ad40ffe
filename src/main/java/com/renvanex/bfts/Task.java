/*
 * Promotion task record filled from a JSON object. The constructor fixes the type, then load
 * copies the other fields from fixed keys and returns the same instance for chaining. The type
 * constants are distinct bit values, and status runs from 0 to 2.
 */
package com.renvanex.bfts;

import org.json.JSONObject;

/**
 * <pre>
 * 类功能描述：推广原型
 *    status：0未领取  1已领取点数未完成  2已完成
 * </pre>
 */
public class Task {
	/**
	 * Bit 12 lies apart from the low bits, so this value never equals TYPE_DOWNLOAD or TYPE_AD.
	 */
	public static final int TYPE_UNKNOWN = 0x01 << 12; // 4096
	public static final int TYPE_DOWNLOAD = 0x01 << 0; // 1
	public static final int TYPE_AD = 0x01 << 1;// 2

	public static final int STATUS_NEW = 0;
	public static final int STATUS_GET = 1;
	public static final int STATUS_DONE = 2;

	public int type;
	public int id;
	public String title;
	public String describe;
	public int point;
	public String iconUrl;
	public int status;
	public String deviceId;
	public String mainUrl;
	public String beginTime;
	public String endTime;
	public String ext; // 扩展
	public String productId;

	public Task(int type) {
		this.type = type;
	}

	/**
	 * 结构体中id字段的键名
	 * @return
	 */
	public String getIdKey() {
		// load reads the id under whatever key this returns, so an override changes only that one
		// lookup.
		return "id";
	}

	private static final String KEY_STATUS = "status";
	private static final String KEY_TITLE = "title";
	private static final String KEY_DESC = "description";
	private static final String KEY_PRODECTID = "productId";
	private static final String KEY_DEVICEID = "deviceId";
	private static final String KEY_POINT = "point";
	private static final String KEY_ICONURL = "iconUrl";
	private static final String KEY_URL = "androidUrl";
	private static final String KEY_BEGIN = "startDate";
	private static final String KEY_END = "endDate";
	private static final String KEY_EXT = "ext";

	/**
	 * Each call overwrites every field except type. Missing keys fall back to defaults: optInt
	 * gives 0 and optString gives an empty string, so a task without "point" gets point 0.
	 */
	public Task load(JSONObject object) {
		id = object.optInt(getIdKey());
		status = object.optInt(KEY_STATUS);
		title = object.optString(KEY_TITLE);
		describe = object.optString(KEY_DESC);
		productId = object.optString(KEY_PRODECTID);
		deviceId = object.optString(KEY_DEVICEID);
		point = object.optInt(KEY_POINT);
		iconUrl = object.optString(KEY_ICONURL);
		// The link comes from the "androidUrl" key.
		mainUrl = object.optString(KEY_URL);
		beginTime = object.optString(KEY_BEGIN);
		endTime = object.optString(KEY_END);
		ext = object.optString(KEY_EXT);
		return this;
	}

	@Override
	public String toString() {
		// type, status and ext are left out of this text.
		return "id:" + this.id + " title:" + this.title + " describe:" + describe + " productId:" + productId + " deviceId:" + deviceId + " point:" + point + " iconUrl:" + iconUrl + " mainUrl:" + mainUrl + " beginTime:"
				+ beginTime + " endTime:" + endTime;
	}

}
