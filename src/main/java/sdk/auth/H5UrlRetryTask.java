/*
 * A Runnable that logs the session's retry count and calls requestH5UrlList again with the
 * original timestamp. It does not change the count itself.
 */
package sdk.auth;

import sdk.common.log.SdkLogger;

public final class H5UrlRetryTask implements Runnable {

    public AuthControl session;

    public long timestamp;

    public H5UrlRetryTask(AuthControl session, long timestamp) {
        this.session = session;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        String tag = AuthControl.getLogTag(session);
        SdkLogger.info(tag, "----request H5Url failed,retry to req auth at: " + AuthControl.getRetryTimes(session));
        AuthControl.requestH5UrlList(session, this.timestamp);
    }
}
