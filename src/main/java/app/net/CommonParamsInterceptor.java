/*
 * Rewrites each outgoing OkHttp request so that its URL carries a fixed set of client query
 * parameters before the request goes on down the chain. The ver, os, platform, publisher and 4G
 * values are always set, and they replace any values the caller gave under those names. The _rand
 * and sid values are only touched when the caller's URL already names them, so a caller opts in by
 * adding that parameter, even with an empty value.
 */
package app.net;

import android.text.TextUtils;

import app.core.AppConfig;
import com.teltaria.framework.account.LoginStateUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {

    /**
     * Scans the parameter names one by one, so it returns true even when the parameter has no
     * value, as in "?sid" or "?sid=".
     */
    private boolean containsQueryParam(HttpUrl httpUrl, String queryParamName) {
        for (String param : httpUrl.queryParameterNames()) {
            if (TextUtils.equals(param, queryParamName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request rawRequest = chain.request();
        HttpUrl rawUrl = rawRequest.url();
        HttpUrl.Builder newUrlBuilder = rawRequest.url().newBuilder();
        // setQueryParameter drops every existing value of the name before it adds the new one, so
        // a URL with ver=1&ver=2 ends up with a single ver.
        newUrlBuilder.setQueryParameter("ver", AppConfig.getVersionName());
        newUrlBuilder.setQueryParameter("os", String.valueOf(3));
        newUrlBuilder.setQueryParameter("platform", String.valueOf(4));
        newUrlBuilder.setQueryParameter("publisher", String.valueOf(8));
        newUrlBuilder.setQueryParameter("4G", String.valueOf(AppConfig.sessionFlag));
        // 检查是否需要 _rand 参数
        if (containsQueryParam(rawUrl, "_rand")) {
            // The current time in milliseconds replaces whatever value the caller gave, so
            // consecutive requests to the same endpoint get different URLs.
            newUrlBuilder.setQueryParameter("_rand", String.valueOf(System.currentTimeMillis()));
        }
        // 检查是否需要 sid 参数
        if (containsQueryParam(rawUrl, "sid")) {
            List<String> sidParams = rawUrl.queryParameterValues("sid");
            // Only the first sid value is checked. For "?sid=&sid=abc" the first value is empty,
            // so the login token replaces both values. For "?sid=abc" the caller's value is kept.
            // A bare "?sid" yields a null value, which also counts as empty.
            if (sidParams.size() == 0 || TextUtils.isEmpty(sidParams.get(0))) {
                newUrlBuilder.setQueryParameter("sid", LoginStateUtil.getToken());
            }
        }
        HttpUrl newUrl = newUrlBuilder.build();
        // The original method, headers and body carry over, and only the URL changes.
        Request newRequest = rawRequest.newBuilder().url(newUrl).build();
        return chain.proceed(newRequest);
    }
}
