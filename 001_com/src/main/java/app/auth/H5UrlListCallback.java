package app.auth;

import android.text.TextUtils;

import app.net.http.HttpCallback;

import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;
import vendor.ipflow.sdk.core.base.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class H5UrlListCallback implements HttpCallback {
    private AuthController owner;
    private long startTime;

    public H5UrlListCallback(AuthController controller, long startTime) {
        this.owner = controller;
        this.startTime = startTime;
    }

    @Override
    public final void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            LogUtil.warn(AuthController.getLogTag(this.owner), "-#-----getH5UrlList response FAILED--");
        } else {
            try {
                JSONObject jsonObj = new JSONObject(result);
                String resCode = jsonObj.getString("rescode");
                LogUtil.info(AuthController.getLogTag(this.owner), "-#-----getH5UrlList ok-----resCode=" + resCode);
                if (resCode.equals("0000")) {
                    JSONArray dataArray = jsonObj.getJSONArray("data");
                    if (RequestSigner.validateArray(dataArray)) {
                        LogUtil.debug(AuthController.getLogTag(this.owner), "-#--save-ok--getH5UrlList =" + dataArray.toString());
                        SdkConfigStore.getInstance().saveH5UrlList(AuthController.getSdkType(this.owner), dataArray.toString());
                        SdkConfigStore.getInstance().saveH5UrlTime(AuthController.getSdkType(this.owner), System.currentTimeMillis());
                        AuthController.finishH5Url(this.owner, this.startTime);
                        return;
                    }
                    LogUtil.debug(AuthController.getLogTag(this.owner), "-#-----getH5UrlList---error-result = " + jsonObj);
                } else {
                    LogUtil.debug(AuthController.getLogTag(this.owner), "-#-----getH5UrlList--FAILED--resCode = " + resCode);
                }
                this.owner.notifyFailure(this.startTime, 1024, "获取h5url地址失败");
                return;
            } catch (JSONException exception) {
                exception.printStackTrace();
                LogUtil.debug(AuthController.getLogTag(this.owner), "--#----getH5UrlList response FAILED--");
            }
        }
        AuthController.scheduleRetry(this.owner, this.startTime);
    }

    @Override
    public final void onError(Exception exception) {
        LogUtil.warn(AuthController.getLogTag(this.owner), "-#--get url list response on error");
        exception.printStackTrace();
        AuthController.scheduleRetry(this.owner, this.startTime);
    }
}
