/*
 * Starting state: command 1 or 2 requests an ad and moves to readyState, command 9 destroys the
 * controller.
 */
package app.ad.flow.state;

import app.ad.core.state.State;

public class StateIdle implements State {

    private BannerController controller = null;

    public StateIdle(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte command, Object o) {
        if (command == 2 || command == 1) {
            // Requested before the switch, so anything requestAd dispatches synchronously still
            // reaches this state.
            controller.requestAd();
            controller.setState(controller.readyState);
        } else if (command == 9) {
            controller.destroy();
        }
    }

    @Override
    public String toString() {
        return "StateIdle";
    }
}
