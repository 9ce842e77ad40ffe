/*
 * Reacts to commands while a splash ad is being received, passing them on to the SplashController.
 */
package app.ad.splash;

import app.ad.core.state.State;

/**
 * Splash广告接收状态类
 *
 */
public class StateReceiveAd implements State {

    private SplashController listener = null;

    public StateReceiveAd(SplashController listener) {
        this.listener = listener;
    }

    @Override
    public void handle(byte commandId, Object obj) {
        // Only command 1 changes state, attaching the ad before switching to display; commands
        // other than 5, 1 and 10 are ignored.
        if (commandId == 5) {
            listener.onPreloadDone();
        } else if (commandId == 1) {
            listener.attachToContainer();
            listener.setState(listener.displayState);
        } else if (commandId == 10) {
            listener.onLoadFailed();
        }
    }

    @Override
    public String toString() {
        return "StateReceiveAd";
    }
}
