/*
 * Handles the reply to the province can-order lookup. Every handled path ends in exactly one
 * AuthControl.handleNoOrderRelation call: with the "data" array as a string when "resultcode" is
 * "0", and with "" after a transport error, an empty body, another result code or a JSON error.
 */
package sdk.auth;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.common.log.SdkLogger;
import sdk.common.net.HttpCallback;

public final class CanOrderInfoCallback implements HttpCallback {

    public AuthControl session;

    public long timestamp;

    public CanOrderInfoCallback(AuthControl session, long timestamp) {
        this.session = session;
        this.timestamp = timestamp;
    }

    @Override
    public final void onError(Exception exception) {
        exception.printStackTrace();
        String tag = AuthControl.getLogTag(this.session);
        SdkLogger.error(tag, "5.3，--#getProvinceCanOrderInfo,get can order info response on error");
        AuthControl.handleNoOrderRelation(this.session, this.timestamp, "");
    }

    @Override
    public final void onResponse(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // Starts empty, so a reply whose result code is not "0" passes "" just like a
                // failure.
                String canOrderInfo = "";

                String string = jSONObject.getString("resultcode");

                // The code is compared as a string, so "00" is not treated as success.
                if (string.equals("0")) {
                    // A missing or non-array "data" throws JSONException and is handled like any
                    // parse failure.
                    canOrderInfo = jSONObject.getJSONArray("data").toString();

                    String tag2 = AuthControl.getLogTag(this.session);
                    SdkLogger.info(tag2, "--#getProvinceCanOrderInfo ok-----data=" + canOrderInfo);
                    SdkLogger.debug(AuthControl.getLogTag(this.session), "-----------5、#getProvinceCanOrderInfo-ok---end----------------------");
                }

                AuthControl.handleNoOrderRelation(this.session, this.timestamp, canOrderInfo);
            } catch (JSONException e) {
                String tag = AuthControl.getLogTag(this.session);
                SdkLogger.error(tag, "5.2，--#getProvinceCanOrderInfo,get can order info response FAILED");
                AuthControl.handleNoOrderRelation(this.session, this.timestamp, "");
            }
        } else {
            String tag = AuthControl.getLogTag(this.session);
            SdkLogger.error(tag, "5.1、--#getProvinceCanOrderInfo()，get can order info response FAILED");
            AuthControl.handleNoOrderRelation(this.session, this.timestamp, "");
        }
    }
}
