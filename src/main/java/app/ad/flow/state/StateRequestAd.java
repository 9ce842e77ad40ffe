/*
 * Waits for the ad response: command 4 moves to loadingState and renders, command 3 moves to
 * preloadState, others are ignored.
 */
package app.ad.flow.state;

import app.ad.core.state.State;

public class StateRequestAd implements State {

    private BannerController controller = null;

    public StateRequestAd(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte command, Object o) {
        if (command == 4) {
            // Switched before renderAd, so any command renderAd dispatches synchronously reaches
            // loadingState.
            controller.setState(controller.loadingState);
            controller.renderAd();
        } else if (command == 3) {
            controller.setState(controller.preloadState);
        }
    }

    @Override
    public String toString() {
        return "StateRequestAd";
    }
}
