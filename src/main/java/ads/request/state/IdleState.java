/*
 * Starting state of the interstitial machine: a show (1) or request (2) event starts an ad request
 * and moves to the preloaded state, and a close event (9) closes the ad.
 */
package ads.request.state;

import app.ad.core.state.State;

/**
 * 状态变化：idle -> preloading
 */
public class IdleState implements State {
    private InterstitialController controller = null;

    public IdleState(InterstitialController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte event, Object arg) {
        if (event == 2 || event == 1) {
            controller.requestAd();
            controller.setState(controller.preloadedState);
        } else if (event == 9) {
            controller.closeAd();
        }
    }

    public String toString() {
        return "StateIdle";
    }
}
