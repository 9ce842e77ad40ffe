package app.auth;

import player.listener.ResultCallback;

public final class NoopResultListener implements ResultCallback {
    public NoopResultListener(AuthController authController) {
    }

    @Override
    public final void onResult(int status, String data) {
    }
}
