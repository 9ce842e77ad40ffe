/*
 * Reads and writes the NewProxyStatus table through the shared DatabaseHelper, fetching one column
 * on read and setting several columns at once on write. Writes pass each value through
 * StringCipher.process in mode 0. Reads hand back the stored text unchanged and leave decoding to
 * the caller. Every database call ends in a finally block that calls closeDatabase.
 */
package proxy.db.newstatus;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import proxy.crypto.StringCipher;
import proxy.db.DatabaseHelper;

import java.util.ArrayList;

public final class NewProxyDbAdapter {

    private static NewProxyDbAdapter m_oInstance;

    private DatabaseHelper dbHelper;

    /**
     * Lazily creates the single adapter. It is synchronized so that two threads cannot both see
     * null and build two instances.
     */
    public static synchronized NewProxyDbAdapter getInstance() {
        if (m_oInstance == null)
            m_oInstance = new NewProxyDbAdapter();
        return m_oInstance;
    }

    private NewProxyDbAdapter() {
        dbHelper = DatabaseHelper.getInstance();
    }
	
	public String queryStatus2(String key) {
		Cursor cur = null;
		String ret = null;

		try {
			cur = dbHelper
					.getDatabase()
					.query("NewProxyStatus",
							new String[] { key }, null, null, null, null, null);

			// No row yet. The early return still runs the finally block, so the cursor and the
			// database are closed.
			if (cur.getCount() <= 0) {
				Log.d("NewProxyDBAdapter", "queryStatus() (count <= 0) return null");
				return null;
			}

			if (cur.moveToFirst()) {
				ret = cur.getString(0);
			}
		} catch (Exception e) {
			Log.e("NewProxyDBAdapter", "queryStatus() excetpion:" + e.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (null != dbHelper)
				dbHelper.closeDatabase();
		}
		return ret;
	}
	
	public void updateStatus(ArrayList<String> key, ArrayList<String> value) {
		if (null == key || null == value) {
			Log.d("NewProxyDBAdapter", "update() null == key,  return -1...");			
		} else if (key.size() == 0 || key.size() != value.size()) {
			Log.d("NewProxyDBAdapter", "update() key.size()==0 || key.size() != value.size()  return -1...");
		} else {
			try {
				ContentValues values = new ContentValues();
				for (int i=0; i<key.size(); i++) {
					values.put(key.get(i), StringCipher.process(value.get(i), 0));
				}
				// Passing null as the where clause updates every row in the table with the same
				// values.
				dbHelper.getDatabase().update(
						"NewProxyStatus", values, null, null);
			} catch (Exception e) {
				Log.e("NewProxyDBAdapter", "update  excetpion:" + e.getMessage());
			} finally {
				if (null != dbHelper)
					dbHelper.closeDatabase();
			}
		}
	}

}
