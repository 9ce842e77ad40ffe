/*
 * Holds one instance of each state plus the presenter, and forwards every event synchronously to
 * whichever state is current. States change through the to... methods, each of which records the
 * outgoing state as previousState. Because dispatch is synchronous, an event sent from inside a
 * handler reaches the state current at that moment, so the order of switch and send in each
 * handler decides who handles it.
 */
package app.video.ad.ui;

import app.ad.core.state.State;

public class StateMachine {

    public State previousState;
    public VideoAdPresenter controller;
    public State idleState;
    public State enterPlayWindowState;
    public State preparingState;
    public State loadingState;
    public State loadingWaitingPlayState;
    public State playDoneState;
    public State playingState;
    public State preDownloadingState;
    public State preLoadedState;
    public State suspendState;
    public State currentState;

    /**
     * enterPlayWindowState is backed by a SuspendState and suspendState by a SuspendState2; the
     * final line makes idle both the current and the previous state.
     */
    public StateMachine(VideoAdPresenter presenter) {
        previousState = currentState = idleState;
        this.controller = presenter;
        idleState = new IdleState(this);
        enterPlayWindowState = new SuspendState(this);
        preparingState = new DownloadApkState(this);
        loadingState = new LoadingState(this);
        loadingWaitingPlayState = new LoadingWaitingPlayState(this);
        playDoneState = new PlayDoneState(this);
        playingState = new PlayingState(this);
        preDownloadingState = new PreDownloadingState(this);
        preLoadedState = new PreLoadedState(this);
        suspendState = new SuspendState2(this);
        previousState = currentState = idleState;
    }

    public VideoAdPresenter getController() {
        return controller;
    }

    public void sendEvent(byte event) {
        dispatchEvent(event, null);
    }

    public void dispatchEvent(byte event, Object data) {
        // The to... methods only pass fields set in the constructor, so currentState stays
        // non-null when they are the only route in.
        currentState.handle(event, data);
    }

    /**
     * Setting the state that is already current makes previousState equal to it, so a later
     * toPreviousState changes nothing.
     */
    public void setState(State state) {
        previousState = currentState;
        currentState = state;
    }

    public void toIdleState() {
        setState(idleState);
    }

    public void toLoadingState() {
        setState(loadingState);
    }

    public void toLoadingWaitingPlayState() {
        setState(loadingWaitingPlayState);
    }

    public void toPlayingState() {
        setState(playingState);
    }

    public void toPreDownloadingState() {
        setState(preDownloadingState);
    }

    public void toPreLoadedState() {
        setState(preLoadedState);
    }

    public void toSuspendState() {
        setState(suspendState);
    }

    public void toEnterPlayWindowState() {
        setState(enterPlayWindowState);
    }


    /**
     * Swaps rather than pops: going from playing to suspend sets previous to playing;
     * toPreviousState then makes playing current and suspend previous, so a second call returns to
     * suspend.
     */
    public void toPreviousState() {
        setState(previousState);
    }
}
