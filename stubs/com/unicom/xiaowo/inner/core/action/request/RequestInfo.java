// Stand-in for the China Unicom free-data SDK (com.unicom.xiaowo), written from this app's callers.
// One QoS request: its action name, its arguments and the handler its result is sent to.
package com.unicom.xiaowo.inner.core.action.request;

import android.os.Handler;

public class RequestInfo {

    private final String action;
    private final Object data;
    private final Handler handler;

    public RequestInfo(String action, Object data, Handler handler) {
        this.action = action;
        this.data = data;
        this.handler = handler;
    }

    public Object getData() {
        return data;
    }

    public Handler getHandler() {
        return handler;
    }
}
