package app.auth;

import android.content.Context;

import proxy.db.qos.QosCacheDataManager;
import app.net.http.HttpCallback;
import app.flow.sdk.lib.common.log.LogUtil;

import com.unicom.xiaowo.inner.core.auth.model.AuthRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both onError and onSuccess end in onPseudoCodeResult, so the auth flow goes on whether or not a
 * code was fetched.
 */
public final class PhonePseudoCodeCallback implements HttpCallback {
    private AuthController controller;
    private Context context;
    private AuthRequest request;
    private int retryType;

    public PhonePseudoCodeCallback(AuthController controller, Context context, AuthRequest request, int retryType) {
        this.controller = controller;
        this.context = context;
        this.request = request;
        this.retryType = retryType;
    }

    @Override
    public final void onError(Exception e) {
        // e may be null here, so an empty message is logged instead.
        LogUtil.log("getPhonePseudoCode-onError, e.msg:" + (e == null ? "" : e.getMessage()));
        AuthController.onPseudoCodeResult(this.controller, context, request, retryType);
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject result = new JSONObject(response);
            // A missing "result" key does not throw. optString's default value is cached instead.
            String pnCode = result.optString("result");
            QosCacheDataManager.getInstance().savePhonePseudoCode(AuthController.getCacheKey(controller), pnCode);
            LogUtil.log("onComplete, pncode:" + QosCacheDataManager.getInstance().getPhonePseudoCode(AuthController.getCacheKey(controller)));
        } catch (JSONException e1) {
            e1.printStackTrace();
            LogUtil.log("onComplete JSONException, response:" + response);
        }
        // Also reached after a JSONException, when nothing has been cached by this response.
        AuthController.onPseudoCodeResult(controller, context, request, retryType);
    }
}
