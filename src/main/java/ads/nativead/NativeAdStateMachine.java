/*
 * Holds one instance of each of six states, each built with this machine so it can reach the
 * controller, and forwards every command to the current state. Transitions go through setState,
 * which keeps the state being left in previousState. The machine starts in idle, with both fields
 * set to the idle state.
 */
package ads.nativead;

import app.ad.core.state.State;

public class NativeAdStateMachine {

    public State currentState;
    public State previousState;
    public State idleState;
    public State displayState;
    public State receiveState;
    public State requestState;
    public State downloadingState;
    public State installState;

    public NativeAdController controller;

    public NativeAdStateMachine(NativeAdController controller) {
        this.controller = controller;
        idleState = new IdleState(this);
        requestState = new RequestAdState(this);
        receiveState = new ReceiveAdState(this);
        displayState = new DisplayState(this);
        downloadingState = new DownloadingState(this);
        installState = new InstallState(this);

        previousState = currentState = idleState;
    }

    public NativeAdController getController() {
        return controller;
    }

    public void dispatch(byte cmd, Object param) {
        // A state may call one of the go methods while handling a command, so the next dispatch
        // reaches the new state.
        currentState.handle(cmd, param);
    }

    public void setState(State s) {
        // Calling this with the current state leaves both fields pointing at that same state.
        previousState = currentState;
        currentState = s;
    }

    public void goIdle() {
        setState(idleState);
    }

    public void goRequest() {
        setState(requestState);
    }

    public void goReceive() {
        setState(receiveState);
    }

    public void goDisplay() {
        setState(displayState);
    }

    public void goDownloading() {
        setState(downloadingState);
    }

    public void goInstall() {
        setState(installState);
    }

}
