/*
 * Plain holder for an app's package name, version code, login server, icon and a flag, with a
 * getter and setter for each and no checks or defaults beyond Java's.
 */
package com.dalvono.link.bean;

public class LeboAppInfo {
	private String packageName; //包名
	private int versionCode; //版本号
	private String userServer;
	private String icon; // 应用图标
	/**
	 * flag is stored and returned as given; nothing here reads or interprets it.
	 */
	private String flag;

	public String getFlag() {
		return flag;
	}

	/**
	 * 获取应用图片
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * 返回包名
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * 返回登录服务器
	 */
	public String getUserServer() {
		return userServer;
	}

	/**
	 * 返回版本号
	 */
	public int getVersionCode() {
		return versionCode;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * 设置应用图标
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * 设置应用包名
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * 设置登录服务器
	 */
	public void setUserServer(String userServer) {
		this.userServer = userServer;
	}

	/**
	 * 设置版本号
	 */
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
}
