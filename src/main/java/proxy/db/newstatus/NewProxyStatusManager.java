/*
 * Thin front over the NewProxyDbAdapter singleton. Updates go straight through, and service_info
 * is read, passed through StringCipher.process in mode 1, then parsed as an int.
 */
package proxy.db.newstatus;

import android.text.TextUtils;

import proxy.crypto.StringCipher;

import java.util.ArrayList;

public final class NewProxyStatusManager {

	private NewProxyDbAdapter adapter;
	private static NewProxyStatusManager m_oInstance;

	public static synchronized NewProxyStatusManager getInstance() {
		if (m_oInstance == null)
			m_oInstance = new NewProxyStatusManager();
		return m_oInstance;
	}

	public NewProxyStatusManager() {
		adapter = NewProxyDbAdapter.getInstance();
	}

	public void updateStatus(ArrayList<String> key, ArrayList<String> value) {
		adapter.updateStatus(key, value);
	}

	public int getServiceInfo() {
		String sQosData = adapter.queryStatus2("service_info");
		String sDeqData = StringCipher.process(sQosData, 1);
		// A missing row, a failed query or empty text all come back as 0. Any other non-numeric
		// text makes Integer.valueOf throw NumberFormatException.
		if (TextUtils.isEmpty(sDeqData)) {
			return 0;
		} else {
			return Integer.valueOf(sDeqData);
		}
	}
}
