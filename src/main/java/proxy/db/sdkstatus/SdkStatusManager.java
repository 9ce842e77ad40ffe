/*
 * Wraps SdkStatusDbAdapter for the ProxyStatus table. The public constructor still uses the single
 * adapter instance, so every manager reads and writes the same data.
 */
package proxy.db.sdkstatus;

import android.text.TextUtils;

import proxy.crypto.StringCipher;

import java.util.ArrayList;

public final class SdkStatusManager {

	private SdkStatusDbAdapter adapter;
	private static SdkStatusManager m_oInstance;

	public static synchronized SdkStatusManager getInstance() {
		if (m_oInstance == null)
			m_oInstance = new SdkStatusManager();
		return m_oInstance;
	}

	public SdkStatusManager() {
		adapter = SdkStatusDbAdapter.getInstance();
	}

	public void updateStatus(ArrayList<String> key, ArrayList<String> value) {
		adapter.updateSdkStatus(key, value);
	}

	public int getServiceInfo() {
		String sQosData = adapter.querySdkStatus("service_info");
		String sDeqData = StringCipher.process(sQosData, 1);
		// Empty or missing text gives 0, while the seeded row holds a ciphered "1" in this column.
		if (TextUtils.isEmpty(sDeqData)) {
			return 0;
		} else {
			return Integer.valueOf(sDeqData);
		}
	}
}
