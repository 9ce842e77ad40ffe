/*
 * Holds one application history record as a Serializable Gson bean, with each field bound to the
 * JSON key in its SerializedName. No field has an initializer, so a key absent from the JSON
 * leaves strings null and ints zero. Callers reading certUrl, certify, level, remark or voiceUrl
 * must allow for null.
 */
package com.teltaria.xplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XPlayApplyHistoryData implements Serializable {

	@SerializedName("certUrl")
	public String certUrl;

	@SerializedName("certify")
	public String certify;

	/**
	 * Maps to the separate JSON key certify_field and holds an int, independent of the String
	 * certify above; each is filled only from its own key.
	 */
	@SerializedName("certify_field")
	public int certify_field;

	@SerializedName("gameId")
	public int gameId;

	@SerializedName("id")
	public int id;

	@SerializedName("level")
	public String level;

	@SerializedName("remark")
	public String remark;

	@SerializedName("status")
	public int status;

	@SerializedName("uid")
	public int uid;

	@SerializedName("voiceLen")
	public int voiceLen;

	@SerializedName("voiceUrl")
	public String voiceUrl;

	public String getCertUrl() {
		return certUrl;
	}

	public String getCertify() {
		return certify;
	}

	public int getCertify_field() {
		return certify_field;
	}

	public int getGameId() {
		return gameId;
	}

	public int getId() {
		return id;
	}

	public String getLevel() {
		return level;
	}

	public String getRemark() {
		return remark;
	}

	public int getStatus() {
		return status;
	}

	public int getUid() {
		return uid;
	}

	public int getVoiceLen() {
		return voiceLen;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	/**
	 * Setters assign directly without checks, and the getters return the same public fields, so
	 * both routes see one shared state.
	 */
	public void setCertUrl(String certUrl) {
		this.certUrl = certUrl;
	}

	public void setCertify(String certify) {
		this.certify = certify;
	}

	public void setCertify_field(int certify_field) {
		this.certify_field = certify_field;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setVoiceLen(int voiceLen) {
		this.voiceLen = voiceLen;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}
}
