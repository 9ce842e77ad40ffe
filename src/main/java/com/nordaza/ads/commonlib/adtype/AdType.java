/*
 * Enumerates ad formats, each tagged with a fixed integer code read through the public value field
 * or getType().
 */
package com.nordaza.ads.commonlib.adtype;

public enum AdType{
	/**
	 * banner
	 */
	BANNER(16), 
	/**
	 * 插屏广告
	 */
	INTERSTITIAL(14), 
	/**
	 * 开屏广告
	 */
	SPLASH(15), 
	/**
	 * 原生广告
	 */
	NATIVE_AD(17), 
	/**
	 * video
	 */
	VIDEO_AD(13),
	/**
	 * instream
	 */
	INSTREAM_AD(11),
	/**
	 * 视频图文广告
	 */
	NATIVE_AD_VIDEO(18);

	public int value;

	private AdType(int value) {
		this.value = value;
	}

	public int getType() {
		return value;
	}
}
