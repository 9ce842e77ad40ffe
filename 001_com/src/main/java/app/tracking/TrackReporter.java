package app.tracking;

import cn.com.norvarex.common.http.RequestFactory;

import app.net.HttpConfig;
import app.net.request.RawRequest;
import app.net.request.base.RequestClient;

import java.util.HashMap;

public class TrackReporter {
    private static final String BASE_URL = "https://va.tracker.example/";
    public static final String TRACK_URL = BASE_URL + "track/v4/va.gif";
    public RequestClient client;


    /**
     * Does nothing until setRequestFactory has supplied a client. The null second argument means
     * the tracking response is never handled.
     */
    public void sendGet(HashMap<String, String> params) {
        if (client == null) {
            return;
        }

        RawRequest request = RawRequest.get(TRACK_URL, params);
        client.execute(request, null);
    }

    /**
     * Must run before sendGet or sendPost. Calling it again replaces the client without cancelling
     * the previous one.
     */
    public void setRequestFactory(HttpConfig httpConfig) {
        client = RequestFactory.createClient(RequestFactory.HttpPlugin.OK_HTTP, httpConfig);
    }

    public void cancel() {
        if (client != null) {
            client.cancel();
        }
    }

    public void sendPost(HashMap<String, String> params) {
        if (client == null) {
            return;
        }

        RawRequest request = RawRequest.post(TRACK_URL, params);
        client.execute(request, null);
    }
}
