package app.net.mapper;

import android.util.Log;

/**
 * One HTTP exchange as LogInterceptor records it: url, method, request params, status and
 * response body.
 */
public class HttpInfo {

    public String url;
    public String method;
    public String params;
    public int code;
    public String response;
    public long tookMs;

    public String getParams() {
        return params;
    }

    public void logDetail() {
        Log.i("http_okhttp", method + " " + url);
        Log.i("http_okhttp", "params: " + params);
        Log.i("http_okhttp", "code: " + code + " (" + tookMs + "ms)");
        Log.i("http_okhttp", "response: " + response);
    }
}
