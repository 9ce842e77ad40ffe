/*
 * Completes the QoS speed-up request started by CommRequestManager.applyQosSpeedUp. It reads the
 * public IP lookup's response, adds the address and the sign to the pending JSON body, and posts
 * that body through the same HttpManager. The final result and every error go to the caller's
 * listener.
 */
package app.auth2;

import android.text.TextUtils;

import com.unicom.xiaowo.inner.tools.data.bean.QosDataBean;

import app.net.http.HttpCallback;
import app.net.http.HttpManager;
import app.auth.RequestSigner;
import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;
import sdk.common.log.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class PublicIpResponseHandler implements HttpCallback {

    private HttpManager client;
    private JSONObject params;
    private QosDataBean orderInfo;
    /**
     * Every path reports to this listener, so it must not be null.
     */
    private HttpCallback listener;

    public PublicIpResponseHandler(JSONObject params, QosDataBean orderInfo, HttpManager httpManager, HttpCallback listener) {
        this.params = params;
        this.orderInfo = orderInfo;
        this.client = httpManager;
        this.listener = listener;
    }

    @Override
    public final void onError(Exception paramException) {
        this.listener.onError(paramException);
    }

    @Override
    public final void onSuccess(String paramString) {
        // An empty response, or one without a data object, is reported as an error and nothing is
        // sent. A JSON error is only printed, and the body is then posted as built so far.
        if (!TextUtils.isEmpty(paramString)) {
            try {
                SdkLogger.debug("getLocalIpAddress, response:" + paramString);
                JSONObject localJSONObject = new JSONObject(paramString);
                JSONObject data = localJSONObject.optJSONObject("data");
                if (data == null) {
                    this.listener.onError(new Exception("public ip response has no data"));
                    return;
                }
                this.params.put("userPublicIp", data.optString("ip"));
                // The sign is computed after userPublicIp is added, so the signature covers it.
                // optString gives an empty string when ip is absent.
                this.params.put("sign", RequestSigner.signPayload(params.toString(), this.orderInfo.getClientSecretKey()));
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
            HttpManager localHttpManager = this.client;
            SdkConfigStore.getInstance().getDebugMode(4);

            String baseUrl = "http://203.0.113.2:18121/wf-appservice" + "/qos/applyQosResource";

            localHttpManager.dispatchWithRawBody(baseUrl, "POST", this.params.toString(),
                    this.listener, "applyQosSpeedUp");
        } else {
            this.listener.onError(new Exception("empty public ip response"));
        }
    }
}
