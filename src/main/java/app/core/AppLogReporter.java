/*
 * Sends app event logs and live-delay measurements to a statistics server and reads the server's
 * time from it. The three event-log methods build a parameter map and hand it to
 * HttpClient.fetchWithParams with a handler that only logs a success, while getServerTime and
 * reportLiveDelay call cdnDictionary.fetchText on the calling thread and parse the JSON reply
 * there. Each reply counts as a success only when its "code" field is 0. reportVchatResult picks
 * an event type and routes through reportAppLog.
 */
package app.core;

import android.util.Log;

import com.teltaria.zhanqiAndroid.common.cdnDictionary;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppLogReporter {

    private static final String TAG = "AppLogUtil";

    private static final String APP_LOG_URL = "https://stats.example/?c=api&a=appLog";
    private static final String LIVE_DELAY_LOG_URL = "https://stats.example/?c=api&a=liveDelayLog";
    /**
     * Package-private, so other classes in app.core can also read this endpoint.
     */
    static final String TIME_URL = "https://stats.example/?c=api&a=getTime";

    public static final String LIVE_DELAY_PREFIX = "live_delay_";

    /**
     * Returns 0 when the reply is not JSON, lacks "data", has a non-zero "code", or any other
     * error is thrown while parsing, so callers must treat 0 as "no time available".
     */
    public static long getServerTime() {
        long time = 0;
        String resp = cdnDictionary.fetchText(TIME_URL, 1550);
        try {
            JSONObject respObj = new JSONObject(resp);
            // A missing "code" reads as -1, so an empty object is not taken for success.
            if (respObj.optInt("code", -1) == 0) {
                time = respObj.getJSONObject("data").optLong("timestamp", 0);
            }
        } catch (Throwable ignored) {
        }
        return time;
    }

    /**
     * Platform is sent in "content" here, while the numeric extNum carries the extra detail; the
     * reply is handled only through the callback, and failures are not logged.
     */
    public static void reportAppLog(String etype, int roomId, int uid, int gid, int extNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("etype", etype);
        params.put("content", "android");
        params.put("roomid", roomId);
        params.put("uid", uid);
        params.put("gid", gid);
        params.put("extNum", extNum);

        HttpClient.fetchWithParams(APP_LOG_URL, params, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject data) {
                if (data.optInt("code", -1) == 0) {
                    Log.d("HTTP_RESPONSE", "onSuccess: report appLog");
                }
            }
        });
    }

    public static void reportAppLogWithContent(String etype, String content, int roomId, int uid, int gid) {
        Map<String, Object> params = new HashMap<>();
        params.put("etype", etype);
        params.put("content", content);
        params.put("roomid", roomId);
        params.put("uid", uid);
        params.put("gid", gid);
        HttpClient.fetchWithParams(APP_LOG_URL, params, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject data) {
                if (data.optInt("code", -1) == 0) {
                    Log.d("HTTP_RESPONSE", "onSuccess: report appLog");
                }
            }
        });
    }

    /**
     * The JSON content is sent as its string form, so it travels as a single field rather than as
     * separate parameters.
     */
    public static void reportAppLogJson(String etype, JSONObject content, int roomId, int uid, int gid) {
        Map<String, Object> params = new HashMap<>();
        params.put("etype", etype);
        params.put("content", content.toString());
        params.put("roomid", roomId);
        params.put("uid", uid);
        params.put("gid", gid);
        HttpClient.fetchWithParams(APP_LOG_URL, params, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject data) {
                if (data.optInt("code", -1) == 0) {
                    Log.d("HTTP_RESPONSE", "onSuccess: report appLog");
                }
            }
        });
    }

    /**
     * Builds a GET query by hand: string values are URL-encoded, numbers are appended as is, and
     * platform is fixed at 4. The fetch runs on the calling thread, and any parse error is logged
     * and swallowed.
     */
    public static void reportLiveDelay(String servIp, long anchorDelay, long userDelay, long cdnDelay, long liveDelay, String anchorTool, String stream, long rate, String line) {
        String url = LIVE_DELAY_LOG_URL;
        url += "&servIp=" + encodeParam(servIp);
        url += "&anchorDelay=" + anchorDelay;
        url += "&userDelay=" + userDelay;
        url += "&cdnDelay=" + cdnDelay;
        url += "&liveDelay=" + liveDelay;
        url += "&anchorTool=" + encodeParam(anchorTool);
        url += "&stream=" + encodeParam(stream);
        url += "&rate=" + rate;
        url += "&line=" + encodeParam(line);
        url += "&platform=" + 4;
        url += "&version=" + AppConstants.defaultValue;

        String response = cdnDictionary.fetchText(url, 3000);

        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code", -1) == 0) {
                Log.d(TAG, "onSuccess: report LiveDelay");
            }
        } catch (Exception e) {
            Log.d(TAG, "onFailed: report LiveDelay");
            e.printStackTrace();
        }
    }

    /**
     * String.valueOf turns a null argument into the text "null", so null values are sent as that
     * word instead of failing; if the encoding is refused, the raw text is used unencoded.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public static void reportVchatResult(int sdkType, boolean isSuccess, int roomId, int uid, int gid, String content, int extNum) {
        String etype = "";
        // sdkType 1 selects the "dl" event pair; every other value, including 0, selects the "jg"
        // pair.
        if (sdkType == 1) {
            etype = isSuccess ? "vchat_dl_succ" : "vchat_dl_fail";
        } else {
            etype = isSuccess ? "vchat_jg_succ" : "vchat_jg_fail";
        }
        AppLogReporter.reportAppLog(etype, roomId, uid, gid, extNum);
    }
}
