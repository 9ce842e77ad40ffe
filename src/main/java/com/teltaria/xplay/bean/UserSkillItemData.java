/*
 * Holds one skill entry as a Serializable Gson bean, with each field bound to the JSON key named
 * in its SerializedName. The setters and getters only write and read those same public fields. The
 * class keeps Java's implicit no-arg constructor and every field has an initializer, so Gson
 * leaves those initial values in place for any key missing from the JSON.
 */
package com.teltaria.xplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSkillItemData implements Serializable {

	@SerializedName("id")
	public int id = 1;

	@SerializedName("gameId")
	public int gameId = 1;

	@SerializedName("voiceUrl")
	public String voiceUrl = "";

	@SerializedName("remark")
	public String remark = "这里是技能描述";

	@SerializedName("orderCount")
	public int orderCount = 1;

	@SerializedName("voiceLen")
	public int voiceLen = 1;

	@SerializedName("status")
	public int status = 1;

	/**
	 * Starts at 100, the only int field here not initialised to 1, so an object built without this
	 * key reports 100.
	 */
	@SerializedName("rebateNumber")
	public int rebateNumber = 100;

	@SerializedName("price")
	public int price = 1;

	@SerializedName("name")
	public String name = "Dota2";

	@SerializedName("unit")
	public String unit = "小时";

	@SerializedName("icon")
	public String icon = "";

	@SerializedName("certify")
	public String certify = "";

	public String getCertify() {
		return certify;
	}

	public int getGameId() {
		return gameId;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public int getPrice() {
		return price;
	}

	public int getRebateNumber() {
		return rebateNumber;
	}

	public String getRemark() {
		return remark;
	}

	public int getStatus() {
		return status;
	}

	public String getUnit() {
		return unit;
	}

	public int getVoiceLen() {
		return voiceLen;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	/**
	 * Each setter stores its argument as given, with no range or null check, so null strings and
	 * negative numbers are kept.
	 */
	public void setCertify(String certify) {
		this.certify = certify;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setRebateNumber(int rebateNumber) {
		this.rebateNumber = rebateNumber;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setVoiceLen(int voiceLen) {
		this.voiceLen = voiceLen;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}
}
