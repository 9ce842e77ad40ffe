/*
 * Moves a SplashController that is requesting a splash ad to its preload or idle state, depending
 * on the command.
 */
package app.ad.splash;

import app.ad.core.state.State;

/**
 * Splash广告请求状态类
 *
 */
public class StateRequestAd implements State {

    private SplashController listener = null;

    public StateRequestAd(SplashController listener) {
        this.listener = listener;
    }

    @Override
    public void handle(byte commandId, Object obj) {
        // Command 4 sets the preload state first and then starts preloading; values other than 4
        // and 3 are ignored.
        if (commandId == 4) {
            listener.setState(listener.preloadState);
            listener.preloadAd();
        } else if (commandId == 3) {
            listener.setState(listener.idleState);
        }
    }

    @Override
    public String toString() {
        return "StateRequestAd";
    }

}
