/*
 * Sends client telemetry to a stats endpoint and reads the server time from it. fetchServerTime
 * and reportLiveDelay get their reply back from cdnDictionary.fetchText as a returned string, so
 * the caller waits for each request. reportAppLog and reportAppLogWithJson hand a parameter map to
 * HttpHelper and log only when the reply has code 0. reportVchatResult turns a tab and an outcome
 * into an event type and reuses reportAppLog. A reply counts as a success only when its code field
 * is 0, and failures are logged or swallowed rather than thrown.
 */
package app.util3;

import android.util.Log;

import com.teltaria.zhanqiAndroid.common.cdnDictionary;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppLogReporter {
    public static final String logTag = "AppLogUtil";
    public static final String appLogUrl = "https://stats.example/?c=api&a=appLog";
    public static final String liveDelayLogUrl = "https://stats.example/?c=api&a=liveDelayLog";
    public static final String serverTimeUrl = "https://stats.example/?c=api&a=getTime";
    public static final String liveDelayKeyPrefix = "live_delay_";

    /**
     * Returns data.timestamp from the reply. It returns 0 when the code isn't 0, when the field is
     * absent, or when anything throws, such as unparsable text, because the catch takes every
     * Throwable.
     */
    public static long fetchServerTime() {
        String text = cdnDictionary.fetchText(serverTimeUrl, 1550);
        long serverTime = 0L;
        try {
            JSONObject obj = new JSONObject(text);
            if (obj.optInt("code", -1) == 0) {
                JSONObject data = obj.getJSONObject("data");
                serverTime = data.optLong("timestamp", 0L);
            }
        } catch (Throwable ignored) {
        }
        return serverTime;
    }

    /**
     * The content field is fixed to "android" here, and extNum is sent as given.
     */
    public static void reportAppLog(String etype, int roomId, int uid, int gid, int extNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("etype", etype);
        params.put("content", "android");
        params.put("roomid", roomId);
        params.put("uid", uid);
        params.put("gid", gid);
        params.put("extNum", extNum);

        // The handler logs only on code 0; any other reply is ignored.
        HttpHelper.getWithParams(appLogUrl, params, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject json) {
                if (json.optInt("code", -1) == 0) {
                    Log.d("HTTP_RESPONSE", "onSuccess: report appLog");
                }
            }
        });
    }

    /**
     * Sends the same request as reportAppLog, except that the JSON object's string form replaces
     * the fixed content value and no extNum is sent. jsonData must be non-null, or toString throws
     * before the request starts.
     */
    public static void reportAppLogWithJson(String etype, JSONObject jsonData, int roomId, int uid, int gid) {
        Map<String, Object> params = new HashMap<>();
        params.put("etype", etype);
        params.put("content", jsonData.toString());
        params.put("roomid", roomId);
        params.put("uid", uid);
        params.put("gid", gid);

        HttpHelper.getWithParams(appLogUrl, params, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject json) {
                if (json.optInt("code", -1) == 0) {
                    Log.d("HTTP_RESPONSE", "onSuccess: report appLog");
                }
            }
        });
    }

    /**
     * liveDelayLogUrl already carries a query string, so every parameter is appended starting with
     * "&", and servIp goes in as given.
     */
    public static void reportLiveDelay(String servIp, long anchorDelay, long userDelay, long cdnDelay,
                                       long liveDelay, String anchorTool, String stream, long rate, String line) {
        // anchorTool, stream and line are URL-encoded; platform is always 4 and the
        // version comes from AppConfig.
        String url = liveDelayLogUrl
                + "&servIp=" + servIp
                + "&anchorDelay=" + anchorDelay
                + "&userDelay=" + userDelay
                + "&cdnDelay=" + cdnDelay
                + "&liveDelay=" + liveDelay
                + "&anchorTool=" + encodeParam(anchorTool)
                + "&stream=" + encodeParam(stream)
                + "&rate=" + rate
                + "&line=" + encodeParam(line)
                + "&platform=4"
                + "&version=" + AppConstants.version;

        // A null or non-JSON response lands in the catch and is logged as a failure. A parsed
        // reply with any code other than 0 logs nothing.
        String response = cdnDictionary.fetchText(url, 3000);
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code", -1) == 0) {
                Log.d(logTag, "onSuccess: report LiveDelay");
            }
        } catch (Exception e) {
            Log.d(logTag, "onFailed: report LiveDelay");
            e.printStackTrace();
        }
    }

    /**
     * String.valueOf turns null into the text "null" before encoding, so a null argument doesn't
     * throw. The fallback returns the value unencoded.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Tab 1 picks the dl event names and every other tab picks the jg names. For example, tab 2
     * with success false sends vchat_jg_fail.
     */
    public static void reportVchatResult(int tab, boolean success, int roomId, int uid, int gid, String reason, int extNum) {
        String etype;
        if (tab == 1) {
            etype = success ? "vchat_dl_succ" : "vchat_dl_fail";
        } else {
            etype = success ? "vchat_jg_succ" : "vchat_jg_fail";
        }
        reportAppLog(etype, roomId, uid, gid, extNum);
    }
}
