package app.vpn.whitelist;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.unicom.xiaowo.inner.tools.vpn.whitelist.bean.WhiteListFlag;

import proxy.db.DatabaseHelper;
import cn.com.norvarex.common.utils.LogUtil;

import java.io.Serializable;

/**
 * Singleton for per-phone-number flag rows, kept in one of two tables chosen by type; every method
 * catches all exceptions and closes the database in finally.
 */
public final class WhiteListFlagDao {
    private static WhiteListFlagDao mInstance;
    private DatabaseHelper dbManager;

    public static synchronized WhiteListFlagDao getInstance() {
        if (mInstance == null) {
            mInstance = new WhiteListFlagDao();
        }
        return mInstance;
    }

    private WhiteListFlagDao() {
        dbManager = DatabaseHelper.getInstance();
    }

    // type 0 selects the OpenVPN table, any other type the SOCKS table
    private static String getTableName(String str) {
        // A type string that is not a number throws NumberFormatException here, which the callers'
        // catch blocks log.
        return Integer.valueOf(str).intValue() == 0 ? "OpenVpnWhitelistFlag" : "SocksVpnWhitelistFlag";
    }

    /**
     * Returns the new row id, or -1 when obj is null, is not a WhiteListFlag, or the insert
     * throws.
     */
    public final long insertWhiteListFlag(String str, Serializable obj) {
        long j = -1;
        if (obj == null || !(obj instanceof WhiteListFlag)) {
            Log.d("WhiteListFlagDBAdapter", "insertWhiteList() null == bean,return -1...");
        } else {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("phoneNumber", ((WhiteListFlag) obj).getPhoneNumber());
                contentValues.put("whiteListFlag", ((WhiteListFlag) obj).getWhiteListFlag());
                contentValues.put("isUploadWhiteFlag", ((WhiteListFlag) obj).getIsUploadWhiteFlag());
                contentValues.put("whiteListFlagTime", Long.valueOf(((WhiteListFlag) obj).getWhiteListFlagTime()));
                contentValues.put("connectStartTraffic", Long.valueOf(((WhiteListFlag) obj).getConnectStartTraffic()));
                contentValues.put("connectTempTraffic", Long.valueOf(((WhiteListFlag) obj).getConnectTempTraffic()));
                contentValues.put("connectCloseTraffic", Long.valueOf(((WhiteListFlag) obj).getConnectCloseTraffic()));
                contentValues.put("trafficStatis", ((WhiteListFlag) obj).getTrafficStatis());
                contentValues.put("trafficStatisTemp", ((WhiteListFlag) obj).getTrafficStatisTemp());
                contentValues.put("trafficStatisText", ((WhiteListFlag) obj).getTrafficStatisText());
                contentValues.put("isCalculateTraffic", ((WhiteListFlag) obj).getIsCalculateTraffic());
                contentValues.put("exchangeListFlag", ((WhiteListFlag) obj).getExchangeListFlag());
                contentValues.put("syncedTime", Long.valueOf(((WhiteListFlag) obj).getSyncedTime()));
                contentValues.put("lastUpdateTime", Long.valueOf(((WhiteListFlag) obj).getLastUpdateTime()));
                j = dbManager.getDatabase().insert(getTableName(str), null, contentValues);
                Log.d("WhiteListFlagDBAdapter", "insertWhiteList() null != bean,return rowId:" + j + ",bean:" + obj);
            } catch (Exception e) {
                Log.e("WhiteListFlagDBAdapter", "insertWhiteList() exception:" + e.getMessage());
            } finally {
                if (dbManager != null) {
                    dbManager.closeDatabase();
                }
            }
        }
        return j;
    }

    /**
     * Returns the first row whose phoneNumber equals str2, or null when none matches or the query
     * throws.
     */
    public final Serializable queryWhiteListFlag(String str, String str2) {
        Cursor cursor = null;
        WhiteListFlag whiteListFlag = null;
        try {
            cursor = dbManager.getDatabase().query(getTableName(str), null, "phoneNumber=?", new String[]{str2}, null, null, null);
            if (cursor == null) {
                Log.d("WhiteListFlagDBAdapter", "querywhitelistInfo() (count <= 0) return null");
                // Returning here still runs the finally block, so the database is closed.
                return null;
            }
            Log.d("WhiteListFlagDBAdapter", "queryRow cursor.getCount() = " + cursor.getCount());
            if (cursor.moveToFirst()) {
                whiteListFlag = new WhiteListFlag(cursor);
            }
        } catch (Exception e) {
            Log.e("WhiteListFlagDBAdapter", "querywhitelistInfo() excetpion:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (dbManager != null) {
                dbManager.closeDatabase();
            }
        }
        return whiteListFlag;
    }

    /**
     * Sets column str2 to str3 on every row whose phoneNumber is str4. If no row matches, nothing
     * changes and no error is raised, so callers insert the row first.
     */
    public final void updateColumn(String str, String str2, String str3, String str4) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(str2, str3);
            LogUtil.d("updateColumn setKey = " + str2 + " setValue = " + str3);
            dbManager.getDatabase().update(getTableName(str), contentValues, "phoneNumber=?", new String[]{str4});
        } catch (Exception e) {
            Log.e("WhiteListFlagDBAdapter", "updateStatus() excetpion:" + e.getMessage());
        } finally {
            if (dbManager != null) {
                dbManager.closeDatabase();
            }
        }
    }
}
