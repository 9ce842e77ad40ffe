/*
 * Base for ad state machines: it holds the current State and forwards byte commands to it, keeping
 * a StateContext and Context for subclasses. register and unregister subscribe it to EventBus
 * event 3, where it is held only weakly, so its owner must keep a reference.
 */
package app.ad.core.state;

import android.content.Context;

import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;

public abstract class BaseAdState implements EventBus.EventListener {

    public State currentState;
    public StateContext stateContext = null;
    public Context context;

    public BaseAdState(StateContext stateContext) {
        this.stateContext = stateContext;
    }

    // 派发消息
    public void dispatchCommand(byte command, Object o) {
        if (currentState != null) {
            Logger.info("executeCommand state - " + currentState + " command " + command);
            currentState.handle(command, o);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setState(State currentState) {
        this.currentState = currentState;
    }

    // 安装 apk
    public void installApk(String path) {
        // Uses the application context from AppUtils, not the one stored by setContext.
        AppUtils.installApk(AppUtils.appContext, path);
    }

    public void register() {
        EventBus.getInstance().register(this, 3);
    }

    public void unregister() {
        EventBus.getInstance().unregister(this, 3);
    }

    public Context getContext() {
        return context;
    }
}
