/*
 * Handles the reply to the H5 URL list request. With rescode "0000" and a list that passes
 * AuthUtils.isValidUrlList, it saves the list and the current time under the session's sdk type
 * and then moves on to delegateSimCheck. A well-formed reply with another code or an invalid list
 * ends with status 1024 and no retry. A transport error, an empty body or unparseable JSON goes to
 * delegateUrlRequest instead.
 */
package sdk.auth;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.common.log.SdkLogger;
import sdk.common.net.HttpCallback;
import sdk.common.store.config.SdkConfig;

public final class H5UrlListCallback implements HttpCallback {
    public AuthControl session;

    public long timestamp;

    public H5UrlListCallback(AuthControl session, long timestamp) {
        this.session = session;
        this.timestamp = timestamp;
    }

    @Override
    public final void onError(Exception e) {
        String tag = AuthControl.getLogTag(session);
        SdkLogger.error(tag, "-#--get url list response on error");
        e.printStackTrace();
        AuthControl.delegateUrlRequest(session, this.timestamp);
    }

    @Override
    public final void onResponse(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);

                String tag = AuthControl.getLogTag(session);
                // A missing "rescode" throws JSONException and leads to delegateUrlRequest, not to
                // status 1024.
                String resCode = jSONObject.getString("rescode");

                SdkLogger.debug(tag, "-#-----getH5UrlList ok-----resCode=" + resCode);

                if (resCode.equals("0000")) {
                    JSONArray jsonArray = jSONObject.getJSONArray("data");
                    if (AuthUtils.isValidUrlList(jsonArray)) {
                        SdkLogger.info(AuthControl.getLogTag(session), "-#--save-ok--getH5UrlList =" + jsonArray.toString());
                        SdkConfig.getInstance().saveH5UrlList(AuthControl.getSdkType(session), jsonArray.toString());
                        // The save time comes from System.currentTimeMillis at the moment of the
                        // response.
                        SdkConfig.getInstance().saveH5UrlListTime(AuthControl.getSdkType(session), System.currentTimeMillis());

                        AuthControl.delegateSimCheck(session, timestamp);
                        return;
                    } else {
                        String tag2 = AuthControl.getLogTag(session);
                        String jsonObject = jSONObject.toString();
                        SdkLogger.info(tag2, "-#-----getH5UrlList---error-result = " + jsonObject);
                    }
                } else {
                    SdkLogger.info(AuthControl.getLogTag(session), "-#-----getH5UrlList--FAILED--resCode = " + resCode);
                }
                // Shared end of the non-"0000" and invalid-list cases. The return keeps these from
                // reaching delegateUrlRequest.
                session.sendStatusChange(this.timestamp, 1024, "获取h5url地址失败");
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                String tag3 = AuthControl.getLogTag(session);
                SdkLogger.info(tag3, "--#----getH5UrlList response FAILED--");
            }
        } else {
            String tag4 = AuthControl.getLogTag(session);
            SdkLogger.error(tag4, "-#-----getH5UrlList response FAILED--");
        }
        // Reached for an empty body and for JSON errors, including a "0000" reply without a "data"
        // array.
        AuthControl.delegateUrlRequest(session, this.timestamp);
    }
}
