package app.auth;

import vendor.ipflow.sdk.core.base.log.LogUtil;

public final class H5UrlRetryTask implements Runnable {
    private AuthController owner;
    private long startTime;

    public H5UrlRetryTask(AuthController controller, long startTime) {
        this.owner = controller;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        LogUtil.debug(AuthController.getLogTag(this.owner), "----request H5Url failed,retry to req auth at: " + AuthController.getNextRetryTime(this.owner));
        AuthController.retryAuth(this.owner, this.startTime);
    }
}
