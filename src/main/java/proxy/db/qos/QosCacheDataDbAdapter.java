/*
 * Stores one QosDataBean per row in the QosDataInfo table and looks rows up by IMSI. The IMSI is
 * stored in its StringCipher mode 0 form, and every lookup and update ciphers the argument the
 * same way so that imsi=? matches the stored text. Reads return stored column text as is, and
 * updateField writes its value without ciphering, so callers cipher and decipher single fields
 * themselves. Each method calls closeDatabase in a finally block, including on failure.
 */
package proxy.db.qos;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.unicom.xiaowo.inner.tools.data.bean.QosDataBean;

import proxy.crypto.StringCipher;
import proxy.db.DatabaseHelper;

import java.io.Serializable;

public final class QosCacheDataDbAdapter {

    private static QosCacheDataDbAdapter m_oInstance;

    private DatabaseHelper dbHelper;

    public static synchronized QosCacheDataDbAdapter getInstance() {
        if (m_oInstance == null)
            m_oInstance = new QosCacheDataDbAdapter();
        return m_oInstance;
    }

    private QosCacheDataDbAdapter() {
        dbHelper = DatabaseHelper.getInstance();
    }

    /**
     * Returns the new row ID, or -1 when the argument is null, is not a QosDataBean, or the write
     * fails or throws.
     */
    public long insertQosData2(Serializable bean) {
        long rowId = -1;
        if (null == bean || !(bean instanceof QosDataBean)) {
            Log.d("QosCacheDataDBAdapter", "insertQosData() null == bean,return -1...");
        } else {
            try {
                ContentValues values = new ContentValues();
                // The two phone number fields are stored as given. The remaining fields go through
                // StringCipher mode 0.
                values.put("phoneNumber", ((QosDataBean) bean).getPhoneNumber());
                values.put("encryptPhoneNumber", ((QosDataBean) bean).getEncryptPhoneNumber());
                values.put("imsi", StringCipher.process(((QosDataBean) bean).getImsi(), 0));
                values.put("phonePseudoCode", StringCipher.process(((QosDataBean) bean).getPhonePseudoCode(), 0));
                values.put("cpid", StringCipher.process(((QosDataBean) bean).getCpid(), 0));
                values.put("appid", StringCipher.process(((QosDataBean) bean).getAppId(), 0));
                values.put("encryptKey", StringCipher.process(((QosDataBean) bean).getEncryptKey(), 0));
                values.put("licence", StringCipher.process(((QosDataBean) bean).getLicence(), 0));
                values.put("clientSecretKey", StringCipher.process(((QosDataBean) bean).getClientSecretKey(), 0));
                // replace inserts the row. Where a unique constraint on the table conflicts, it
                // replaces the existing row instead of failing.
                rowId = dbHelper.getDatabase().replace(
                        "QosDataInfo", null, values);
                Log.d("QosCacheDataDBAdapter", "insertQosData() null != bean,return rowId:" + rowId + ",bean:" + bean);

            } catch (Exception e) {
                Log.e("QosCacheDataDBAdapter", "insertQosData() exception:" + e.getMessage());
            } finally {
                if (null != dbHelper)
                    dbHelper.closeDatabase();
            }
        }
        return rowId;
    }

    /**
     * Returns the first row whose stored IMSI matches, built into a QosDataBean, or null when
     * nothing matches or the query throws.
     */
    public Serializable queryRow2(String iMSI) {
        Cursor cur = null;
        QosDataBean ret = null;
        try {
            cur = dbHelper.getDatabase().query(
                    "QosDataInfo", null, "imsi=?",
                    new String[]{StringCipher.process(String.valueOf(iMSI), 0)}, null, null, null);
            if (null == cur) {
                Log.d("QosCacheDataDBAdapter", "queryRow() (count <= 0) return null");
                return null;
            } else if (cur.moveToFirst()) {
                ret = new QosDataBean(cur);
            }

        } catch (Exception e) {
            Log.e("QosCacheDataDBAdapter", "queryappInfo excetpion:" + e.getMessage());

        } finally {
            if (cur != null) {
                cur.close();
            }
            if (null != dbHelper)
                dbHelper.closeDatabase();
        }
        return ret;
    }

    /**
     * Returns one column's stored text for the IMSI without deciphering it. fieldName is used
     * directly as the column name, so an unknown name makes the query throw and null is returned.
     */
    public String queryField(String iMSI, String fieldName) {
        Cursor cur = null;
        String ret = null;
        try {
            cur = dbHelper
                    .getDatabase()
                    .query("QosDataInfo",
                            new String[]{fieldName},
                            "imsi=?",
                            new String[]{StringCipher.process(String.valueOf(iMSI), 0)}, null, null, null);
            if (cur.getCount() <= 0) {
                Log.d("QosCacheDataDBAdapter", "query() (count <= 0) return null");
                return ret;
            } else if (cur.moveToFirst()) {
                ret = cur.getString(0);
            }
        } catch (Exception e) {
            Log.e("QosCacheDataDBAdapter", "query() excetpion:" + e.getMessage());
        } finally {
            if (cur != null) {
                cur.close();
            }
            if (null != dbHelper)
                dbHelper.closeDatabase();
        }
        return ret;
    }


    /**
     * Sets one column on every row whose stored IMSI matches. A non-matching IMSI changes nothing
     * and reports nothing, and value is written exactly as passed.
     */
    public void updateField(String iMSI, String key, String value) {
        try {
            ContentValues values = new ContentValues();
            values.put(key, value);
            dbHelper
                    .getDatabase()
                    .update("QosDataInfo",
                            values,
                            "imsi=?",
                            new String[]{StringCipher.process(String.valueOf(iMSI), 0)});
        } catch (Exception e) {
            Log.e("QosCacheDataDBAdapter", "updateStatus() excetpion:" + e.getMessage());
        } finally {
            if (null != dbHelper)
                dbHelper.closeDatabase();
        }
    }

}
