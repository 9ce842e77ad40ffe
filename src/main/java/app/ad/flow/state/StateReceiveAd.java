/*
 * Handles preload results: command 5 reports success and 10 failure to the controller without
 * leaving this state, while command 1 reloads the ad and moves to displayState.
 */
package app.ad.flow.state;

import app.ad.core.state.State;

public class StateReceiveAd implements State {

    private BannerController controller = null;

    public StateReceiveAd(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte command, Object o) {
        if (command == 5) {
            controller.onPreloadDone();
        } else if (command == 1) {
            controller.reloadAd();
            controller.setState(controller.displayState);
        } else if (command == 10) {
            controller.onPreloadFailed();
        }
    }

    @Override
    public String toString() {
        return "StateReceiveAd";
    }
}
