package app.vpn.whitelist;

import android.util.Log;

import proxy.db.DatabaseHelper;

/**
 * Singleton that deletes whitelist rows; the database is opened per call and closed again in
 * finally, even when the delete throws.
 */
public final class WhiteListInfoDao {

    private static WhiteListInfoDao mInstance;
    private DatabaseHelper dbManager;

    public static synchronized WhiteListInfoDao getInstance() {
        if (mInstance == null) {
            mInstance = new WhiteListInfoDao();
        }
        return mInstance;
    }

    private WhiteListInfoDao() {
        dbManager = DatabaseHelper.getInstance();
    }

    /**
     * type is the numeric type string, phoneNumberId the row's phoneNumberID; a non-numeric type throws inside the
     * try and is only logged.
     */
    public final void deleteWhiteListInfo(String type, String phoneNumberId) {
        try {
            // type 0 selects the OpenVPN table, any other type the SOCKS table
            dbManager.getDatabase().delete(Integer.valueOf(type).intValue() == 0 ? "OpenVpnWhitelist" : "SocksVpnWhitelist", "phoneNumberID=?", new String[]{phoneNumberId});
            Log.d("WhiteListDBAdapter", "deleteWhiteListInfoCached() success");
        } catch (Exception e) {
            Log.e("WhiteListDBAdapter", "deleteWhiteListInfoCached() excetpion:" + e.getMessage());
        } finally {
            if (dbManager != null) {
                dbManager.closeDatabase();
            }
        }
    }
}
