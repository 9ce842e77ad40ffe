/*
 * ResultCallback whose onResult does nothing, so every status and data string passed to it is
 * dropped.
 */
package app.auth;

import vendor.ipflow.sdk.core.base.callback.ResultCallback;

public final class NoopResultListener implements ResultCallback {
    public NoopResultListener(AuthController authController) {
    }

    @Override
    public final void onResult(int status, String data) {
    }
}
