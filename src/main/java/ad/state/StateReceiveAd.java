/*
 * Handles events after an ad is received and forwards them to a SplashAdController. Key 5 resets
 * the ad, key 1 shows it and switches to the show state, and key 10 closes it.
 */
package ad.state;

import sdk.ads.core.common.base.AdStateListener;

/**
 * Describe: 接收广告之后的处理状态
 */
public class StateReceiveAd implements AdStateListener {

	public SplashAdController listener = null;

	public StateReceiveAd(SplashAdController controller) {
		listener = controller;
	}

	@Override
	public void handle(byte key, Object object) {
		if(key == 5) {
			listener.resetAd();
		} else if(key == 1) {
			listener.showAd();
			listener.changeState(listener.showState);
		} else if(key == 10) {
			listener.closeAd();
		}
	}

	@Override
	public String toString() {
		return "StateReceiveAd";
	}
}
