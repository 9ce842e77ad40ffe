/*
 * The starting state of the machine. Command 1 or 2 asks the controller to request an ad and moves
 * to the request state. Command 9 hides the view and leaves the state unchanged. Other commands do
 * nothing.
 */
package ads.nativead;

import app.ad.core.state.State;
import app.ad.core.util.Logger;

/**
 * 空闲状态，可接受外部关闭命令依旧为空闲状态，
 * 接收请求命令，转入请求状态，
 * 其他命令状态保持不变
 *
 */
public class IdleState implements State {

    private NativeAdStateMachine machine;

    public IdleState(NativeAdStateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte cmd, Object param) {

        NativeAdController controller = machine.getController();

        if (null == controller) {
            Logger.error("stateIdle NativeAdController is null.");
            return;
        }

        // popCachedAd dispatches command 2 when no unexpired response is cached. That request only
        // starts if the machine is in this state.
        if (cmd == 2 || cmd == 1) {
            controller.requestAd();
            machine.goRequest();
        } else if (cmd == 9) {
            controller.hideView();
        }
    }

    @Override
    public String toString() {
        return "StateIdle";
    }

}
