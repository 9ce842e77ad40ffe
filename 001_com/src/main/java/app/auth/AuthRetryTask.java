package app.auth;

import app.flow.sdk.lib.common.log.LogUtil;

/**
 * Runs requestAuth again with the original requestTime, so the retry's result stays tied to the
 * first request.
 */
public final class AuthRetryTask implements Runnable {
    private AuthController controller;
    private long requestTime;

    public AuthRetryTask(AuthController controller, long requestTime) {
        this.controller = controller;
        this.requestTime = requestTime;
    }

    @Override
    public final void run() {
        LogUtil.error(AuthController.getTag(controller), "----request Auth failed,retry to req auth at: " + AuthController.getRetryTime(controller));
        controller.requestAuth(requestTime);
    }
}
