/*
 * Processes the reply to the H5 URL list request and picks the next step of the authentication
 * flow. A reply with rescode "0000" and a data array that RequestSigner.isValidUrlArray accepts is
 * cached in SdkConfigStore with its save time, and the flow moves on to
 * AuthController.checkImsiOf. A parsed reply with another code, or with a rejected array, ends
 * with status 1024. An empty body, malformed JSON or a transport error goes to
 * AuthController.onH5UrlFailed instead.
 */
package app.auth;

import android.text.TextUtils;

import app.net.http.HttpCallback;

import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;
import sdk.common.log.SdkLogger;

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
            SdkLogger.warn(AuthController.getTag(this.owner), "-#-----getH5UrlList response FAILED--");
        } else {
            try {
                JSONObject jsonObj = new JSONObject(result);
                String resCode = jsonObj.getString("rescode");
                SdkLogger.info(AuthController.getTag(this.owner), "-#-----getH5UrlList ok-----resCode=" + resCode);
                if (resCode.equals("0000")) {
                    JSONArray dataArray = jsonObj.getJSONArray("data");
                    if (RequestSigner.isValidUrlArray(dataArray)) {
                        SdkLogger.debug(AuthController.getTag(this.owner), "-#--save-ok--getH5UrlList =" + dataArray.toString());
                        // The list and its timestamp are both stored under the controller's SDK
                        // type before checkImsiOf runs, so that step already finds the fresh list.
                        SdkConfigStore.getInstance().saveH5UrlList(AuthController.getSdkType(this.owner), dataArray.toString());
                        SdkConfigStore.getInstance().saveH5UrlTime(AuthController.getSdkType(this.owner), System.currentTimeMillis());
                        AuthController.checkImsiOf(this.owner, this.startTime);
                        return;
                    }
                    SdkLogger.debug(AuthController.getTag(this.owner), "-#-----getH5UrlList---error-result = " + jsonObj);
                } else {
                    SdkLogger.debug(AuthController.getTag(this.owner), "-#-----getH5UrlList--FAILED--resCode = " + resCode);
                }
                // Reached only for a readable reply that is refused. Unlike the empty and
                // malformed cases, it reports a final status rather than calling onH5UrlFailed.
                this.owner.sendStatusChange(this.startTime, 1024, "获取h5url地址失败");
                return;
            } catch (JSONException exception) {
                exception.printStackTrace();
                SdkLogger.debug(AuthController.getTag(this.owner), "--#----getH5UrlList response FAILED--");
            }
        }
        // An empty body or a JSON parse failure ends here, on the same path that onError takes.
        AuthController.onH5UrlFailed(this.owner, this.startTime);
    }

    @Override
    public final void onError(Exception exception) {
        SdkLogger.warn(AuthController.getTag(this.owner), "-#--get url list response on error");
        exception.printStackTrace();
        AuthController.onH5UrlFailed(this.owner, this.startTime);
    }
}
