/*
 * Handles the pseudo-code reply by storing its "result" field in PhoneCodeStore under the
 * session's IMSI. Both a transport error and a parse failure still end in
 * AuthControl.delegateQosRequest with the context, QoS callback and type given at construction.
 * The QoS request therefore goes ahead whether or not a code was obtained.
 */
package sdk.auth;

import android.content.Context;

import com.unicom.xiaowo.inner.core.qos.callback.QosCallback;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.common.log.SdkLogger;
import sdk.common.net.HttpCallback;
import sdk.common.store.code.PhoneCodeStore;

public final class PseudoCodeCallback implements HttpCallback {
    public AuthControl session;
    public Context context;
    public QosCallback callback;
    public int type;

    public PseudoCodeCallback(AuthControl session, Context context, QosCallback callback, int type) {
        this.session = session;
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public final void onError(Exception e) {
        StringBuilder sb = new StringBuilder();
        sb.append("getPhonePseudoCode-onError, e.msg:");
        // A null exception is logged with an empty message.
        sb.append(e != null ? e.getMessage() : "");
        SdkLogger.debug(sb.toString());
        AuthControl.delegateQosRequest(session, this.context, this.callback, this.type);
    }

    @Override
    public final void onResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optString returns "" when "result" is missing, and that "" is still saved over any
            // earlier code.
            String string = jSONObject.optString("result");

            PhoneCodeStore.getInstance().savePseudoCode(AuthControl.getImsi(session), string);
            SdkLogger.debug("onComplete, pncode:" + PhoneCodeStore.getInstance().getPseudoCode(AuthControl.getImsi(session)));
        } catch (JSONException e) {
            e.printStackTrace();
            SdkLogger.debug("onComplete JSONException, response:" + str);
        }
        AuthControl.delegateQosRequest(session, this.context, this.callback, this.type);
    }
}
