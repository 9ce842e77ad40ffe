/*
 * Handles the reply to a save request. Rescode "0000" stores cacheKey under the session's IMSI,
 * and every parsed reply is forwarded with its rescode and resmsg to delegateSendResult on the
 * given handler. Transport and JSON errors are forwarded as "10001", and an empty body triggers no
 * call at all.
 */
package sdk.auth;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.common.net.HttpCallback;
import sdk.common.store.code.PhoneCodeStore;

public final class SaveResultCallback implements HttpCallback {
    public AuthControl session;
    /**
     * Stored only when the reply's rescode is "0000".
     */
    public String cacheKey;
    public Handler handler;

    public SaveResultCallback(AuthControl session, String str, Handler handler) {
        this.session = session;
        this.cacheKey = str;
        this.handler = handler;
    }

    @Override
    public final void onError(Exception exception) {
        String str = "";
        // A null exception leaves the message as the prefix alone.
        AuthControl.delegateSendResult(session, this.handler, "10001", "系统错误，错误信息：" + (exception != null ? exception.getMessage() : str));
    }

    @Override
    public final void onResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jSONObject = new JSONObject(response);
                // optString yields "" for a missing field, so a reply without "rescode" is
                // forwarded with an empty code and nothing is cached.
                if ("0000".equals(jSONObject.optString("rescode"))) {
                    PhoneCodeStore.getInstance().saveCacheKey(AuthControl.getImsi(session), cacheKey);
                }
                AuthControl.delegateSendResult(session, this.handler, jSONObject.optString("rescode"), jSONObject.optString("resmsg"));
            } catch (JSONException e) {
                e.printStackTrace();
                AuthControl.delegateSendResult(session, this.handler, "10001", "系统错误，错误信息：" + e.getMessage());
            }
        }
    }
}
