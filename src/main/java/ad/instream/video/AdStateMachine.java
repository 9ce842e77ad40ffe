/*
 * Holds one state object per phase of an in-stream ad and forwards each command byte to whichever
 * state is current, so the same command can mean different things in different phases. Callers
 * change phase only through changeState, which also keeps the state that was current before.
 */
package ad.instream.video;

import app.ad.core.state.State;

public class AdStateMachine {

    public State currentState;
    public InStreamAdController controller;
    public State idleState;
    public State loadingState;
    public State readyState;
    public State playingState;
    public State finishedState;
    public State previousState;

    /**
     * Builds every state bound back to this machine and starts in idleState. The final assignment
     * is what makes current and previous non-null, because idleState is still unset when the first
     * assignment runs.
     */
    public AdStateMachine(InStreamAdController controller) {
        previousState = currentState = idleState;
        this.controller = controller;
        idleState = new IdleState(this);
        loadingState = new LoadingState(this);
        // readyState holds a PlayingState, playingState holds a PreLoadedState and finishedState
        // holds a SuspendState; the switch methods below choose by field, not by class.
        readyState = new PlayingState(this);
        playingState = new PreLoadedState(this);
        finishedState = new SuspendState(this);
        previousState = currentState = idleState;
    }

    public InStreamAdController getController() {
        return controller;
    }

    public void executeCommand(byte cmd) {
        dispatchCommand(cmd, null);
    }

    public void dispatchCommand(byte cmd, Object data) {
        currentState.handle(cmd, data);
    }

    public void changeState(State newState) {
        previousState = currentState;
        currentState = newState;
    }

    public void switchToIdle() {
        changeState(idleState);
    }

    public void switchToLoading() {
        changeState(loadingState);
    }

    public void switchToReady() {
        changeState(readyState);
    }

    /**
     * Moves to the object held in playingState, not the one in finishedState.
     */
    public void switchToFinished() {
        changeState(playingState);
    }
}
