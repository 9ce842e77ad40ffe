/*
 * Lists the ad formats, each tied to a fixed integer code that getType returns.
 */
package com.nordaza.ads.commonlib.type;

public enum AdType {

	BANNER(16),
	INTERSTITIAL(14),
	SPLASH(15),
	NATIVE_AD(17),
	VIDEO_AD(13),
	INSTREAM_AD(11),
	NATIVE_AD_VIDEO(18);

	private AdType(int type) {
		this.value = type;
	}

	private int value;
	
	public int getType() {
		return value;
	}
}
