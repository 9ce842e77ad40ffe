/*
 * Wraps one LocalVideoInfo in a public field that the constructor sets and that can be reassigned
 * later.
 */
package app.live.model;

import com.teltaria.zhanqiAndroid.ksy.LocalVideoInfo;

public class LocalVideoHolder {
	public LocalVideoInfo localVideoInfo;

	public LocalVideoHolder(LocalVideoInfo localVideoInfo) {
		this.localVideoInfo = localVideoInfo;
	}
}
