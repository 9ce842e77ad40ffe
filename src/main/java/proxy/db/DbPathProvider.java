package proxy.db;

import android.content.Context;

/**
 * Path of the free-data SDK's status database in the app's database folder.
 */
public final class DbPathProvider {

    private DbPathProvider() {
    }

    public static String getDbPath(Context context) {
        return context.getDatabasePath("flow_sdk.db").getPath();
    }
}
