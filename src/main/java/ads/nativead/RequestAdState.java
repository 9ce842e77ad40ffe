/*
 * The state while an ad request is outstanding. Command 4, sent for a response with items, moves
 * to receive and starts preloading. Command 3, sent for an empty or failed response, returns to
 * idle.
 */
package ads.nativead;

import app.ad.core.state.State;
import app.ad.core.util.Logger;

/**
 * 发送请求状态，接收响应成功命令，转入接收状态并进行预下载，
 * 接收无效命令，转入空闲状态
 */
public class RequestAdState implements State {
    private NativeAdStateMachine machine;

    public RequestAdState(NativeAdStateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte cmd, Object param) {
        NativeAdController controller = machine.getController();

        if (null == controller) {
            Logger.error("StateRequestAd NativeAdController is null.");
            return;
        }

        if (cmd == 4) {
            // The state switches before preloadAd so that preload callbacks dispatching 5 or 10
            // find the receive state current.
            machine.goReceive();
            controller.preloadAd();
        } else if (cmd == 3) {
            machine.goIdle();
        }

    }

    @Override
    public String toString() {
        return "StateRequestAd";
    }
}
