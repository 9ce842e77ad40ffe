/*
 * State holding a received ad: page-loaded (5) only logs through the controller, show (1) opens
 * the interstitial activity and moves to display, and failure (10) notifies the listener.
 */
package ads.request.state;

import app.ad.core.state.State;

/**
 * 事   件：收到response.加载ad.
 */
public class ReceiveAdState implements State {

    private InterstitialController controller = null;

    public ReceiveAdState(InterstitialController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte event, Object arg) {

        if (event == 5) {
            controller.onPreLoadDone();
        } else if (event == 1) {
            controller.openInterstitialActivity();
            controller.setState(controller.displayState);
        } else if (event == 10) {
            controller.onAdFailed();
        }
    }

    @Override
    public String toString() {
        return "StateReceiveAd";
    }
}
