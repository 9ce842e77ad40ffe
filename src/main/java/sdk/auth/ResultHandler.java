/*
 * A Handler that, on its looper's thread, passes each message's arg1 and String obj to the
 * session's status listener. obj must be a String or null, otherwise the cast throws
 * ClassCastException.
 */
package sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ResultHandler extends Handler {

    public AuthControl session;

    public ResultHandler(AuthControl session, Looper looper) {
        super(looper);
        this.session = session;
    }

    @Override
    public final void handleMessage(Message msg) {
        String str = (String) msg.obj;
        AuthControl.getStatusListener(session).onStatusChange(msg.arg1, str);
    }
}
