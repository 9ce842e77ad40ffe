package cn.com.norvarex.common.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.Platform;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.norvarex.common.http.base.RequestType;
import cn.com.norvarex.common.report.Report;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes the connection that sends the SDK's requests. The platform (may be null) gives the
 * report for errors of requests that carry none.
 */
public class RequestFactory {

    public enum HttpPlugin {
        OK_HTTP
    }

    private static OkHttpClient sClient;

    public static IRequestConnect create(HttpPlugin plugin, Platform platform) {
        return new OkHttpConnect(client(), platform);
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    private static class OkHttpConnect implements IRequestConnect {

        private final OkHttpClient client;
        private final Platform platform;
        private final Map<RequestParams, Call> calls = new HashMap<>();

        OkHttpConnect(OkHttpClient client, Platform platform) {
            this.client = client;
            this.platform = platform;
        }

        @Override
        public void connect(RequestParams params, IRequestHandler handler) {
            send(params, handler, params.getRetryCount());
        }

        private void send(final RequestParams params, final IRequestHandler handler, final int retriesLeft) {
            Call call;
            try {
                call = client.newCall(build(params));
            } catch (RuntimeException e) {
                fail(params, handler, e);
                return;
            }
            synchronized (calls) {
                calls.put(params, call);
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (!call.isCanceled() && retriesLeft > 0) {
                        send(params, handler, retriesLeft - 1);
                        return;
                    }
                    done(params);
                    if (!call.isCanceled()) {
                        fail(params, handler, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    done(params);
                    IResponse result;
                    try {
                        result = new OkResponse(response.code(), response.body() != null ? response.body().string() : "",
                                response.headers().toMultimap());
                    } catch (IOException e) {
                        fail(params, handler, e);
                        return;
                    } finally {
                        response.close();
                    }
                    if (handler != null && !params.isCanceled()) {
                        handler.requestFinish(params, result);
                    }
                }
            });
        }

        private void done(RequestParams params) {
            synchronized (calls) {
                calls.remove(params);
            }
        }

        private void fail(RequestParams params, IRequestHandler handler, Exception e) {
            if (handler != null) {
                handler.requestError(params, e);
                return;
            }
            Report report = params.getReport();
            if (report == null) {
                report = platform != null ? platform.getReport() : ReportManager.getInstance().getReport();
            }
            report.report(e);
        }

        private static Request build(RequestParams params) {
            Request.Builder builder = new Request.Builder();
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            RequestType method = params.getMethod();
            if (method == RequestType.GET || method == RequestType.DELETE) {
                HttpUrl.Builder url = HttpUrl.get(params.getUrl()).newBuilder();
                for (Map.Entry<String, String> p : params.getParams().entrySet()) {
                    if (p.getValue() != null) {
                        url.addQueryParameter(p.getKey(), p.getValue());
                    }
                }
                builder.url(url.build());
                return method == RequestType.GET ? builder.get().build() : builder.delete().build();
            }
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.getParams().entrySet()) {
                if (p.getValue() != null) {
                    body.add(p.getKey(), p.getValue());
                }
            }
            builder.url(params.getUrl());
            return method == RequestType.PUT ? builder.put(body.build()).build() : builder.post(body.build()).build();
        }

        @Override
        public void abort(RequestParams params) {
            params.cancel();
            Call call;
            synchronized (calls) {
                call = calls.remove(params);
            }
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public void abortAll() {
            synchronized (calls) {
                for (Map.Entry<RequestParams, Call> entry : calls.entrySet()) {
                    entry.getKey().cancel();
                    entry.getValue().cancel();
                }
                calls.clear();
            }
        }
    }

    private static class OkResponse implements IResponse {
        private final int code;
        private final String body;
        private final Map<String, List<String>> headers;

        OkResponse(int code, String body, Map<String, List<String>> headers) {
            this.code = code;
            this.body = body;
            this.headers = headers;
        }

        @Override
        public boolean isSuccess() {
            return code >= 200 && code < 300;
        }

        @Override
        public int getHttpCode() {
            return code;
        }

        @Override
        public String getString() {
            return body;
        }

        @Override
        public Map<String, List<String>> getHeaders() {
            return headers;
        }
    }
}
