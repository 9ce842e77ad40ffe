package app.auth;

import android.text.TextUtils;

import app.net.http.HttpCallback;

import vendor.ipflow.sdk.core.base.log.LogUtil;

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
            LogUtil.warn(AuthController.getLogTag(this.owner), "5.1、--#getProvinceCanOrderInfo()，get can order info response FAILED");
        } else {
            try {
                JSONObject jsonObj = new JSONObject(result);
                if (jsonObj.getString("resultcode").equals("0")) {
                    String strDataArray = jsonObj.getJSONArray("data").toString();
                    LogUtil.debug(AuthController.getLogTag(this.owner), "--#getProvinceCanOrderInfo ok-----data=" + strDataArray);
                    LogUtil.info(AuthController.getLogTag(this.owner), "-----------5、#getProvinceCanOrderInfo-ok---end----------------------");
                    str = strDataArray;
                } else {
                    str = "";
                }
                AuthController.finishCanOrderInfo(this.owner, this.startTime, str);
                return;
            } catch (JSONException exception) {
                message = "5.2，--#getProvinceCanOrderInfo,get can order info response FAILED";
                LogUtil.warn(AuthController.getLogTag(this.owner), message);
            }
        }
        AuthController.finishCanOrderInfo(this.owner, this.startTime, "");
    }

    @Override
    public final void onError(Exception exception) {
        exception.printStackTrace();
        LogUtil.warn(AuthController.getLogTag(this.owner), "5.3，--#getProvinceCanOrderInfo,get can order info response on error");
        AuthController.finishCanOrderInfo(this.owner, this.startTime, "");
    }
}
