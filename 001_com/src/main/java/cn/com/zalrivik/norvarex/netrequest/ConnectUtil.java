package cn.com.zalrivik.norvarex.netrequest;

import android.content.Context;
import android.os.Handler;

/**
 * The request helper of an overlay window: the window's context and the handler its answers are
 * posted to (the request calls come with the windows that send them).
 */
public class ConnectUtil {
    private final Context context;
    private final Handler handler;

    public ConnectUtil(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
}
