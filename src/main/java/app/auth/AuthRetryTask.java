/*
 * Runnable that retries authentication. When run, it logs the controller's current retry count and
 * calls requestAuthentication again with the request time captured at construction.
 */
package app.auth;

import sdk.common.log.SdkLogger;

public final class AuthRetryTask implements Runnable {
    private AuthController controller;
    private long requestTime;

    public AuthRetryTask(AuthController controller, long requestTime) {
        this.controller = controller;
        this.requestTime = requestTime;
    }

    @Override
    public final void run() {
        SdkLogger.error(AuthController.getTag(controller), "----request Auth failed,retry to req auth at: " + AuthController.getRetryCount(controller));
        controller.requestAuthentication(requestTime);
    }
}
