/*
 * Starting state of a splash controller. A show (1) or load (2) command starts an ad request and
 * moves to the request state, and a skip or timeout (9) finishes the splash.
 */
package app.ad.splash;

import app.ad.core.state.State;

/**
 * 空闲状态 只做投递,投递加载指令, 但进入时没有动作
 **/
public class IdleState implements State
{
    private SplashController controller = null;

    public IdleState(SplashController splashController) {
        controller = splashController;
    }

    @Override
    public void handle(byte command, Object msg){
        // Both commands lead to the same request, so a show with no response yet also fetches one.
        // Any other command is ignored.
        if (command == 1
                || command == 2) {
            controller.loadAd();//数据拉取
            controller.setState(controller.readyState);
        } else if (command == 9) {//跳过或者超时
            controller.finishSplash();
        }
    }

    @Override
    public String toString(){
        return "StateIdle";
    }
}
