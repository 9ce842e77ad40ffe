package vendor.ipflow.sdk.core.base.data.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import proxy.db.DatabaseHelper;

/**
 * The free-data SDK's settings and cached auth data, one value per SDK type and key, in the table
 * SdkConfig of the status database (DatabaseHelper.init must have set its path). The keys are the
 * ones the SDK writes through saveConfigs ("cpid", "appid", "entrcy_key", "phoneNumNotEncry", ...).
 */
public final class SdkConfigStore {

    private static final String TABLE = "SdkConfig";
    private static SdkConfigStore instance;

    private SdkConfigStore() {
    }

    public static synchronized SdkConfigStore getInstance() {
        if (instance == null) {
            instance = new SdkConfigStore();
        }
        return instance;
    }

    private static SQLiteDatabase open() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (sdk_type INTEGER NOT NULL, name TEXT NOT NULL, value TEXT, PRIMARY KEY (sdk_type, name))");
        return db;
    }

    /** The stored value, "" when there is none or the database cannot be read. */
    public synchronized String getValue(int sdkType, String key) {
        Cursor cursor = null;
        try {
            cursor = open().query(TABLE, new String[]{"value"}, "sdk_type=? AND name=?",
                    new String[]{String.valueOf(sdkType), key}, null, null, null);
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.e("SdkConfigStore", "getValue " + key + ": " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseHelper.getInstance().closeDatabase();
        }
        return "";
    }

    public synchronized void saveConfigs(int sdkType, List<String> keys, List<String> values) {
        try {
            SQLiteDatabase db = open();
            for (int i = 0; i < keys.size(); i++) {
                ContentValues row = new ContentValues();
                row.put("sdk_type", sdkType);
                row.put("name", keys.get(i));
                row.put("value", values.get(i));
                db.insertWithOnConflict(TABLE, null, row, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            Log.e("SdkConfigStore", "saveConfigs: " + e.getMessage());
        } finally {
            DatabaseHelper.getInstance().closeDatabase();
        }
    }

    private void put(int sdkType, String key, String value) {
        saveConfigs(sdkType, java.util.Collections.singletonList(key), java.util.Collections.singletonList(value));
    }

    private long getLong(int sdkType, String key, long defaultValue) {
        String value = getValue(sdkType, key);
        try {
            return TextUtils.isEmpty(value) ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getCpId(int sdkType) {
        return getValue(sdkType, "cpid");
    }

    public String getAppId(int sdkType) {
        return getValue(sdkType, "appid");
    }

    public String getEncryptionKey(int sdkType) {
        return getValue(sdkType, "entrcy_key");
    }

    public String getCpuType(int sdkType) {
        return getValue(sdkType, "cpu_type");
    }

    public String getPhoneNumber(int sdkType) {
        return getValue(sdkType, "phoneNumNotEncry");
    }

    public void setPhoneNumber(int sdkType, String phone) {
        put(sdkType, "phoneNumNotEncry", phone);
    }

    public String getEncryptPhoneNumber(int sdkType) {
        return getValue(sdkType, "phoneNumEncry");
    }

    public String getIdKey(int sdkType) {
        return getValue(sdkType, "id_key");
    }

    public void saveIdKey(int sdkType, String idKey) {
        put(sdkType, "id_key", idKey);
    }

    public String getSavedImsi(int sdkType) {
        return getValue(sdkType, "imsi1");
    }

    public void setImsi(int sdkType, String imsi) {
        put(sdkType, "imsi1", imsi);
    }

    public String getCanOrderInfo(int sdkType) {
        return getValue(sdkType, "can_order_info");
    }

    public void setCanOrderInfo(int sdkType, String info) {
        put(sdkType, "can_order_info", info);
    }

    public long getCanOrderInfoTime(int sdkType) {
        return getLong(sdkType, "can_order_info_save_time", 0L);
    }

    public void setCanOrderInfoTime(int sdkType, long time) {
        put(sdkType, "can_order_info_save_time", String.valueOf(time));
    }

    /** The flow order of the last successful auth, "" when none is cached. */
    public String getCachedInfo(int sdkType) {
        return getValue(sdkType, "flow_order");
    }

    public long getLastReqTime(int sdkType) {
        return getLong(sdkType, "lastGetTokenTime", 0L);
    }

    public String getActiveType(int sdkType) {
        return getValue(sdkType, "active_type");
    }

    public String getPinfo(int sdkType) {
        return getValue(sdkType, "pinfo");
    }

    /** 1 selects the carrier's test servers. */
    public int getDebugMode(int sdkType) {
        return (int) getLong(sdkType, "debug_mode", 0L);
    }

    public void setDebugMode(int sdkType, int debugMode) {
        put(sdkType, "debug_mode", String.valueOf(debugMode));
    }

    /** Number of the latest auth run; answers of older runs are dropped. */
    public long getIndex(int sdkType) {
        return getLong(sdkType, "index", 0L);
    }

    public void setIndex(int sdkType, long index) {
        put(sdkType, "index", String.valueOf(index));
    }

    /** The last status sent to the listener, 9990 (not started) before any. */
    public int getStatus(int sdkType) {
        return (int) getLong(sdkType, "status", 9990L);
    }

    public void setStatus(int sdkType, int status) {
        put(sdkType, "status", String.valueOf(status));
    }

    public void setStatusDes(int sdkType, String description) {
        put(sdkType, "status_des", description);
    }

    /** The data-plan page list ([{urlId, url}, ...]) as last fetched. */
    public String getCachedH5Url(int sdkType) {
        return getValue(sdkType, "h5_url_list");
    }

    public void saveH5UrlList(int sdkType, String list) {
        put(sdkType, "h5_url_list", list);
    }

    public long getH5UrlCacheTime(int sdkType) {
        return getLong(sdkType, "h5_url_save_time", 0L);
    }

    public void saveH5UrlTime(int sdkType, long time) {
        put(sdkType, "h5_url_save_time", String.valueOf(time));
    }
}
