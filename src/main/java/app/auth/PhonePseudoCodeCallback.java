/*
 * Handles the reply to a phone pseudo-code request and then continues the QoS flow. On success,
 * the body's result field is cached in QosCacheDataManager under the controller's IMSI. After a
 * success, a JSON error or a transport error, handleQosAction runs with the context, request and
 * retry type given at construction.
 */
package app.auth;

import android.content.Context;

import proxy.db.qos.QosCacheDataManager;
import app.net.http.HttpCallback;
import sdk.common.log.SdkLogger;

import com.unicom.xiaowo.inner.core.action.request.RequestInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhonePseudoCodeCallback implements HttpCallback {
    private AuthController controller;
    private Context context;
    private RequestInfo request;
    private int retryType;

    public PhonePseudoCodeCallback(AuthController controller, Context context, RequestInfo request, int retryType) {
        this.controller = controller;
        this.context = context;
        this.request = request;
        this.retryType = retryType;
    }

    @Override
    public final void onError(Exception e) {
        SdkLogger.debug("getPhonePseudoCode-onError, e.msg:" + (e == null ? "" : e.getMessage()));
        AuthController.handleQosAction(this.controller, context, request, retryType);
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject result = new JSONObject(response);
            // optString does not throw when result is missing, so the save still happens with its
            // default value.
            String pnCode = result.optString("result");
            QosCacheDataManager.getInstance().savePhonePseudoCode(AuthController.getImsi(controller), pnCode);
            SdkLogger.debug("onComplete, pncode:" + QosCacheDataManager.getInstance().getPhonePseudoCode(AuthController.getImsi(controller)));
        } catch (JSONException e1) {
            e1.printStackTrace();
            // A malformed body is only logged and nothing is cached; the flow still goes on to
            // handleQosAction below.
            SdkLogger.debug("onComplete JSONException, response:" + response);
        }
        AuthController.handleQosAction(controller, context, request, retryType);
    }
}
