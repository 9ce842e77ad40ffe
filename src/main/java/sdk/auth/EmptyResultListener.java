/*
 * A ResultListener that ignores every result; the session argument is accepted but not stored.
 */
package sdk.auth;

import sdk.common.listener.ResultListener;

public final class EmptyResultListener implements ResultListener {

    public EmptyResultListener(AuthControl session) {
    }

    @Override
    public final void onResult(int i, String s) {
    }
}
