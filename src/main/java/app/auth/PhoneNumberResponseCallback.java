/*
 * Relays the result of a phone-number submission to AuthController.sendError, together with the
 * handler given at construction. A reply with rescode "0000" first records a licence in
 * QosCacheDataManager for the controller's IMSI and this number. The reply's own rescode and
 * resmsg are then passed on as they are, success included. An empty body, malformed JSON or a
 * transport error is reported as code "10001", with the exception message appended when there is
 * one.
 */
package app.auth;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import proxy.db.qos.QosCacheDataManager;

import app.net.http.HttpCallback;

public final class PhoneNumberResponseCallback implements HttpCallback {
    private String phoneNum;
    private Handler handler;
    private AuthController owner;

    public PhoneNumberResponseCallback(AuthController controller, String phonenum, Handler handler) {
        this.owner = controller;
        this.phoneNum = phonenum;
        this.handler = handler;
    }

    @Override
    public final void onError(Exception error) {
        String msg = "系统错误，错误信息：";
        if (error != null) {
            msg = "系统错误，错误信息：" + error.getMessage();
        }
        AuthController.sendError(this.owner, this.handler, "10001", msg);
    }

    @Override
    public final void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                // optString returns an empty string for a missing key, so a reply without rescode
                // skips the licence and is forwarded with empty code and message rather than
                // throwing.
                if ("0000".equals(jsonObj.optString("rescode"))) {
                    QosCacheDataManager.getInstance().saveLicence(AuthController.getImsi(this.owner), this.phoneNum);
                }
                AuthController.sendError(this.owner, this.handler, jsonObj.optString("rescode"), jsonObj.optString("resmsg"));
            } catch (JSONException exception) {
                exception.printStackTrace();
                AuthController.sendError(this.owner, this.handler, "10001", "系统错误，错误信息：" + exception.getMessage());
            }
        } else {
            AuthController.sendError(this.owner, this.handler, "10001", "系统错误，错误信息：");
        }
    }
}
