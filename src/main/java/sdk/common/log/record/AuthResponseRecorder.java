package sdk.common.log.record;

import android.content.Context;

import java.util.Collections;

import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;

/**
 * Keeps the last auth server reply of each SDK type (key "auth_response" of the SDK settings);
 * cleared when a new auth request starts.
 */
public final class AuthResponseRecorder {

    private static AuthResponseRecorder instance;

    private AuthResponseRecorder() {
    }

    public static synchronized AuthResponseRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new AuthResponseRecorder();
        }
        return instance;
    }

    public void save(int sdkType, String response) {
        SdkConfigStore.getInstance().saveConfigs(sdkType, Collections.singletonList("auth_response"),
                Collections.singletonList(response));
    }

    public void reset(int sdkType) {
        save(sdkType, "");
    }
}
