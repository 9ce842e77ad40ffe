package sdk.flow.core.lib.base.store.proxy.state;

import android.text.TextUtils;

import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;

/**
 * State of the VPN SDKs' tunnel (types 0 and 1): 2 connected, 0 otherwise; kept under
 * "proxy_state" of the SDK settings.
 */
public final class ProxyStatusManager {

    private static ProxyStatusManager instance;

    private ProxyStatusManager() {
    }

    public static synchronized ProxyStatusManager getInstance() {
        if (instance == null) {
            instance = new ProxyStatusManager();
        }
        return instance;
    }

    public int getStatus(int sdkType) {
        String value = SdkConfigStore.getInstance().getValue(sdkType, "proxy_state");
        return TextUtils.isDigitsOnly(value) && !value.isEmpty() ? Integer.parseInt(value) : 0;
    }
}
