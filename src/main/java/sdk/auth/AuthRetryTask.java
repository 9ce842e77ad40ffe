/*
 * A Runnable that logs the session's current retry count and then runs requestAuthFlow again with
 * the original timestamp. It neither changes the count nor schedules itself.
 */
package sdk.auth;

import sdk.common.log.SdkLogger;

public final class AuthRetryTask implements Runnable {

    public AuthControl session;

    public long timestamp;

    public AuthRetryTask(AuthControl authControl, long timestamp) {
        session = authControl;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        String tag = AuthControl.getLogTag(session);
        SdkLogger.error(tag, "----request Auth failed,retry to req auth at: " + AuthControl.getRetryTimes(session));
        session.requestAuthFlow(this.timestamp);
    }
}
