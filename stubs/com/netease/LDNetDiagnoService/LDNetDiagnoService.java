// Stand-in for the NetEase network diagnosis library (com.netease.LDNetDiagnoService), written from this app's callers.
// A network diagnosis run in the background: it writes the app and device facts it was given,
// the network state, the addresses the domain resolves to, and a ping of the domain, reporting
// the growing log as it goes and the whole log at the end.
package com.netease.LDNetDiagnoService;

import android.content.Context;
import android.os.AsyncTask;

import com.netease.LDNetDiagnoUtils.LDNetUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class LDNetDiagnoService extends AsyncTask<String, String, String> {

    private final Context mContext;
    private final String mAppCode, mAppName, mAppVersion, mUID, mDeviceID, mDomain;
    private final String mCarrierName, mISOCountryCode, mMobileCountryCode, mMobileNetworkCode;
    private final String mPublicIp, mPublicAddress;
    private final LDNetDiagnoListener mListener;
    private final StringBuilder mLog = new StringBuilder();
    private boolean mUseJNICTrace;
    private volatile boolean mStopped;

    public LDNetDiagnoService(Context context, String publicIp, String publicAddress, String appCode, String appName,
                              String appVersion, String uid, String deviceId, String domain, String carrierName,
                              String isoCountryCode, String mobileCountryCode, String mobileNetworkCode,
                              LDNetDiagnoListener listener) {
        mContext = context;
        mPublicIp = publicIp;
        mPublicAddress = publicAddress;
        mAppCode = appCode;
        mAppName = appName;
        mAppVersion = appVersion;
        mUID = uid;
        mDeviceID = deviceId;
        mDomain = domain;
        mCarrierName = carrierName;
        mISOCountryCode = isoCountryCode;
        mMobileCountryCode = mobileCountryCode;
        mMobileNetworkCode = mobileNetworkCode;
        mListener = listener;
    }

    /** Whether the trace uses the native traceroute; only the ping is run here. */
    public void setIfUseJNICTrace(boolean use) {
        mUseJNICTrace = use;
    }

    public void stopNetDialogsis() {
        mStopped = true;
        cancel(true);
    }

    private void record(String line) {
        mLog.append(line).append('\n');
        publishProgress(mLog.toString());
    }

    @Override
    protected String doInBackground(String... params) {
        record("应用code:\t" + mAppCode);
        record("应用名称:\t" + mAppName);
        record("应用版本:\t" + mAppVersion);
        record("用户id:\t" + mUID);
        record("机器ID:\t" + mDeviceID);
        record("出口IP:\t" + mPublicIp + " " + mPublicAddress);
        record("运营商:\t" + mCarrierName + " " + mISOCountryCode + " " + mMobileCountryCode + " " + mMobileNetworkCode);
        boolean connected = LDNetUtil.isNetworkConnected(mContext);
        record("当前是否联网:\t" + (connected ? "已联网" : "未联网"));
        record("当前联网类型:\t" + LDNetUtil.getNetWorkType(mContext));
        if (!connected || mStopped) {
            return mLog.toString();
        }
        record("诊断域名 " + mDomain + "...");
        try {
            StringBuilder addresses = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(mDomain)) {
                addresses.append(address.getHostAddress()).append(' ');
            }
            record("DNS解析结果:\t" + addresses.toString().trim());
        } catch (UnknownHostException e) {
            record("DNS解析结果:\t解析失败 " + e.getMessage());
        }
        if (mStopped) {
            return mLog.toString();
        }
        record("开始ping...");
        record(new LDNetPing(null, 4).execPing(mDomain, false));
        return mLog.toString();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        if (mListener != null && values.length > 0 && !mStopped) {
            mListener.OnNetDiagnoUpdated(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String log) {
        if (mListener != null) {
            mListener.OnNetDiagnoFinished(log);
        }
    }
}
