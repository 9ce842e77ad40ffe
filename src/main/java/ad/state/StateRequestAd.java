/*
 * Handles events while an ad request is pending. Key 4 moves the controller to the receive state
 * and then calls onAdReceived, key 3 returns it to idle, and other keys are ignored.
 */
package ad.state;

import sdk.ads.core.common.base.AdStateListener;

/**
 * Describe: 请求广告状态
 */
public class StateRequestAd implements AdStateListener {

	public SplashAdController listener = null;

	public StateRequestAd(SplashAdController controller) {
		listener = controller;
	}

	@Override
	public void handle(byte key, Object object) {
		if(key == 4) {
			listener.changeState(listener.receiveState);
			listener.onAdReceived();
		} else if(key == 3) {
			listener.changeState(listener.idleState);
		}
	}

	@Override
	public String toString() {
		return "StateRequestAd";
	}
}
