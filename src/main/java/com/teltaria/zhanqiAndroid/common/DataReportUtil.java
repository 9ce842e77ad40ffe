/*
 * Reports voice chat outcomes to an analytics endpoint. typeFromCode turns an integer code into an
 * SDK type. reportEvent maps that type and a success flag to an event name, then posts it with
 * room, user, gid, content and extra-number form fields. The request is asynchronous: a reply with
 * code 0 is only logged, and failures are dropped.
 */
package com.teltaria.zhanqiAndroid.common;

import app.core.HttpRequestHelper;
import app.util3.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DataReportUtil {
    public enum LM_SDK_TYPE{
        DL,
        ZG,
        YF
    }

    /**
     * Posts a voice chat event whose name comes from the SDK type and success flag. DL gives the
     * "dl" names; ZG and YF give the "jg" names, as AppLogReporter does for every type but DL.
     */
    public static void reportEvent(LM_SDK_TYPE type, boolean success,
                                   int roomid, int uid, int gid, String content, int extNum) {
        // Every enum constant is handled, so any non-null type replaces this empty value. A null
        // type throws NullPointerException at the switch.
        String _type = "";
        switch (type) {
            case DL:
                _type = success ? "vchat_dl_succ" : "vchat_dl_fail";
                break;
            case ZG:
            case YF:
                _type = success ? "vchat_jg_succ" : "vchat_jg_fail";
                break;
        }
        RequestParams params = new RequestParams();
        params.put("etype", _type);
        params.put("content", content);
        params.put("roomid", roomid);
        params.put("uid", uid);
        params.put("gid", gid);
        params.put("extNum", extNum);
        HttpRequestHelper.post("http://analytics.example/?c=api&a=appLog", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody,"utf-8");
                    // A missing or non-numeric code reads as -1, so only an explicit 0 is logged
                    // as success.
                    JSONObject retValue = new JSONObject(result);
                    int code = retValue.optInt("code",-1);
                    if (code == 0) {
                        // 上报成功
                        Logger.debug("report success!");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Maps 0 to ZG, 1 to DL and 2 to YF. Any other code, such as -1 or 5, falls back to ZG and is
     * therefore reported under the "jg" event names.
     */
    public static LM_SDK_TYPE typeFromCode(int code) {
        LM_SDK_TYPE type;
        switch (code) {
            case 0:
                type = LM_SDK_TYPE.ZG;
                break;
            case 1:
                type = LM_SDK_TYPE.DL;
                break;
            case 2:
                type = LM_SDK_TYPE.YF;
                break;
            default:
                type = LM_SDK_TYPE.ZG;
                break;
        }
        return type;
    }
}
