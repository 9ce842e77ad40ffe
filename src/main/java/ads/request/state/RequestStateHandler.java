/*
 * One state of the InterstitialController state machine. Event code 4 switches the controller to
 * its playing state and then reports an event, code 3 switches back to idle, and other codes and
 * the data argument are ignored.
 */
package ads.request.state;

import app.ad.core.state.State;

public class RequestStateHandler implements State {
    private InterstitialController listener = null;

    public RequestStateHandler(InterstitialController listener) {
        this.listener = listener;
    }

    @Override
    public void handle(byte eventCode, Object data) {
        if (eventCode == 4) {
            this.listener.setState(this.listener.playingState);
            this.listener.reportEvent();
        } else if (eventCode == 3) {
            this.listener.setState(this.listener.idleState);
        }
    }

    @Override
    public String toString() {
        return "StateRequestAd";
    }
}
