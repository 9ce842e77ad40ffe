/*
 * Runnable that logs the controller's current retry count and then asks AuthController to fetch
 * the H5 URL list again. It reuses the start time of the original request.
 */
package app.auth;

import sdk.common.log.SdkLogger;

public final class H5UrlRetryTask implements Runnable {
    private AuthController owner;
    private long startTime;

    public H5UrlRetryTask(AuthController controller, long startTime) {
        this.owner = controller;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        SdkLogger.debug(AuthController.getTag(this.owner), "----request H5Url failed,retry to req auth at: " + AuthController.getRetryCount(this.owner));
        AuthController.fetchH5UrlListOf(this.owner, this.startTime);
    }
}
