/*
 * Handler on the given looper that forwards each message to the controller's status listener. It
 * reads the status code from arg1 and the text from obj, which must be a String or null.
 */
package app.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class StatusHandler extends Handler {
    private AuthController owner;

    public StatusHandler(AuthController sDKController, Looper looper) {
        super(looper);
        this.owner = sDKController;
    }

    @Override
    public final void handleMessage(Message msg) {
        String result = (String) msg.obj;
        AuthController.getStatusListener(this.owner).onStatusChange(msg.arg1, result);
    }
}
