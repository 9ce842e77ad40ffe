/*
 * Performs requests with OkHttp and blocks the calling thread, which is why HttpManager runs them
 * on pool threads. Every request carries the same two fixed headers. The holder-based methods turn
 * their holders into a string and end in requestWithRawBody. The exception is GET with params: it
 * goes through executeGet, which puts each pair into a header instead of the URL. Results and
 * exceptions go to the optional callback on the same thread.
 */
package app.net.http;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import proxy.db.sdkstatus.ProxyStatusHolder;
import cn.com.norvarex.common.utils.LogUtil;

public final class OkHttpRequestClient extends HttpClientBase {
    private OkHttpClient httpClient = new OkHttpClient();

    /**
     * Returns the response body text whatever the status code. The non-GET branch of
     * requestWithRawBody differs: it yields "" for unsuccessful responses.
     */
    private String executeGet(String baseUrl, ProxyStatusHolder params) throws IOException {
        StringBuffer stringBuffer = new StringBuffer(baseUrl);
        Request.Builder builder = new Request.Builder().addHeader("Connection", "keep-alive").addHeader("appVersion", "3.2.0");
        // the parameters travel as URL-encoded request headers
        for (int i = 0; i < params.size(); i++) {
            try {
                builder.addHeader(URLEncoder.encode(params.getKey(i), "utf-8"), URLEncoder.encode(params.get(i), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // string() reads the whole body into memory and closes the response, which releases the
        // connection.
        return this.httpClient.newCall(builder.url(stringBuffer.toString()).build()).execute().body().string();
    }

    @Override 
    public final void requestWithParams(String baseUrl, ProxyStatusHolder params, String method, HttpCallback httpCallback, String tag) {
        // Only the exact uppercase string "GET" takes this branch; "get" or any other value falls
        // through and is posted.
        if ("GET".equals(method)) {
            try {
                LogUtil.i("OkHttpNet", tag + ",OkHttp request url: " + baseUrl);
                LogUtil.i("OkHttpNet", tag + ",OkHttp request params: " + params);
                String response = executeGet(baseUrl, params);
                LogUtil.i("OkHttpNet", tag + ",--request------return=" + response);
                if (httpCallback != null) {
                    httpCallback.onSuccess(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (httpCallback != null) {
                    httpCallback.onError(e);
                }
            }
            return;
        }
        // Non-GET params become text such as "a=1&b=2", which requestWithRawBody posts with the
        // text/json media type. A null holder posts an empty body.
        requestWithRawBody(baseUrl, HttpClientBase.encodeParams(params), method, httpCallback, tag);
    }

    @Override 
    public final void requestWithHeadersAndBody(String baseUrl, ProxyStatusHolder headers, ProxyStatusHolder body, String method, HttpCallback httpCallback, String tag) {
        // The JSON from buildJsonBody is posted unless method is "GET", in which case it is
        // appended to the URL as it is.
        requestWithRawBody(baseUrl, buildJsonBody(headers, body), method, httpCallback, tag);
    }

    @Override 
    public final void requestWithRawBody(String baseUrl, String body, String method, HttpCallback httpCallback, String tag) {
        try {
            String responseText;
            LogUtil.i("OkHttpNet", tag + ",OkHttp request url: " + baseUrl);
            LogUtil.i("OkHttpNet", tag + ",OkHttp request params: " + body);
            // For GET, body is appended to the URL unchanged, so it must already hold "?" and its
            // encoding. For example, "/p" plus "?a=1" gives "/p?a=1".
            if ("GET".equals(method)) {
                StringBuffer stringBuffer = new StringBuffer(baseUrl).append(body);
                Request.Builder builder = new Request.Builder().addHeader("Connection", "keep-alive").addHeader("appVersion", "3.2.0");
                Request request = builder.url(stringBuffer.toString()).build();
                responseText = this.httpClient.newCall(request).execute().body().string();
            } else {
                // Any method other than GET sends body as "text/json;charset=utf-8", whatever method
                // names.
                RequestBody requestBody = RequestBody.create(MediaType.parse("text/json;charset=utf-8"), body);
                Response response = this.httpClient.newCall(new Request.Builder().addHeader("Connection", "keep-alive").addHeader("appVersion", "3.2.0").url(baseUrl).post(requestBody).build()).execute();
                // When response.isSuccessful() is false, onSuccess still receives an empty string; onError is
                // reached only through exceptions.
                if (response.isSuccessful()) {
                    responseText = response.body().string();
                } else {
                    responseText = "";
                    // The body is not read in this branch, so closing the response here is what
                    // returns the connection to OkHttp's pool.
                    response.close();
                }
            }
            LogUtil.i("OkHttpNet", tag + ",--request------return=" + responseText);
            if (httpCallback != null) {
                httpCallback.onSuccess(responseText);
            }
        } catch (Exception e) {
            // Any exception lands here, including a network failure or a URL that OkHttp's
            // Request.Builder rejects. The stack trace is printed and the exception is then
            // reported through onError.
            e.printStackTrace();
            if (httpCallback != null) {
                httpCallback.onError(e);
            }
        }
    }
}
