package app.live.model;

import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixFollowedInfo;

/**
 * Wraps one PrirotixFollowedInfo in a public field that can be reassigned after construction.
 */
public class PrirotixFollowedHolder {

	public PrirotixFollowedInfo followedInfo;

	public PrirotixFollowedHolder(PrirotixFollowedInfo followedInfo) {
		this.followedInfo = followedInfo;
	}
}
