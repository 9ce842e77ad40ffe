/*
 * Reads single columns from, and writes several columns to, the ProxyStatus table that
 * ProxyStatusHolder.createTable creates and seeds with one row. Writes cipher every value with
 * StringCipher mode 0. Reads return stored text unchanged for the caller to decipher. Both methods
 * call closeDatabase in finally, and the query also closes its cursor there.
 */
package proxy.db.sdkstatus;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import proxy.crypto.StringCipher;
import proxy.db.DatabaseHelper;

import java.util.ArrayList;

public final class SdkStatusDbAdapter {

    private static SdkStatusDbAdapter m_oInstance;

    private DatabaseHelper dbHelper;

    public static synchronized SdkStatusDbAdapter getInstance() {
        if (m_oInstance == null)
            m_oInstance = new SdkStatusDbAdapter();
        return m_oInstance;
    }

    private SdkStatusDbAdapter() {
        dbHelper = DatabaseHelper.getInstance();
    }

    /**
     * The query has no where clause, so the value comes from the first row returned. It returns
     * null when the table is empty or the query fails, for example when key is not a column name.
     */
    public String querySdkStatus(String key) {
        Cursor cur = null;
        String ret = null;

        try {
            cur = dbHelper
                    .getDatabase()
                    .query("ProxyStatus",
                            new String[]{key}, null, null, null, null, null);

            if (cur.getCount() <= 0) {
                Log.d("SdkStatusAdapter", "queryStatus() (count <= 0) return null");
                return null;
            }

            if (cur.moveToFirst()) {
                ret = cur.getString(0);
            }
        } catch (Exception e) {
            Log.e("SdkStatusAdapter", "queryStatus() excetpion:" + e.getMessage());
        } finally {
            if (cur != null) {
                cur.close();
            }
            if (null != dbHelper)
                dbHelper.closeDatabase();
        }
        return ret;
    }

    public void updateSdkStatus(ArrayList<String> key, ArrayList<String> value) {
        if (null == key || null == value) {
            Log.d("SdkStatusAdapter", "update() null == key,  return -1...");
        } else if (key.size() == 0 || key.size() != value.size()) {
            Log.d("SdkStatusAdapter", "update() key.size()==0 || key.size() != value.size()  return -1...");
        } else {
            try {
                ContentValues values = new ContentValues();
                for (int i = 0; i < key.size(); i++) {
                    values.put(key.get(i), StringCipher.process(value.get(i), 0));
                }
                // With a null where clause every row gets the values, which for the table as
                // seeded is its single row.
                dbHelper.getDatabase().update(
                        "ProxyStatus", values, null, null);
            } catch (Exception e) {
                Log.e("SdkStatusAdapter", "update  excetpion:" + e.getMessage());
            } finally {
                if (null != dbHelper)
                    dbHelper.closeDatabase();
            }
        }
    }

}
