/*
 * Stores and reads WhiteListFlag rows keyed by phone number, in one of two tables picked by a
 * numeric type string. The shared DatabaseHelper supplies the database for each call. Every public
 * method calls closeDatabase in its finally block, so no open handle outlives a call. Failures,
 * including a non-numeric type, are caught and logged, and they turn into -1, null or a silent
 * no-op instead of exceptions.
 */
package app.vpn.whitelist;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.unicom.xiaowo.inner.tools.vpn.whitelist.bean.WhiteListFlag;

import proxy.db.DatabaseHelper;
import cn.com.norvarex.common.utils.LogUtil;

import java.io.Serializable;

public final class WhiteListFlagDao {
    private static WhiteListFlagDao mInstance;
    /**
     * Taken from DatabaseHelper once, in the private constructor, and shared by all three
     * operations.
     */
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
    private static String getTableName(String type) {
        // A type that is not a decimal integer makes Integer.valueOf throw NumberFormatException;
        // every caller makes this call inside its try block, so the error is only logged. For
        // example, "0" gives OpenVpnWhitelistFlag, while "1" or "-2" give SocksVpnWhitelistFlag.
        return Integer.valueOf(type).intValue() == 0 ? "OpenVpnWhitelistFlag" : "SocksVpnWhitelistFlag";
    }

    /**
     * Returns the new row id, or -1 when flag is null, is not a WhiteListFlag, or the insert
     * throws.
     */
    public final long insertWhiteListFlag(String type, Serializable flag) {
        long rowId = -1;
        if (flag == null || !(flag instanceof WhiteListFlag)) {
            Log.d("WhiteListFlagDBAdapter", "insertWhiteList() null == bean,return -1...");
        } else {
            try {
                // These column names must match the table's columns. An unknown name makes the
                // insert fail, which SQLiteDatabase.insert reports by returning -1 rather than by
                // throwing.
                ContentValues contentValues = new ContentValues();
                contentValues.put("phoneNumber", ((WhiteListFlag) flag).getPhoneNumber());
                contentValues.put("whiteListFlag", ((WhiteListFlag) flag).getWhiteListFlag());
                contentValues.put("isUploadWhiteFlag", ((WhiteListFlag) flag).getIsUploadWhiteFlag());
                contentValues.put("whiteListFlagTime", Long.valueOf(((WhiteListFlag) flag).getWhiteListFlagTime()));
                contentValues.put("connectStartTraffic", Long.valueOf(((WhiteListFlag) flag).getConnectStartTraffic()));
                contentValues.put("connectTempTraffic", Long.valueOf(((WhiteListFlag) flag).getConnectTempTraffic()));
                contentValues.put("connectCloseTraffic", Long.valueOf(((WhiteListFlag) flag).getConnectCloseTraffic()));
                contentValues.put("trafficStatis", ((WhiteListFlag) flag).getTrafficStatis());
                contentValues.put("trafficStatisTemp", ((WhiteListFlag) flag).getTrafficStatisTemp());
                contentValues.put("trafficStatisText", ((WhiteListFlag) flag).getTrafficStatisText());
                contentValues.put("isCalculateTraffic", ((WhiteListFlag) flag).getIsCalculateTraffic());
                contentValues.put("exchangeListFlag", ((WhiteListFlag) flag).getExchangeListFlag());
                contentValues.put("syncedTime", Long.valueOf(((WhiteListFlag) flag).getSyncedTime()));
                contentValues.put("lastUpdateTime", Long.valueOf(((WhiteListFlag) flag).getLastUpdateTime()));
                rowId = dbManager.getDatabase().insert(getTableName(type), null, contentValues);
                Log.d("WhiteListFlagDBAdapter", "insertWhiteList() null != bean,return rowId:" + rowId + ",bean:" + flag);
            } catch (Exception e) {
                Log.e("WhiteListFlagDBAdapter", "insertWhiteList() exception:" + e.getMessage());
            } finally {
                if (dbManager != null) {
                    dbManager.closeDatabase();
                }
            }
        }
        return rowId;
    }

    /**
     * Returns the first row whose phone number equals phoneNumber, or null when none matches or the query
     * throws.
     */
    public final Serializable queryWhiteListFlag(String type, String phoneNumber) {
        Cursor cursor = null;
        WhiteListFlag whiteListFlag = null;
        try {
            // The phone number is bound to the "?" placeholder. The null projection selects every
            // column, and the cursor, once on its first row, is handed to the WhiteListFlag
            // constructor.
            cursor = dbManager.getDatabase().query(getTableName(type), null, "phoneNumber=?", new String[]{phoneNumber}, null, null, null);
            // The return below still runs the finally block, so the database is closed on this
            // path too.
            if (cursor == null) {
                Log.d("WhiteListFlagDBAdapter", "querywhitelistInfo() (count <= 0) return null");
                return null;
            }
            Log.d("WhiteListFlagDBAdapter", "queryRow cursor.getCount() = " + cursor.getCount());
            // moveToFirst is false on an empty result, which leaves the result null. With several
            // matching rows, only the first is read.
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
     * Sets column to value on every row whose phone number is phoneNumber. If no row matches, nothing
     * changes and no error is raised, so callers insert the row first.
     */
    public final void updateColumn(String type, String column, String value, String phoneNumber) {
        try {
            ContentValues contentValues = new ContentValues();
            // The value is always stored as text, and column is used exactly as given. An unknown
            // column name makes update throw, and the change is then only logged.
            contentValues.put(column, value);
            LogUtil.d("updateColumn setKey = " + column + " setValue = " + value);
            dbManager.getDatabase().update(getTableName(type), contentValues, "phoneNumber=?", new String[]{phoneNumber});
        } catch (Exception e) {
            Log.e("WhiteListFlagDBAdapter", "updateStatus() excetpion:" + e.getMessage());
        } finally {
            if (dbManager != null) {
                dbManager.closeDatabase();
            }
        }
    }
}
