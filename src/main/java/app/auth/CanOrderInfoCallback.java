/*
 * Handles the HTTP reply to the province can-order query and reports the outcome to
 * AuthController.handleOrderInfoResponse. When resultcode is "0", the data array is passed on as
 * JSON text. Any other code, an empty body, unparseable JSON or a transport error passes an empty
 * string instead. The start time given at construction is passed through unchanged with each
 * report.
 */
package app.auth;

import android.text.TextUtils;

import app.net.http.HttpCallback;

import sdk.common.log.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class CanOrderInfoCallback implements HttpCallback {
    private AuthController owner;
    private long startTime;

    public CanOrderInfoCallback(AuthController controller, long startTime) {
        this.owner = controller;
        this.startTime = startTime;
    }

    @Override
    public final void onSuccess(String result) {
        String str;
        String message;
        if (TextUtils.isEmpty(result)) {
            SdkLogger.warn(AuthController.getTag(this.owner), "5.1、--#getProvinceCanOrderInfo()，get can order info response FAILED");
        } else {
            try {
                JSONObject jsonObj = new JSONObject(result);
                // getString turns a numeric 0 into "0", so either form counts as success. A
                // missing resultcode or data key throws and lands in the catch below.
                if (jsonObj.getString("resultcode").equals("0")) {
                    String strDataArray = jsonObj.getJSONArray("data").toString();
                    SdkLogger.debug(AuthController.getTag(this.owner), "--#getProvinceCanOrderInfo ok-----data=" + strDataArray);
                    SdkLogger.info(AuthController.getTag(this.owner), "-----------5、#getProvinceCanOrderInfo-ok---end----------------------");
                    str = strDataArray;
                } else {
                    str = "";
                }
                // Returning here means the empty-string report at the end of onSuccess runs only
                // for an empty body or a parse failure, and the controller is told only once.
                AuthController.handleOrderInfoResponse(this.owner, this.startTime, str);
                return;
            } catch (JSONException exception) {
                message = "5.2，--#getProvinceCanOrderInfo,get can order info response FAILED";
                SdkLogger.warn(AuthController.getTag(this.owner), message);
            }
        }
        AuthController.handleOrderInfoResponse(this.owner, this.startTime, "");
    }

    @Override
    public final void onError(Exception exception) {
        exception.printStackTrace();
        SdkLogger.warn(AuthController.getTag(this.owner), "5.3，--#getProvinceCanOrderInfo,get can order info response on error");
        AuthController.handleOrderInfoResponse(this.owner, this.startTime, "");
    }
}
