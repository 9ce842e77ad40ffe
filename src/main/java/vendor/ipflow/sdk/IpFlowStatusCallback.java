/*
 * Turns each controller status change into a JSON string for the manager's ResultCallback.
 * Alongside the code and message, it adds the stored phone number for SDK type 3 and the cached H5
 * URL array for that number. Nothing is sent when no listener is set.
 */
package vendor.ipflow.sdk;

import app.auth2.CommRequestManager;

import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;
import sdk.common.log.SdkLogger;
import vendor.ipflow.sdk.core.base.callback.StatusListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class IpFlowStatusCallback implements StatusListener {
    private IpFlowManager manager;

    public IpFlowStatusCallback(IpFlowManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStatusChange(int lastStatus, String statusMessage) {
        SdkLogger.info(IpFlowManager.getLogTag(), "UoneIpFlow---onStatusChange:status=" + lastStatus + ",result = " + statusMessage);
        if (IpFlowManager.getListener(this.manager) != null) {
            JSONObject obj = new JSONObject();
            // A JSONException here only skips the remaining fields. The listener is still called
            // with whatever was put before the failure.
            try {
                obj.put("rescode", lastStatus);
                obj.put("resmsg", statusMessage);
                String phoneNum = SdkConfigStore.getInstance().getPhoneNumber(3);
                obj.put("phoneNumber", phoneNum);
                obj.put("data", CommRequestManager.getCachedH5UrlArray(3, phoneNum));
            } catch (JSONException ee) {
                ee.printStackTrace();
            }
            IpFlowManager.getListener(this.manager).onResult(lastStatus, obj.toString());
        }
    }
}
