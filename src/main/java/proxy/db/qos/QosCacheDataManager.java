/*
 * Gives IMSI-keyed access to cached QoS data through QosCacheDataDbAdapter. For single fields it
 * handles the StringCipher step itself: mode 0 before writing and mode 1 after reading.
 */
package proxy.db.qos;

import android.text.TextUtils;

import com.unicom.xiaowo.inner.tools.data.bean.QosDataBean;

import proxy.crypto.StringCipher;

import java.io.Serializable;

public final class QosCacheDataManager {

	public static synchronized QosCacheDataManager getInstance() {
		if (m_oInstance == null)
			m_oInstance = new QosCacheDataManager();
		return m_oInstance;
	}

	private QosCacheDataManager() {
		adapter = QosCacheDataDbAdapter.getInstance();
	}

	public String getPhonePseudoCode(String iMSI) {
		String sQosData = adapter.queryField(iMSI,
				"phonePseudoCode");
		String sDeqData = StringCipher.process(sQosData, 1);
		// A null or empty result from StringCipher is returned as an empty string rather than
		// null.
		if (TextUtils.isEmpty(sDeqData)) {
			return "";
		} else {
			return sDeqData;
		}
	}


	public void saveBean(QosDataBean bean) {
		adapter.insertQosData2(bean);
	}

	/**
	 * Returns true whatever happened, because updateField reports no outcome.
	 */
	public boolean savePhonePseudoCode(String iMSI, String PhonePseudoCode) {
		String sQosData = StringCipher.process(PhonePseudoCode, 0);
		adapter.updateField(iMSI, "phonePseudoCode", sQosData);

		return true;
	}


	public QosDataBean getBean(String iMSI) {
		Serializable bean = adapter.queryRow2(iMSI);

		// queryRow2 only builds a QosDataBean or returns null, so this cast cannot fail.
		return (QosDataBean) bean;

	}

	public boolean saveLicence(String iMSI, String Licence) {
		QosDataBean bean = new QosDataBean();
		String sQosData = StringCipher.process(Licence, 0);
		adapter.updateField(iMSI, "licence", sQosData);
		return true;
	}


	private QosCacheDataDbAdapter adapter;
	private static QosCacheDataManager m_oInstance;


}
