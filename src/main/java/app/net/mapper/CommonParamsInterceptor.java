/*
 * Rebuilds each outgoing OkHttp request so its URL carries a fixed set of client query parameters,
 * then passes the new request down the chain. Two parameters are conditional: a timestamp and a
 * session token are written only when the caller already put that name in the URL.
 */
package app.net.mapper;

import android.text.TextUtils;

import app.framework.FrameworkConfig;
import com.teltaria.framework.account.LoginStateUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {

    /**
     * Matches names from url.queryParameterNames() exactly; TextUtils.equals also treats two nulls as equal.
     */
    private boolean hasQueryParam(HttpUrl url, String param) {
        for (String queryParam : url.queryParameterNames()) {
            if (TextUtils.equals(queryParam, param)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // setQueryParameter replaces every existing value of the same name, so caller-supplied
        // values for these five names are overwritten.
        HttpUrl.Builder builder = request.url().newBuilder();
        builder.setQueryParameter("ver", FrameworkConfig.getVersionName());
        builder.setQueryParameter("os", String.valueOf(3));
        builder.setQueryParameter("platform", String.valueOf(4));
        builder.setQueryParameter("publisher", String.valueOf(8));
        builder.setQueryParameter("4G", String.valueOf(FrameworkConfig.connectionState));

        // The check reads the original url, not the builder, so the timestamp is only refreshed
        // where the caller placed the name.
        if (hasQueryParam(url, "_rand")) {
            builder.setQueryParameter("_rand", String.valueOf(System.currentTimeMillis()));
        }
        if (hasQueryParam(url, "sid")) {
            List<String> sids = url.queryParameterValues("sid");
            // "?sid=" gives an empty first value and "?sid" a null one, so both get the login
            // token; "?sid=abc" is left unchanged.
            if (sids.size() == 0 || TextUtils.isEmpty(sids.get(0))) {
                builder.setQueryParameter("sid", LoginStateUtil.getToken());
            }
        }
        HttpUrl newUrl = builder.build();
        return chain.proceed(request.newBuilder().url(newUrl).build());
    }
}
