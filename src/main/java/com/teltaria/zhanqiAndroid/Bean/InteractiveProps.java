/*
 * Describes one interactive prop as Gson maps it from server JSON (ids, names, texts, form
 * settings and two remote URLs), plus two local File counterparts set through setters. getAnimJSON
 * and getBackgroundJSON read the matching local file into a string on first use and cache it. On
 * every call they hand out a new JsonReader over the cached text, so each caller gets its own
 * cursor from the start. setAnimLocal and setBackgroundLocal must run before these readers,
 * because the readers call getPath on the stored File.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;
import android.util.JsonReader;

import com.google.gson.annotations.SerializedName;

import app.util.FileUtils2;

import java.io.File;
import java.io.StringReader;

public class InteractiveProps {

	@SerializedName("appUrl1")
	private String animUrl;

	/**
	 * Not tagged with SerializedName; set through setAnimLocal and read by getAnimJSON.
	 */
	private File animLocalPath;

	@SerializedName("pid")
	private int pid;

	@SerializedName("appIcon")
	private String appIcon;

	@SerializedName("appUrl2")
	private String bgUrl;

	private File bgLocalPath;

	@SerializedName("formColor")
	private String formColor;

	@SerializedName("formDesc")
	private String formDesc;

	@SerializedName("formDuration")
	private int formDuration;

	@SerializedName("formIcon")
	private int formIcon;

	@SerializedName("formId")
	private int formId;

	@SerializedName("imgDrop")
	private String imgDrop;

	@SerializedName("name")
	private String name;

	@SerializedName("templateId")
	private int templateId;

	@SerializedName("txtBanner")
	private String txtBanner;

	@SerializedName("txtBarrage")
	private String txtBarrage;

	@SerializedName("txtDesc")
	private String txtDesc;

	public InteractiveProps() {
	}

	/**
	 * Caches of file contents. The empty string marks "not yet read", so a file whose text comes
	 * back empty is read again on every call.
	 */
	private String	animJson	= "";
	private String	bgJson		= "";

	/**
	 * Reads animLocalPath only while the cache is empty, then wraps the cached text in a fresh
	 * StringReader so readers never share a position.
	 */
	public JsonReader getAnimJSON() {
		if (TextUtils.isEmpty(animJson)) {
			animJson = FileUtils2.readFileToString(animLocalPath.getPath());
		}
		return new JsonReader(new StringReader(animJson));
	}

	public File getAnimLocal() {
		return animLocalPath;
	}

	public String getAnimUrl() {
		return animUrl;
	}

	public String getAppIcon() {
		return appIcon;
	}

	/**
	 * Same lazy read-and-cache as getAnimJSON, but for bgLocalPath and the bgJson cache.
	 */
	public JsonReader getBackgroundJSON() {
		if (TextUtils.isEmpty(bgJson)) {
			bgJson = FileUtils2.readFileToString(bgLocalPath.getPath());
		}
		return new JsonReader(new StringReader(bgJson));
	}

	public File getBackgroundLocal() {
		return bgLocalPath;
	}

	public String getBackgroundUrl() {
		return bgUrl;
	}

	public String getFormColor() {
		return formColor;
	}

	public String getFormDesc() {
		return formDesc;
	}

	public int getFormDuration() {
		return formDuration;
	}

	public int getFormIcon() {
		return formIcon;
	}

	public int getFormId() {
		return formId;
	}

	public String getImgDrop() {
		return imgDrop;
	}

	public String getName() {
		return name;
	}

	public int getPid() {
		return pid;
	}

	public int getTemplateId() {
		return templateId;
	}

	public String getTxtBanner() {
		return txtBanner;
	}

	public String getTxtBarrage() {
		return txtBarrage;
	}

	public String getTxtDesc() {
		return txtDesc;
	}

	public void setAnimLocal(File path) {
		animLocalPath = path;
	}

	public void setAnimUrl(String animUrl) {
		this.animUrl = animUrl;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setBackgroundLocal(File path) {
		bgLocalPath = path;
	}

	/**
	 * The setter name differs from getBackgroundUrl, but both use the bgUrl field that Gson fills
	 * from appUrl2.
	 */
	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
	}

	public void setFormColor(String formColor) {
		this.formColor = formColor;
	}

	public void setFormDesc(String formDesc) {
		this.formDesc = formDesc;
	}

	public void setFormDuration(int formDuration) {
		this.formDuration = formDuration;
	}

	public void setFormIcon(int formIcon) {
		this.formIcon = formIcon;
	}

	public void setFormId(int formId) {
		this.formId = formId;
	}

	public void setImgDrop(String imgDrop) {
		this.imgDrop = imgDrop;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPid(int id) {
		pid = id;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public void setTxtBanner(String txtBanner) {
		this.txtBanner = txtBanner;
	}

	public void setTxtBarrage(String txtBarrage) {
		this.txtBarrage = txtBarrage;
	}

	public void setTxtDesc(String txtDesc) {
		this.txtDesc = txtDesc;
	}

}
