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

/**
 * Sends each request synchronously on the calling thread, always adding the Connection and
 * appVersion headers.
 */
public final class OkHttpRequestClient extends HttpClientBase {
    private OkHttpClient httpClient = new OkHttpClient();

    /**
     * The holder must not be null, because size() is called on it; from requestWithParams that
     * exception reaches onError.
     */
    private String executeGet(String str, ProxyStatusHolder ProxyStatusHolder) throws IOException {
        StringBuffer stringBuffer = new StringBuffer(str);
        Request.Builder builder = new Request.Builder().addHeader("Connection", "keep-alive").addHeader("appVersion", "3.2.0");
        // the parameters travel as URL-encoded request headers
        for (int i = 0; i < ProxyStatusHolder.size(); i++) {
            try {
                builder.addHeader(URLEncoder.encode(ProxyStatusHolder.getKey(i), "utf-8"), URLEncoder.encode(ProxyStatusHolder.get(i), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return this.httpClient.newCall(builder.url(stringBuffer.toString()).build()).execute().body().string();
    }

    @Override 
    public final void requestWithParams(String str, ProxyStatusHolder ProxyStatusHolder, String str2, HttpCallback httpCallback, String str3) {
        // For GET, the params go into headers via executeGet; any other method sends them
        // form-encoded through requestWithRawBody.
        if ("GET".equals(str2)) {
            try {
                LogUtil.i("OkHttpNet", str3 + ",OkHttp request url: " + str);
                LogUtil.i("OkHttpNet", str3 + ",OkHttp request params: " + ProxyStatusHolder);
                String response = executeGet(str, ProxyStatusHolder);
                LogUtil.i("OkHttpNet", str3 + ",--request------return=" + response);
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
        requestWithRawBody(str, HttpClientBase.encodeParams(ProxyStatusHolder), str2, httpCallback, str3);
    }

    @Override 
    public final void requestWithHeadersAndBody(String baseUrl, ProxyStatusHolder ProxyStatusHolder, ProxyStatusHolder ProxyStatusHolder2, String method, HttpCallback httpCallback, String str3) {
        requestWithRawBody(baseUrl, buildJsonBody(ProxyStatusHolder, ProxyStatusHolder2), method, httpCallback, str3);
    }

    @Override 
    public final void requestWithRawBody(String str, String str2, String str3, HttpCallback httpCallback, String str4) {
        try {
            String str5;
            LogUtil.i("OkHttpNet", str4 + ",OkHttp request url: " + str);
            LogUtil.i("OkHttpNet", str4 + ",OkHttp request params: " + str2);
            // For GET, str2 is appended to the URL unchanged, so it must already hold "?" and its
            // encoding. For example, "/p" plus "?a=1" gives "/p?a=1".
            if ("GET".equals(str3)) {
                StringBuffer stringBuffer = new StringBuffer(str).append(str2);
                Request.Builder builder = new Request.Builder().addHeader("Connection", "keep-alive").addHeader("appVersion", "3.2.0");
                Request request = builder.url(stringBuffer.toString()).build();
                str5 = this.httpClient.newCall(request).execute().body().string();
            } else {
                // Any method other than GET sends str2 as "text/json;charset=utf-8", whatever str3
                // names.
                RequestBody create = RequestBody.create(MediaType.parse("text/json;charset=utf-8"), str2);
                Response response = this.httpClient.newCall(new Request.Builder().addHeader("Connection", "keep-alive").addHeader("appVersion", "3.2.0").url(str).post(create).build()).execute();
                // When response.isSuccessful() is false, onSuccess still receives an empty string; onError is
                // reached only through exceptions.
                if (response.isSuccessful()) {
                    str5 = response.body().string();
                } else {
                    str5 = "";
                    response.close();
                }
            }
            LogUtil.i("OkHttpNet", str4 + ",--request------return=" + str5);
            if (httpCallback != null) {
                httpCallback.onSuccess(str5);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (httpCallback != null) {
                httpCallback.onError(e2);
            }
        }
    }
}
