package sdk.flow.core.lib.base.info;

import android.os.Build;

/**
 * Versions the free-data SDK reports to its servers.
 */
public final class SdkInfo {

    public static int sysVersion = Build.VERSION.SDK_INT;
    public static int versionCode = 20190719;

    private SdkInfo() {
    }

    /** The IP free-data SDK (type 3) is version 2.0.1, the others 1.9. */
    public static String getVersion(int sdkType) {
        return sdkType == 3 ? "2.0.1_20190719" : "1.9_20190719";
    }
}
